/*
 * Robolectric tests for the shared game utilities. GameLoop drives an HView through a hand-made
 * SurfaceHolder. CuentaAtras callbacks are checked against the main looper's paused clock.
 * HSimpleText drawing and wrapping, and HButton growth and event forwarding, are judged by reading
 * pixels of bitmaps they draw into. The countdown tests share the avisos list, which every
 * listener call appends to in order, so assertions compare the exact callback sequence.
 */
package com.SeltaNor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.SeltaNor.Generic.GameLoop;
import com.SeltaNor.GraphUtil.HButton;
import com.SeltaNor.GraphUtil.HSimpleText;
import com.SeltaNor.GraphUtil.HView;
import com.SeltaNor.Util.CuentaAtras;
import com.SeltaNor.Util.CuentaAtrasListener;
import com.seltaNor.tictactoe.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilidadesTest {

	/**
	 * Holds each callback name with the counter id appended, such as "tick7"; JUnit builds a new
	 * instance for every test, so the list starts empty each time.
	 */
	private final List<String> avisos = new ArrayList<>();

	/** A SurfaceView's holder: Robolectric's own gives no surface, so this one holds a real one. */
	private static class Holder implements SurfaceHolder {
		/**
		 * The SurfaceTexture-backed Surface gives lockCanvas a real canvas to hand back.
		 */
		final Surface surface = new Surface(new SurfaceTexture(0));
		/**
		 * The loop thread increments this while the test thread polls it, hence volatile.
		 */
		volatile int posteados;
		public Surface getSurface() { return surface; }
		public Canvas lockCanvas() { return surface.lockCanvas(null); }
		public Canvas lockCanvas(Rect r) { return surface.lockCanvas(r); }
		/**
		 * The count rises only after the canvas has been posted back to the surface.
		 */
		public void unlockCanvasAndPost(Canvas c) { surface.unlockCanvasAndPost(c); posteados++; }
		public void addCallback(Callback c) {}
		public void removeCallback(Callback c) {}
		public boolean isCreating() { return false; }
		public void setType(int t) {}
		public void setFixedSize(int w, int h) {}
		public void setSizeFromLayout() {}
		public void setFormat(int f) {}
		public void setKeepScreenOn(boolean k) {}
		public Rect getSurfaceFrame() { return null; }
	}

	/**
	 * Runs the loop until three frames are posted, then stops it; every update must get a delta
	 * between 0 and 1 and every render a non-null canvas.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void gameLoopActualizaPintaYPostea() throws Exception {
		Holder h = new Holder();
		List<Float> deltas = new ArrayList<>();
		List<Canvas> lienzos = new ArrayList<>();
		GameLoop loop = new GameLoop(h, new HView() {
			public void update(float deltatime) { deltas.add(deltatime); }
			public void render(Canvas canvas) { lienzos.add(canvas); }
		});
		loop.setRunning(true);
		loop.start();
		while (h.posteados < 3) Thread.sleep(5);
		// Clearing the flag lets the thread leave its loop; join waits at most 2000 ms, so a loop
		// that never stops fails at assertFalse instead of hanging.
		loop.setRunning(false);
		loop.join(2000);
		assertFalse(loop.isAlive());
		// Equal counts mean one update and one render for every posted frame.
		assertEquals(h.posteados, lienzos.size());
		assertEquals(deltas.size(), lienzos.size());
		for (int i = 0; i < deltas.size(); i++) {
			assertTrue(deltas.get(i) > 0 && deltas.get(i) < 1);
			assertNotNull(lienzos.get(i));
		}
	}

	private CuentaAtras cuenta(int segundos) {
		// The second argument comes back in every callback, which is why the expected strings end
		// in 7.
		CuentaAtras c = new CuentaAtras(segundos, 7);
		c.setOnCuentatrasListener(new CuentaAtrasListener() {
			public void onCuentaAtrasStart(int id) { avisos.add("start" + id); }
			public void onCuentaAtrasTick(int id) { avisos.add("tick" + id); }
			public void onCuentaAtrasPause(int id) { avisos.add("pause" + id); }
			public void onCuentaAtrasResume(int id) { avisos.add("resume" + id); }
			public void onCuentaAtrasFinish(int id) { avisos.add("finish" + id); }
		});
		return c;
	}

	/**
	 * Moves the paused main looper clock forward, so scheduled ticks run without real waiting.
	 */
	private void pasan(int segundos) {
		shadowOf(Looper.getMainLooper()).idleFor(segundos, TimeUnit.SECONDS);
	}

	/**
	 * A 3-second run gives three ticks and a finish, then getContador reads 3 again and ready is
	 * true; a paused run keeps its count while time passes.
	 */
	@Test
	public void cuentaAtrasCuentaPausaYAcaba() {
		CuentaAtras c = cuenta(3);
		c.start();
		pasan(1);
		assertEquals(2, c.getContador());
		assertFalse(c.ready());
		pasan(2);
		assertEquals(List.of("start7", "tick7", "tick7", "tick7", "finish7"), avisos);
		assertEquals(3, c.getContador());
		assertTrue(c.ready());
		avisos.clear();
		c.start();
		pasan(1);
		c.pause();
		// Five seconds while paused must leave the counter at 2.
		pasan(5);
		assertEquals(2, c.getContador());
		c.resume();
		pasan(1);
		assertEquals(List.of("start7", "tick7", "pause7", "resume7", "tick7", "tick7", "finish7"), avisos);
	}

	/**
	 * After one tick, cancel with no time passing still yields one more tick and a finish;
	 * setSegundos while running and a negative length both throw.
	 */
	@Test
	public void cuentaAtrasCancelaReseteaYRechaza() {
		CuentaAtras c = cuenta(5);
		c.start();
		pasan(1);
		c.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("start7", "tick7", "tick7", "finish7"), avisos);
		c.start();
		pasan(1);
		try {
			c.setSegundos(9);
			fail();
		} catch (IllegalStateException esperada) {
		}
		c.reset();
		pasan(10);
		assertEquals(5, c.getContador());
		// Four entries from the cancelled run plus start7 and tick7 from the second; reset adds
		// nothing, and the ten idle seconds fire no more callbacks.
		assertEquals(6, avisos.size());
		try {
			new CuentaAtras(-1, 0);
			fail();
		} catch (IllegalArgumentException esperada) {
		}
	}

	/**
	 * Counts pixels whose ARGB value is not 0 in the half-open box [x0,x1) by [y0,y1), clamped to
	 * the bitmap; for example, 120..200 on a 200-wide bitmap checks the right 80 columns.
	 */
	private int pintados(Bitmap b, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = Math.max(x0, 0); x < Math.min(x1, b.getWidth()); x++)
			for (int y = Math.max(y0, 0); y < Math.min(y1, b.getHeight()); y++)
				if (b.getPixel(x, y) != 0) n++;
		return n;
	}

	@Test
	public void hSimpleTextPintaYPartePárrafos() {
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		HSimpleText t = new HSimpleText(null, 20);
		t.text("Hola");
		t.setXY(10, 30);
		t.draw(new Canvas(b));
		// Ink must lie between 30 minus the measured height and row 30, so the y given to setXY
		// acts as the bottom of the text.
		assertTrue(pintados(b, 10, 30 - t.getAlto(), 10 + t.getAncho(), 31) > 20);
		b.eraseColor(Color.TRANSPARENT);
		t.text("uno dos tres cuatro cinco seis");
		t.setXY(10, 30);
		t.draw(10, 120, new Canvas(b));
		assertTrue(pintados(b, 0, 35, 200, 200) > 20);
		// Nothing may be drawn at or right of x=120, so the six words must wrap onto lines below.
		assertEquals(0, pintados(b, 120, 0, 200, 200));
		// The next frame draws the same paragraph in the same place.
		Bitmap otra = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		t.draw(10, 120, new Canvas(otra));
		// sameAs compares pixels, so a repeat draw must lay the paragraph out exactly as before.
		assertTrue(otra.sameAs(b));
	}

	/**
	 * The button spans 20..70; pressed in Bigger mode it insets by -50/10 = -5 to 15..75, so pixel
	 * (17,45) is painted only while pressed. A DOWN at (5,5) misses the button, so it neither
	 * presses it nor reaches the listener.
	 */
	@Test
	public void hButtonCreceAlPulsarYPasaSusEventos() {
		HButton boton = new HButton(RuntimeEnvironment.getApplication().getResources(), R.drawable.ic_rate, null, HButton.hoverMode.Bigger);
		boton.setDimensiones(0, 0, 50, 50);
		boton.setposX(20);
		boton.setposY(20);
		List<Integer> recibidos = new ArrayList<>();
		boton.setOnHBClickListener((b, m) -> recibidos.add(m.getAction()));
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		boton.draw(new Canvas(b));
		assertEquals(0, b.getPixel(17, 45));
		boton.procesaEventos(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		boton.draw(new Canvas(b));
		assertEquals(0, b.getPixel(17, 45));
		boton.procesaEventos(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 45, 45, 0));
		boton.draw(new Canvas(b));
		assertNotEquals(0, b.getPixel(17, 45));
		boton.procesaEventos(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 45, 45, 0));
		// Without erasing, the enlarged frame's pixels would remain under the smaller one.
		b.eraseColor(Color.TRANSPARENT);
		boton.draw(new Canvas(b));
		assertEquals(0, b.getPixel(17, 45));
		assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), recibidos);
	}
}
