/*
 * Counts seconds down on an Android Handler, reporting start, tick, pause, resume and finish to a
 * listener along with ID. start posts this Runnable one second ahead; each run decrements
 * contador, ticks, and reposts until zero, then finishes and refills to MAX. pause, reset and
 * destroy remove pending posts.
 */
package com.SeltaNor.Util;

import android.os.Handler;

public class CuentaAtras implements Runnable{

	private Handler hnd;
	private CuentaAtrasListener listener;
	private int MAX,contador,ID;
	private boolean paused;
	
	public CuentaAtras(int segundos,int identificador){
		super();
		hnd= new Handler();
		MAX=segundos;
		contador = MAX;
		paused=false;
		if (MAX<0){throw new IllegalArgumentException("ERROR: El contador debe ser mayor o igual que cero");}
		ID=identificador;
	}
	public void setSegundos(int segundos){
		if (!ready()){throw new IllegalStateException("no es posible cambiar este parametro hasta que no este reseteado el contador");}
		MAX=segundos;
		contador= MAX;
	}
	public boolean ready(){
		// Not mid-count: with MAX=10 and contador=7 this is false, so start and setSegundos
		// refuse.
		if ((contador==0)||(contador==MAX)){
			return !paused;
		} 
		return false;
	}
	public void start() {
		if (hnd==null){throw new NullPointerException("ERROR: Handler es null");}
		if (ready()){
		if (this.listener!=null){listener.onCuentaAtrasStart(ID);}
		hnd.postDelayed(this, 1000);
		}
	}

	public void setOnCuentatrasListener(CuentaAtrasListener listener){
		this.listener=listener;
	}
	public void cancel(){
		// At 1, the immediate run drops to 0, ticks, then finishes.
		contador=1;
		hnd.removeCallbacks(this);
		hnd.post(this);
	}
	public void reset(){
		contador= MAX;
		hnd.removeCallbacks(this);
		paused=false;
	}	

	public void resume(){
		paused=false;
		hnd.post(this);
		if (this.listener!=null){listener.onCuentaAtrasResume(ID);}
	}
	public void pause(){
		paused=true;
		hnd.removeCallbacks(this);
		//Notify
		if (this.listener!=null){listener.onCuentaAtrasPause(ID);}
	}
	public boolean isPaused(){
		return paused;
	}
	public int getContador(){
		return contador;
	}
	public void destroy(){
		hnd.removeCallbacks(this);
		hnd=null;
		listener=null;
	}
	@Override
	public void run() {
		if(contador>0){
		contador=contador-1;
		if (listener!=null){listener.onCuentaAtrasTick(ID);}
		if(contador>0){
			// Drops a duplicate queued by resume or cancel, so one tick per second.
			hnd.removeCallbacks(this);
			hnd.postDelayed(this, 1000);
			}
			else {
			finalizar_cuenta();
			}
		}		
	}
	
	private void finalizar_cuenta(){
		if (listener!=null){listener.onCuentaAtrasFinish(ID);}
		// Refilling makes ready() true, so start can run again.
		contador=MAX;
	}
	
	
}
