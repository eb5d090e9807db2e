package com.SeltaNor.GraphUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Boton dibujado con un bitmap (y un texto opcional encima) que pasa a su listener los eventos
 * que caen sobre el.
 */
public class HButton {

	public static enum hoverMode {
		/** Pulsado se dibuja un poco mas grande */
		Bigger
	}

	private Bitmap bitmap;
	private HSimpleText texto;
	private hoverMode modo;
	private Rect rect;
	// Rect en el que se pinta, reutilizado en cada frame
	private Rect dibujo=new Rect();
	private int ID;
	private boolean pulsado;
	private HButtonClickListener listener;

	public HButton(Resources res,int drawableId,HSimpleText texto,hoverMode modo){
		bitmap=BitmapFactory.decodeResource(res, drawableId);
		this.texto=texto;
		this.modo=modo;
		rect=new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
	}
	public void setBitmap(Bitmap b){
		bitmap=b;
	}
	public void setID(int id){
		ID=id;
	}
	public void setOnHBClickListener(HButtonClickListener l){
		listener=l;
	}
	public void setDimensiones(int x,int y,int ancho,int alto){
		rect.set(x, y, x+ancho, y+alto);
	}
	public void setposX(int x){
		rect.offsetTo(x, rect.top);
	}
	public void setposY(int y){
		rect.offsetTo(rect.left, y);
	}
	public void draw(Canvas canvas){
		dibujo.set(rect);
		// Bigger: pulsado crece una decima parte por cada lado
		if(pulsado&&modo==hoverMode.Bigger)dibujo.inset(-rect.width()/10, -rect.height()/10);
		canvas.drawBitmap(bitmap, null, dibujo, null);
		if(texto!=null){
			texto.setXY(dibujo.left, dibujo.centerY());
			texto.draw(canvas);
		}
	}
	/**
	 * Sigue el estado pulsado y pasa al listener cada evento que cae dentro del boton.
	 * @return lo que responde el listener, o false si el evento cae fuera
	 */
	public boolean procesaEventos(MotionEvent e){
		boolean dentro=rect.contains((int)e.getX(), (int)e.getY());
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN: pulsado=dentro;break;
		case MotionEvent.ACTION_MOVE: pulsado=pulsado&&dentro;break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: pulsado=false;break;
		}
		if(dentro&&listener!=null)return listener.onHBClick(this, e);
		return false;
	}
}
