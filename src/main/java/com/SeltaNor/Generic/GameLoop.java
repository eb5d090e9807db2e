package com.SeltaNor.Generic;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.SeltaNor.GraphUtil.HView;

public class GameLoop extends Thread {

	private SurfaceHolder holder;
	private HView hview;
	private volatile boolean running;
	
	public GameLoop(SurfaceHolder holder,HView view){
		this.holder = holder;
		hview = view;
	}
	public void setRunning(boolean r){
		running=r;
	}
	public boolean getRunning(){
		return running;
	}
	
	public void run(){
		float deltatime;
		// A float holds nanoTime only to tens of milliseconds, which made most deltas 0.
		long lastime;
		//initialize pure game time
		Canvas canvas= null;
		// Start the clock before the first frame so the first delta covers the time since the
		// thread began.
		lastime = System.nanoTime();
		while(running){
			//a canvas from a previous frame must not be posted again
			canvas = null;
			try {
				if (holder.getSurface().isValid()){
					//Calculate delta time
					deltatime = (System.nanoTime() - lastime) / (1000000000.0f);
					lastime = System.nanoTime();
					canvas = holder.lockCanvas();
					//update states/positions
					hview.update(deltatime);
					//render graphics
					hview.render(canvas);
				}
			}
			finally{
				// Posting in finally keeps the surface from staying locked if update or render
				// throws.
				if(canvas!=null){
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	
}
