/*
 * Robolectric tests for MenuActivity and its Menu view: full-screen start, button placement at two
 * densities, the hosts-file check through ADSfree.hosts, the dialogs shown at launch, and where
 * each button leads. Button areas are Rect fields read by reflection and tapped at their centres.
 * pulsa draws frames after a tap until the menu starts a screen or finishes. ADSfree.hosts is a
 * static field, so the After hook restores it for later tests.
 */
package com.seltaNor.tictactoe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.WindowManager;

import com.SeltaNor.Util.ADSfree;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuTest {

	private ActivityController<MenuActivity> control;
	private MenuActivity a;
	private Menu m;
	private Bitmap pantalla;

	@After
	public void restaura() {
		ADSfree.hosts = "/etc/hosts";
	}

	private void menu() {
		// setup gives the view its size, which the off-screen bitmap then copies.
		control = Robolectric.buildActivity(MenuActivity.class).setup();
		a = control.get();
		m = a.findViewById(R.id.menu1);
		pantalla = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
	}

	private Rect boton(String nombre) {
		return (Rect) JuegoTest.campo(m, nombre);
	}

	/** Taps a button, then draws frames until the menu starts a screen or finishes. */
	private Intent pulsa(String nombre) {
		Rect r = boton(nombre);
		JuegoTest.toca(m, r.centerX(), r.centerY());
		int frames = 0;
		// Stops after 100 frames, so a button that never acts ends the loop and returns null.
		while (shadowOf(a).peekNextStartedActivity() == null && !a.isFinishing() && frames < 100) {
			m.draw(new Canvas(pantalla));
			frames++;
		}
		// The exit button must not finish on the first frame drawn.
		assertTrue(frames > 1 || !nombre.equals("rcuatro"));
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Writes the given text to a new temporary file whose path a test puts in ADSfree.hosts.
	 */
	private File hosts(String texto) throws Exception {
		File f = File.createTempFile("hosts", "");
		Files.writeString(f.toPath(), texto);
		return f;
	}

	/**
	 * The action bar is hidden and FLAG_FULLSCREEN set; pixels just inside two buttons must match
	 * fixed colours, and the area below them may take any of four.
	 */
	@Test
	public void arrancaAPantallaCompletaConSusBotones() {
		menu();
		assertFalse(a.getSupportActionBar().isShowing());
		assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		m.draw(new Canvas(pantalla));
		Rect uno = boton("runo"), face = boton("rfacebook");
		assertEquals(0xFF2E7D32, pantalla.getPixel(uno.left + 8, uno.centerY()));
		assertEquals(0xFF3B5998, pantalla.getPixel(face.left + 4, face.centerY()));
		// Samples one and a half button heights below the bottom of the facebook button.
		int promo = pantalla.getPixel(face.left + 4, face.bottom + face.height() * 3 / 2);
		assertTrue(Arrays.asList(0xFF7B1FA2, 0xFFE65100, 0xFFB71C1C, 0xFF283593).contains(promo));
	}

	/**
	 * At low density the first button starts a quarter of the width from the left and the second
	 * lies below it.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-ldpi")
	public void enBajaDensidadLosBotonesQuedanEnSuSitio() {
		menu();
		assertEquals(m.getWidth() / 4, boton("runo").left);
		assertTrue(boton("rdos").top > boton("runo").bottom);
	}

	/** The consent forms shown so far; the Play services dialog comes after them. */
	private List<AlertDialog> formularios() {
		List<AlertDialog> f = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && "Consent".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) f.add((AlertDialog) d);
		return f;
	}

	/**
	 * Three launches: admob only after '#', which Areadsblocked cuts off; an unreadable path; and
	 * an uncommented doubleclick line, which finishes the menu with the adblocking toast.
	 */
	@Test
	public void bloqueoDeAnunciosYConsentimientoAlArrancar() throws Exception {
		ADSfree.hosts = hosts("127.0.0.1 localhost\n# 0.0.0.0 admob.com\n").getPath();
		menu();
		assertFalse(a.isFinishing());
		assertEquals(1, formularios().size());
		assertTrue(formularios().get(0).isShowing());
		formularios().get(0).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// FileReader throws for a missing file, and the menu is still expected to keep running.
		ADSfree.hosts = "/no/existe";
		menu();
		assertFalse(a.isFinishing());
		// Still one form: the negative answer above is remembered, so this launch shows none.
		assertEquals(1, formularios().size());
		ADSfree.hosts = hosts("127.0.0.1 localhost\n0.0.0.0 googleads.g.doubleclick.net\n").getPath();
		menu();
		assertTrue(a.isFinishing());
		assertEquals(a.getString(R.string.adblocking), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviciosDeGoogleAvisanAlVolver() {
		menu();
		// The last dialog shown at launch must still be showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * The first two buttons start TictacoeActivity with Jugadores 1 and 2; the pause and resume
	 * between taps mimic coming back from a game.
	 */
	@Test
	public void unoYDosJugadoresDeslizanYEmpiezanPartida() {
		menu();
		Intent i = pulsa("runo");
		assertEquals(TictacoeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("Jugadores", 0));
		control.pause().resume();
		assertEquals(2, pulsa("rdos").getIntExtra("Jugadores", 0));
	}

	/**
	 * rtres opens Prefs on the tap itself, while rcuatro starts nothing and finishes the menu.
	 */
	@Test
	public void opcionesAbreLosAjustesYSalirCierra() {
		menu();
		Rect r = boton("rtres");
		JuegoTest.toca(m, r.centerX(), r.centerY());
		assertEquals(Prefs.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(pulsa("rcuatro"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void facebookAbreLaPagina() {
		menu();
		Intent i = pulsa("rfacebook");
		// The button must open an https page by ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.getDataString().startsWith("https://www.facebook.com/"));
	}

	/**
	 * Three taps on the area below the facebook button each show the store question. The first yes
	 * sends a market search, and the second falls back to the https store search. The final no
	 * starts nothing.
	 */
	@Test
	public void promoPreguntaPorLaTienda() throws Exception {
		menu();
		// Only a browser is there for the second try, so the market search falls back to the web store.
		ComponentName web = new ComponentName("web", "web.Navegador");
		IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
		https.addCategory(Intent.CATEGORY_DEFAULT);
		https.addDataScheme("https");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(web);
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(web, https);
		Rect f = boton("rfacebook");
		for (int vez = 0; vez < 3; vez++) {
			JuegoTest.toca(m, f.centerX(), f.bottom + f.height() * 3 / 2);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(a.getString(R.string.mensajeplaystore), shadowOf(d).getTitle().toString());
			// With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
			// no registered activity handles, which makes the market intent fail on the second
			// try.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(vez == 1);
			JuegoTest.responde(vez < 2 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
			assertFalse(d.isShowing());
			Intent i = shadowOf(a).getNextStartedActivity();
			String[] esperado = {"market://search?q=examplesoft", "https://play.google.com/store/search?q=examplesoft&hl=es", null};
			assertEquals(esperado[vez], i == null ? null : i.getDataString());
		}
	}

	@Test
	public void ajustesColoresEnlacesYVersion() {
		Prefs p = Robolectric.buildActivity(Prefs.class).setup().get();
		ListPreference x = (ListPreference) p.findPreference("xcolor"), o = (ListPreference) p.findPreference("ocolor");
		assertEquals("Negro", x.getSummary());
		assertEquals("Rojo", o.getSummary());
		// The new value is set only when the listener accepts it, as the preference framework
		// does.
		if (x.getOnPreferenceChangeListener().onPreferenceChange(x, "3")) x.setValue("3");
		assertEquals("Verde", x.getSummary());
		assertEquals("3", JuegoTest.prefs().getString("xcolor", null));
		assertEquals("Tic Tac Toe", p.findPreference("ap").getTitle());
		assertEquals("Por SeltaNor. Ver. 3.9", p.findPreference("ap").getSummary());
		// more and puntuar must open market links; GDPR must open auxActivity.
		String[] claves = {"more", "puntuar", "GDPR"};
		String[] destinos = {"market://search?q=examplesoft", "market://details?id=com.seltaNor.tictactoe", auxActivity.class.getName()};
		for (int i = 0; i < 3; i++) {
			Preference pref = p.findPreference(claves[i]);
			pref.getOnPreferenceClickListener().onPreferenceClick(pref);
			Intent abierto = shadowOf(p).getNextStartedActivity();
			assertEquals(destinos[i], i < 2 ? abierto.getDataString() : abierto.getComponent().getClassName());
		}
	}
}
