/*
 * Game screen. It builds the players from the "Jugadores" intent extra: one player means a human
 * against the CPU, two means two humans. It sets the view's piece images from saved color
 * preferences and gives the view a play-again dialog. siguientePartida changes which player starts
 * each new game through ultimoturno. The ad and consent helper follows the activity lifecycle, and
 * a rating prompt shows after several launches.
 */
package com.seltaNor.tictactoe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class TictacoeActivity extends AppCompatActivity {
    
	
	
	
	private JuegoView j;
	private SharedPreferences prefs;
	private Jugador Jugador1;
	private Jugador Jugador2;
	private int ultimoturno;
	private GDPR20 gdpr;
	public AlertDialog menu;


	private int altopubli;


    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        						  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = this.getSharedPreferences(Configuracion.SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);
        
        this.getSupportActionBar().hide();
		
		int numeroJugadores = this.getIntent().getIntExtra("Jugadores",1);
		Jugador1 = new Jugador("Jugador1", TipoJugador.HUMANO, TipoFicha.CRUZ);
		
		// Any count other than 1 or 2 leaves Jugador2 null.
		switch (numeroJugadores)
		{
		case 1:
		{
			Jugador2 = new Jugador("Ai", TipoJugador.CPU, TipoFicha.CIRCULO);
			break;
		}
		case 2:
		{
			Jugador2 = new Jugador("Jugador2", TipoJugador.HUMANO, TipoFicha.CIRCULO);
			break;
		}
		}
		
		// The first game always starts with player 1. ultimoturno records who started so the next
		// game can switch.
		Jugador.turno = 1;
		ultimoturno = 1;
        setContentView(R.layout.main);
        
                
        gdpr = new GDPR20(this);
        gdpr.setBannerID("YOUR_BANNER_AD_UNIT_ID");
        gdpr.setIntersticialID("YOUR_INTERSTITIAL_AD_UNIT_ID");
        
        altopubli =  gdpr.getAltoBanner();
		// The banner height is scaled up by 12 percent and cut to an int, so 50 becomes 56.
		altopubli = (int) (altopubli * 1.12f);
		
        
    	j = findViewById(R.id.juegoView1);
    	j.initJugadores(this.Jugador1, this.Jugador2);
    	// Circle images come from the O color key, default "1", and cross images from the X key,
    	// default "12".
    	j.initFichas(Configuracion.getOBitmap(prefs.getString(Configuracion.PREFS_OCOLOR_KEY, "1")), Configuracion.getXBitmap(prefs.getString(Configuracion.PREFS_XCOLOR_KEY, "12")));
    	j.initAlwaysplay(prefs.getBoolean("next", true)); 
    	
    	resolverPopupRatingsDialog();
        
    	
        

        // The view shows this dialog when a game ends. "Yes" starts another game. "No" asks for an
        // interstitial on the UI thread and then closes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(TictacoeActivity.this);
        builder.setMessage(R.string.mensaje_jugar)
               .setCancelable(false)
               .setPositiveButton(R.string.mensaje_si, new DialogInterface.OnClickListener() {
                   public void onClick(final DialogInterface dialog, final int id) {
                       siguientePartida();
                   }
                   
               })
               .setNegativeButton(R.string.mensaje_no, new DialogInterface.OnClickListener() {
                   public void onClick(final DialogInterface dialog, final int id) {
                       
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                        	   gdpr.muestraIntersticialSegs(70);
                           }
                       });
                       
                	   TictacoeActivity.this.finish();
                   }
               });
        

        j.setAlertDialogBuilder(builder, TictacoeActivity.this);
        
        
        
        

        
    }

	public GDPR20 getGdpr() {
		return gdpr;
	}

	public int getaltoPubli()
	{
		return altopubli;
	}


    
    /**
     * Switches the starting player from the last game, so 1 becomes 2 and 2 becomes 1, then resets
     * the view and gives it the players again.
     */
    public void siguientePartida()
    {
		gdpr.muestraIntersticialSegs(60);
    	switch (ultimoturno)
    	{
    	case 1:
    	{
    		Jugador.turno = 2;
    		ultimoturno = 2;
    		break;
    	}
    	case 2:
    	{
    		Jugador.turno = 1;
    		ultimoturno = 1;
    		break;
    	}
    	
    	}
    	j.resume();
    	j.initJugadores(Jugador1, Jugador2);
    } 
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	if (gdpr!=null) gdpr.googleFlow(false);
    	if (gdpr!=null) gdpr.resume();
    }
    
    @Override
    public void onPause()
    {
    	// gdpr is set in onCreate, so it is present by the time onPause and onDestroy run.
    	gdpr.pause();
		super.onPause();
    }

	@Override
 	public void onDestroy(){
 		gdpr.destroy();
 		super.onDestroy();
 	}  




	/**
	 * The "resolver1" counter controls the prompt. -1 means never show it. Values 0 to 4 are
	 * raised by one, and nothing is shown. From 0, the sixth onCreate finds 5 and shows the
	 * dialog. Closing it resets the counter to 0, so five more launches pass before it shows
	 * again.
	 */
	public void resolverPopupRatingsDialog() {
		SharedPreferences.Editor editor = prefs.edit();
		
		int showNum = prefs.getInt("resolver1", 0);

		// -1 means the user already went to rate the app
		if (showNum == -1) {
			return;
		}
		
		if (showNum >= 0 && showNum < 5) {
			showNum++;
			editor.putInt("resolver1", showNum);
			editor.commit();
			return;
		}
		
		new AlertDialog.Builder(this, 0)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.valorar),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int i) {
		
								String packageName = getPackageName();
								// Setting -1 before opening the store page stops any further
								// prompts.
								editor.putInt("resolver1", -1);
								editor.commit();

								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
							}
						})
				.setNegativeButton(getString(R.string.cerrar),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int i) {
								editor.putInt("resolver1", 0);
								editor.commit();
							}
						})
				.setTitle(getString(R.string.valora))
				.setMessage(getString(R.string.valoratxt))
				.show();
	}
}
