package com.SeltaNor.GraphUtil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class HSimpleText {

	
	private Paint paint;
	private String content;
	private int x;
	private int y;
	private Rect bounds;
	//Variable que almacena la altura para sumar con el interlineado
	private int alturainicial;
	
	public HSimpleText(Typeface fuente,int textsize){
		content= new String();
		paint = new Paint();
		if (fuente!=null){paint.setTypeface(fuente);}
		setTextSize(textsize);
		paint.setColor(Color.GRAY);
		bounds=new Rect();
		// Measuring "X" gives a reference line height that does not depend on later text.
		text("X");
		alturainicial=getAlto();
		}
	public int getAncho(){
		return bounds.right-bounds.left;
	}
	public int getAlto(){
		
		return bounds.bottom-bounds.top;
	}
	public void setShadowLayer(float radius,float dx,float dy,int color){
		paint.setShadowLayer(radius, dx, dy, color);
	}
	//Devuelve la referencia al objeto PaintObject 
	public Paint getPaint(){
		return paint;
	}
	public void setTextSize(int size){
		paint.setTextSize(size);
	}
	//devuelve el tamaño del texto actual
	public int getTextSize(){
		return (int)paint.getTextSize();
	}

	public void setColor(int color){
		paint.setColor(color);
	}
	
	public void setAlpha(int alpha){
		paint.setAlpha(alpha);
	}
	/** establece la posicion X*/
	public void setPosX(int posx){
		x=posx;
	}
	/** establece la posicion Y*/
	public void setPosY(int posy){
		y=posy;
	}
	/**Obtiene la posicion X*/
	public int getPosX(){
		return x;
	}
	/**Obtiene la posicion Y*/
	public int getPosY(){
		return y;
	}
	public void text(String data){
		content =  data;
		// Bounds always describe the last text passed here, so getAncho and getAlto refer to it.
		paint.getTextBounds(content, 0, data.length(), bounds);
	}
	public void setXY(int ax,int ay){
		this.x=ax;
		this.y=ay;
	}
	public void draw(Canvas canvas){
		canvas.drawText(content, x, y, paint);
	}
	public String getText(){
		return content;
	}
	/**Draw a paragraph with break scroll
	 * 
	 * @param xbreak pos x to begin scroll
	 * @param width maximum pos x
	 * @param canvas graphics
	 */
	public void draw(int xbreak,int width,Canvas canvas){
		//Separate in words
		String[] palabras =content.split(" ");
		// Text and position are kept, so each frame draws the same paragraph in the same place.
		String parrafo=content;
		int x0=this.x,y0=this.y;
		// The loop variable x shadows the field, so the position is read through this.x.
		for (int x=0;x<palabras.length;x++){
			text(palabras[x]);
			// A word wraps when it plus a 20 px margin would pass width.
			if (this.x+getAncho()+20>width){
				// Line advance is 1.4 times the reference height, e.g. 20 px gives 28 px.
				this.y=(int)(this.y+(alturainicial+alturainicial*0.4));
				this.x=xbreak;
			}
			canvas.drawText(palabras[x], this.x, y, paint);
			this.x=this.x+getAncho();
			// The width of ".." is the gap between words.
			text("..");
			this.x=this.x+getAncho();
		}
		text(parrafo);
		this.x=x0;
		this.y=y0;
	}
}
