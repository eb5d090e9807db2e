/*
 * Draws the main menu as a custom view: four stacked button bitmaps, a small square image beside
 * them and a promo HButton, each placed by a Rect computed from the view size. Releasing a touch
 * over a button sets a flag. onDraw then calls animaciones and invalidates itself, so each frame
 * slides the rectangles one step until they leave the screen, and only then starts the game with
 * one or two players or finishes the activity.
 */
package com.seltaNor.tictactoe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.SeltaNor.GraphUtil.HButton;
import com.SeltaNor.GraphUtil.HButtonClickListener;

public class Menu extends View implements HButtonClickListener {
	
	private Activity ac;
	private HButton bpromo_rate;
	private Bitmap bUn=null,bDos=null,bOptions=null,bBack=null,bfacebook;
	/**
	 * Set on touch release and cleared by animaciones; while pulsadouno, pulsadodos or
	 * pulsadosalir is true, further releases are ignored.
	 */
	private boolean pulsadouno,pulsadodos,pulsadosalir,pulsadocuatro,pulsadofacebook;
	private int altopantalla,anchopantalla;
	private Rect runo,rdos,rtres,rcuatro,rfacebook;
	private float escalado;
	private int desplazamiento1, desplazamiento2;//desplazamiento para las animaciones
	private Promo promo;
	private HButton bpromo;
	
	private Intent ijugadores,ifacebook;
	/**
	 * Reused for every promo click, so each click overwrites the title and both buttons before a
	 * new dialog is created.
	 */
	private AlertDialog.Builder builder;
	
	
	public Menu(Context context, AttributeSet attrs) {
       super(context, attrs);
       ac=(Activity)context;
       builder = new AlertDialog.Builder(context);
       setBackgroundDrawable(getResources().getDrawable(R.drawable.fndmenu));
       bUn=BitmapFactory.decodeResource(context.getResources(), R.drawable.onep);
       bDos=BitmapFactory.decodeResource(context.getResources(), R.drawable.twop);
       bOptions=BitmapFactory.decodeResource(context.getResources(), R.drawable.options);
       bBack=BitmapFactory.decodeResource(context.getResources(), R.drawable.botonback);
       bfacebook=BitmapFactory.decodeResource(context.getResources(), R.drawable.f_logo);
       //obtencion de parametros de pantalla
       escalado=context.getResources().getDisplayMetrics().scaledDensity;
       // Computed before the cap below, so the slide steps use the full density: at density 3 they
       // are 210 and 270 pixels while escalado becomes 1.9.
       desplazamiento1=(int)(escalado*70);
       desplazamiento2=(int)(escalado*90);
       
       promo = new Promo(context.getResources(), Promo.APPS.TRES_EN_RAYA);
       bpromo = promo.getAppArt();
       bpromo.setOnHBClickListener(this);

       //el escalado se limita por debajo de 2
       if(escalado>=2)
    	   escalado=1.9f;
       
   		// Scratch rectangle written by dimensiones_boton; it must exist before onSizeChanged first
   		// lays out the buttons.
   		r=new Rect();
       
       ijugadores=new Intent(ac,TictacoeActivity.class);
       ifacebook =new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Game/100000000000000"));
    }
 
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        //obtencion de parametros de pantalla y creacion de los Rectangulos que
        //delimitaran la areas del touch, asigna las caracteristicas de los botones
        altopantalla=h;
        anchopantalla=w;
        initbotones();
     }
    /**
     * Stacks the four buttons in a column half the view width wide, centred, each a seventh of the
     * width high, with a gap of a quarter of that height. For a 720x1280 view at escalado 1.9,
     * runo spans 554 to 656, so rdos starts at 656+25=681. Clearing the flags lets a second call
     * restore the menu after an animation.
     */
    public void initbotones(){
        runo=dimensiones_boton(anchopantalla/4,(int)(altopantalla/2-escalado*45),anchopantalla/2,anchopantalla/7);
        rdos=dimensiones_boton(anchopantalla/4,runo.bottom+runo.height()/4,anchopantalla/2,anchopantalla/7);
        rtres=dimensiones_boton(anchopantalla/4,rdos.bottom+rdos.height()/4,anchopantalla/2,anchopantalla/7);
        rcuatro=dimensiones_boton(anchopantalla/4,rtres.bottom+rtres.height()/4,anchopantalla/2,anchopantalla/7);
 
       	// A square a tenth of the width on each side, 20*escalado right of the first button and
       	// level with the second; the promo button copies its size and sits one square height
       	// lower.
       	rfacebook=dimensiones_boton((int)(runo.right+escalado*20), rdos.top, anchopantalla/10, anchopantalla/10);
       	
       	bpromo.setDimensiones(0, 0, rfacebook.width(), rfacebook.height());
       	bpromo.setposX(rfacebook.left);
       	bpromo.setposY( rfacebook.bottom +rfacebook.height()  );
       	
       	pulsadouno=pulsadodos=pulsadosalir=pulsadofacebook=false;

     }
    private Rect r;
     /**
      * Only the position is scaled, and escalado is truncated to int first. Density 1.5 gives a
      * factor of 1, and so does a density below 1. Returns a copy so r can be reused.
      */
     public Rect dimensiones_boton(int posx, int posy,int ancho,int alto){
    	//calcula las dimensiones proporcionales de los botones, segun 
    	//las caracteristicas del dispositivo   

    	r.left=posx*Math.max(1,(int)(escalado));
    	r.top=posy*Math.max(1,(int)(escalado));
    	r.right=r.left+ancho;
    	r.bottom=r.top+alto;
 
     	return(new Rect(r));
     	}

	@Override
	public boolean onTouchEvent(MotionEvent e){
			super.onTouchEvent(e);
			float x=e.getX();
			float y=e.getY();
			// Only a release selects a button, and the first rectangle containing the point wins;
			// options opens at once with no animation.
			if (e.getAction() == MotionEvent.ACTION_UP){
				// Returns before the promo button sees the release, so nothing reacts while a
				// slide runs.
				if(pulsadouno|pulsadodos|pulsadosalir)
					return true;
				   if(runo.contains((int)x,(int)y)){//test si se hizo click en el boton para 1 jugador
					   pulsadouno=true;
				   }else
					if(rdos.contains((int)x,(int)y)){//dos jugadores
						pulsadodos=true;
					}else if(rtres.contains((int)x,(int)y)){//options menu
						Intent ioptions=new Intent(ac,Prefs.class);
						ac.startActivity(ioptions);
					} else if(rcuatro.contains((int)x,(int)y)){//exit
						pulsadosalir=true;
					}else if(rfacebook.contains((int)x, (int)y)){//facebook
						pulsadofacebook=true;
					}
			}
			bpromo.procesaEventos(e);
	return true;
	}
    
	public void onDraw(Canvas c){
		super.onDraw(c);
		//dibujar los botones en sus correspondientes coordenadas
		c.drawBitmap(bUn,null, runo, null);
		c.drawBitmap(bDos,null, rdos, null);
		c.drawBitmap(bOptions,null, rtres, null);
		c.drawBitmap(bBack,null, rcuatro,null);	
		c.drawBitmap(bfacebook,null, rfacebook, null);	

		bpromo.draw(c);
		// Advances the animations one step; invalidate then schedules the next draw, which keeps
		// the loop running.
		animaciones();
		invalidate();
    }
	
	/**
	 * The same Intent is reused, so putExtra replaces the previous Jugadores value.
	 */
	public void lanzaIntentJugadores(int jugadores){
		ijugadores.putExtra("Jugadores",jugadores);
		ac.startActivity(ijugadores);
	}
	
	private void animaciones(){
		// The flag is cleared before the start, so a failed start is not retried. This branch
		// skips only the one-player step in this frame.
		if(pulsadofacebook){
			pulsadofacebook=false;
			try{
			ac.startActivity(ifacebook);
			}catch(Exception e){
			
			}
		}else{
		if(pulsadouno)
			if(rdos.top<altopantalla){
				rdos.top+=desplazamiento1;
				rdos.bottom+=desplazamiento1;
				rtres.top+=desplazamiento2;
				rtres.bottom+=desplazamiento2;
				rcuatro.top+=desplazamiento2;
				rcuatro.bottom+=desplazamiento2;
				
				rfacebook.left=(int)(rfacebook.left+escalado*30);
				rfacebook.right=(int)(rfacebook.right+escalado*30);
						
			}else
				{
				lanzaIntentJugadores(1);//un jugador
				pulsadouno=false;
				}
		}
		if(pulsadodos)
			if(runo.right>0){		
				runo.left-=desplazamiento2;
				runo.right-=desplazamiento2;
				rtres.top+=desplazamiento2;
				rtres.bottom+=desplazamiento2;
				rcuatro.top+=desplazamiento2;
				rcuatro.bottom+=desplazamiento2;

				rfacebook.left=(int)(rfacebook.left+escalado*30);
				rfacebook.right=(int)(rfacebook.right+escalado*30);
			}			
			else{
				lanzaIntentJugadores(2);//dos jugadores
				pulsadodos=false;
				}
		if(pulsadosalir)
			if(runo.bottom>-5){
				runo.top-=desplazamiento1;
				runo.bottom-=desplazamiento1;
				rdos.left-=desplazamiento2;
				rdos.right-=desplazamiento2;
				rtres.left=(int)(rtres.left+escalado*30);
				rtres.right=(int)(rtres.right-escalado*30);
				rtres.top=(int)(rtres.top+escalado*10);
				rtres.bottom=(int)(rtres.bottom-escalado*10);
				rcuatro.left=(int)(rcuatro.left+escalado*30);
				rcuatro.right=(int)(rcuatro.right+escalado*30);
				rcuatro.top=(int)(rcuatro.top+escalado*10);
				rcuatro.bottom=(int)(rcuatro.bottom-escalado*10);
				
				rfacebook.top=(int)(rfacebook.top-escalado*90);
				rfacebook.bottom=(int)(rfacebook.bottom-escalado*90);
			}	
			else{
				pulsadosalir=false;
				ac.finish();
				}
	}
	
	@Override
	public boolean onHBClick(HButton b, MotionEvent m) {
	// Only a release opens the dialog, which is built on the UI thread; every event returns true.
	if(m.getAction()==MotionEvent.ACTION_UP)
		ac.runOnUiThread(new Runnable() {
		     @Override
		    public  void run()
		    {
		    	builder.setTitle(ac.getString(R.string.mensajeplaystore)) 
		    	.setPositiveButton(ac.getString(R.string.si), new DialogInterface.OnClickListener() {
		    	  public void onClick(DialogInterface dialogo1, int id) {
		    		  // If no installed app handles the market: link, startActivity throws and the
		    		  // browser search page opens instead.
		    		  try {
		    			  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=examplesoft"));
					    	ac.startActivity(intent);
				          }catch (Exception e) {
	    			        // Si el googleplay no esta instalado nos vamos a google
	 					Intent itiendaweb=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=examplesoft&hl=es"));
	               		ac.startActivity(itiendaweb);
	    			    }
				    	
		    	  }
		    	})
		    	.setNegativeButton(ac.getString(R.string.no), new DialogInterface.OnClickListener() {
		    	  public void onClick(DialogInterface dialog, int id) {
		    		   dialog.dismiss();
		    	  }
		    	})
		    .create().show();		    	
		    }
			});
	
	return true;
	}
    
	
}
