/*
 * Robolectric tests that drive TictacoeActivity and its JuegoView through taps, dialogs and the
 * main looper clock. They read private state such as the panel and the score vector by reflection.
 * Covered are one-player games against the CPU thread, two-player wins and draws, the replay
 * dialog, reset and exit taps, piece colours, the rating prompt counter and the consent, banner
 * and interstitial flow. Jugador.turno is static, so it carries over between tests unless a new
 * game sets it.
 */
package com.seltaNor.tictactoe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JuegoTest {

	private JuegoView j;

	/**
	 * getDeclaredField looks only at the object's own class, so inherited fields are not found;
	 * any reflection failure becomes an AssertionError that fails the test.
	 */
	static Object campo(Object o, String nombre) {
		try {
			Field f = o.getClass().getDeclaredField(nombre);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static android.content.SharedPreferences prefs() {
		// This opens the same preferences file the app reads, so values written here reach the
		// activity.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Configuracion.SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);
	}

	private static Intent intento(int jugadores) {
		return new Intent(RuntimeEnvironment.getApplication(), TictacoeActivity.class).putExtra("Jugadores", jugadores);
	}

	/**
	 * setup runs the lifecycle through resume, so the view already has its size when casillas
	 * divides its width.
	 */
	private TictacoeActivity juego(int jugadores) {
		TictacoeActivity a = Robolectric.buildActivity(TictacoeActivity.class, intento(jugadores)).setup().get();
		j = a.findViewById(R.id.juegoView1);
		return a;
	}

	@After
	public void acaba() {
		// Back stops the Ai thread of a one-player game.
		if (j != null) j.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * A DOWN then an UP at one point makes a tap.
	 */
	static void toca(View v, int x, int y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Presses a button of the latest dialog and runs the click it posts. */
	static void responde(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each pair is column then row, with cells a third of the view width; on the 720 px wide test
	 * screen t is 240, so cell (1,1) is tapped at 360,360.
	 */
	private void casillas(int... xy) {
		int t = j.getWidth() / 3;
		for (int i = 0; i < xy.length; i += 2) toca(j, xy[i] * t + t / 2, xy[i + 1] * t + t / 2);
	}

	private Panel panel() {
		return (Panel) campo(j, "p");
	}

	private int marcador(int i) {
		return ((IncDec_Vector) campo(j, "contadorPartidas")).getValue(i);
	}

	private int fichas(TipoFicha f) {
		return panel().getListaCuadros(f).size();
	}

	/** Waits for the Ai thread to give the turn back to the human, then runs what it posted. */
	private void esperaCpu() throws InterruptedException {
		// Polls up to 60 times at 50 ms, about three seconds, for the turn to return to 1, then
		// runs what was posted to the main thread; on timeout it simply continues and later
		// assertions fail.
		for (int i = 0; i < 60 && Jugador.turno != 1; i++) Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The human plays X at the centre; turno is 2 while the CPU thread answers with one O, and
	 * play goes on until a counter moves.
	 */
	@Test
	public void unJugadorContraLaCpu() throws Exception {
		juego(1);
		casillas(1, 1);
		assertEquals(2, Jugador.turno);
		esperaCpu();
		assertEquals(1, fichas(TipoFicha.CIRCULO));
		// The human takes the first empty cell until the game has a result.
		while (marcador(0) + marcador(1) + marcador(2) == 0) {
			Cuadro c = panel().getListaCuadros(TipoFicha.VACIA).get(0);
			casillas(c.x, c.y);
			esperaCpu();
		}
		String[] motivos = {"Empate", "Gana X", "Gana O"};
		// Only the counter that reached 1 has its message checked.
		for (int i = 0; i < 3; i++) if (marcador(i) == 1) assertEquals(motivos[i], ShadowToast.getTextOfLatestToast());
		// Next game: the CPU opens.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		esperaCpu();
		assertEquals(0, fichas(TipoFicha.CRUZ));
		assertEquals(1, fichas(TipoFicha.CIRCULO));
	}

	/**
	 * The third tap hits the occupied cell 0,0 and must be ignored without passing the turn, so X
	 * ends with row 0 and O holds 1,1. In the second game the nine taps fill the board with no
	 * line.
	 */
	@Test
	public void dosJugadoresGananYEmpatan() {
		juego(2);
		casillas(0, 0, 0, 1, 0, 0, 1, 0, 1, 1);
		assertEquals(TipoFicha.CRUZ, panel().getCuadro(0, 0).valor);
		assertEquals(TipoFicha.CIRCULO, panel().getCuadro(1, 1).valor);
		casillas(2, 0);
		assertEquals(1, marcador(1));
		assertEquals("Gana X", ShadowToast.getTextOfLatestToast());
		// Two seconds of looper time let the next game start on its own.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		// O opens the next game, which ends in a draw.
		casillas(0, 0, 1, 0, 2, 0, 1, 1, 1, 2, 0, 2, 0, 1, 2, 1, 2, 2);
		assertEquals(TipoFicha.CIRCULO, panel().getCuadro(0, 0).valor);
		assertEquals(1, marcador(0));
		assertEquals("Empate", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * With the "next" preference cleared, a win brings a replay question after a second; yes
	 * clears the board with turn 2, and no finishes the activity.
	 */
	@Test
	public void sinSiguienteAutomaticaPreguntaSiJugarOtra() {
		CheckBoxPreference next = (CheckBoxPreference) Robolectric.buildActivity(Prefs.class).setup().get().findPreference("next");
		assertTrue(next.isChecked());
		next.setChecked(false);
		TictacoeActivity a = juego(2);
		casillas(0, 0, 0, 1, 1, 0, 1, 1, 2, 0);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gana X, ¿Jugar otra vez?", shadowOf(d).getMessage().toString());
		responde(AlertDialog.BUTTON_POSITIVE);
		assertEquals(9, fichas(TipoFicha.VACIA));
		assertEquals(2, Jugador.turno);
		casillas(0, 0, 0, 1, 1, 0, 1, 1, 2, 0);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		responde(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void resetYAtras() throws InterruptedException {
		TictacoeActivity a = juego(2);
		casillas(0, 0, 1, 1);
		// The tap falls 10 px below twice the ad height above the bottom edge; at three quarters
		// of the width it resets, and at one quarter it exits.
		toca(j, j.getWidth() * 3 / 4, j.getHeight() - a.getaltoPubli() * 2 + 10);
		assertEquals(9, fichas(TipoFicha.VACIA));
		assertEquals(1, Jugador.turno);
		toca(j, j.getWidth() / 4, j.getHeight() - a.getaltoPubli() * 2 + 10);
		assertTrue(a.isFinishing());
		TictacoeActivity b = juego(2);
		j.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(b.isFinishing());
		// Reset while the CPU thinks: its move stays off the fresh board.
		juego(1);
		casillas(1, 1);
		// Gives the CPU thread time to start its move before the reset.
		Thread.sleep(100);
		toca(j, j.getWidth() * 3 / 4, j.getHeight() - a.getaltoPubli() * 2 + 10);
		assertEquals(9, fichas(TipoFicha.VACIA));
		assertEquals(1, Jugador.turno);
	}

	@Test
	public void coloresDeLasFichas() {
		// Colour choices are stored as strings; the pixel at the centre of each piece bitmap must
		// match the listed ARGB values.
		prefs().edit().putString("xcolor", "3").putString("ocolor", "5").commit();
		juego(2);
		Bitmap cruz = (Bitmap) campo(j, "cruz"), circulo = (Bitmap) campo(j, "circulo");
		assertEquals(0xFF43A047, cruz.getPixel(cruz.getWidth() / 2, cruz.getHeight() / 2));
		assertEquals(0xFFFB8C00, circulo.getPixel(circulo.getWidth() / 2, circulo.getHeight() / 2));
	}

	/**
	 * Starting from a stored 4, one launch shows no dialog and the next shows the rating prompt;
	 * no stores 0, yes stores -1 and opens the store page. The default 9 makes a missing key fail.
	 */
	@Test
	public void valoracionDesdeElSextoArranque() {
		prefs().edit().putInt("resolver1", 4).commit();
		Robolectric.buildActivity(TictacoeActivity.class, intento(2)).create();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.buildActivity(TictacoeActivity.class, intento(2)).create();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Valora el juego", shadowOf(d).getTitle().toString());
		responde(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, prefs().getInt("resolver1", 9));
		prefs().edit().putInt("resolver1", 5).commit();
		TictacoeActivity a = Robolectric.buildActivity(TictacoeActivity.class, intento(2)).create().get();
		responde(AlertDialog.BUTTON_POSITIVE);
		assertEquals(-1, prefs().getInt("resolver1", 9));
		assertEquals("https://play.google.com/store/apps/details?id=com.seltaNor.tictactoe",
				shadowOf(a).getNextStartedActivity().getDataString());
	}

	/**
	 * Looks only among direct children of the content frame, the place addContentView puts the
	 * banner.
	 */
	private AdView banner(TictacoeActivity a) {
		ViewGroup contenido = a.findViewById(android.R.id.content);
		for (int i = 0; i < contenido.getChildCount(); i++)
			if (contenido.getChildAt(i) instanceof AdView) return (AdView) contenido.getChildAt(i);
		return null;
	}

	/**
	 * The consent form blocks the banner until it is answered. The banner then sits at the game
	 * view's bottom, no taller than getaltoPubli. Of three quick wins, only the one after a
	 * 60-second wait adds a shown dialog.
	 */
	@Test
	public void consentimientoBannerEIntersticialesEspaciados() {
		TictacoeActivity a = juego(2);
		assertEquals("Consent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(banner(a));
		responde(AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, banner(a).getVisibility());
		assertTrue(banner(a).getHeight() <= a.getaltoPubli());
		assertEquals(j.getBottom(), banner(a).getBottom());
		int mostrados = ShadowDialog.getShownDialogs().size();
		// Expected dialog totals per game: unchanged, one more after the wait, then no further
		// one.
		int[] esperados = {mostrados, mostrados + 1, mostrados + 1};
		for (int partida = 0; partida < 3; partida++) {
			if (partida == 1) shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
			casillas(0, 0, 0, 1, 1, 0, 1, 1, 2, 0);
			shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
			assertEquals(esperados[partida], ShadowDialog.getShownDialogs().size());
		}
	}

	/**
	 * A negative answer is remembered, so a second game shows no form yet gets a banner;
	 * auxActivity shows the form again and finishes once it is answered.
	 */
	@Test
	public void formularioSoloSiFaltaYSiempreEnLaPantallaDeConsentimiento() {
		juego(2);
		responde(AlertDialog.BUTTON_NEGATIVE);
		int mostrados = ShadowDialog.getShownDialogs().size();
		TictacoeActivity a = juego(2);
		assertEquals(mostrados, ShadowDialog.getShownDialogs().size());
		assertNotNull(banner(a));
		auxActivity aux = Robolectric.buildActivity(auxActivity.class).setup().get();
		assertEquals("Consent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(aux.isFinishing());
		responde(AlertDialog.BUTTON_POSITIVE);
		assertTrue(aux.isFinishing());
	}
}
