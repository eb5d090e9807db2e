/*
 * Produces promo buttons for the other games in a set, never for the one given to the constructor.
 * getAppArt picks one of the remaining apps at random and loads its icon and ID into a single
 * shared HButton. Because the same two HButton objects are reused, each call changes the button
 * returned by the previous call.
 */
package com.seltaNor.tictactoe;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.SeltaNor.GraphUtil.HButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Promo {
	
	private List <APPS> l;
	private Random rnd;
	private Resources res;
	private HButton boton, botonrate;
	
	
	
	public HButton getRateArt()
	{
		botonrate.setBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_rate));
		botonrate.setID(11000);
		return botonrate;
	}
	
	public HButton getAppArt(){
		
    	APPS app;
    	
    	// The list always holds four apps, one of five being left out, so nextInt(4) picks an
    	// index from 0 to 3.
    	app = l.get(rnd.nextInt(l.size()));
    	
    	
    	switch (app)
    	{
	    	case PENTRIS:
	    	{
	    		boton.setBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_pentris));
	    		// Each app gets its own ID, so callers can tell from the button which app was
	    		// picked.
	    		boton.setID(10000);
	    		break;
	    	}
	    	case TOUCH_NUMBERS:
	    	{
	    		boton.setBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_tapfast));
	    		boton.setID(20000);
	    		break;
	    	}
	    	
	    	case TRES_EN_RAYA:
	    	{
	    		boton.setBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_tres));
	    		boton.setID(30000);
	    		break;
	    	}
	    	case CONECTA:
	    	{
	    		boton.setBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_conecta));
	    		boton.setID(40000);
	    		break;
	    	}
	    	case ARKAMASTER:
	    	{
	    		boton.setBitmap(BitmapFactory.decodeResource(res, R.drawable.ic_arkanoid));
	    		boton.setID(50000);
	    		break;
	    	}
	    	
    	}
    	
		return boton;
	}
	
	public static enum APPS 
	{
		PENTRIS,
		TOUCH_NUMBERS,
		TRES_EN_RAYA,
		CONECTA,
		ARKAMASTER
	}
	
	
	
	public Promo(Resources res, APPS app)
	{
		this.res = res;
		l = new ArrayList<APPS>();
		rnd = new Random();
		
		// This keeps every APPS value except the one whose ordinal matches app. A null app throws
		// here.
		for (int i=0; i<APPS.values().length; i++)
		{
			if (i!=app.ordinal())
			{
				l.add(APPS.values()[i]);
			}			
		}
		
		// Both buttons start with a placeholder drawable that the getters replace before
		// returning.
		boton = new HButton(this.res, R.drawable.ic_conecta, null, HButton.hoverMode.Bigger);
		botonrate = new HButton(this.res, R.drawable.ic_conecta, null, HButton.hoverMode.Bigger);
		
	}

}
