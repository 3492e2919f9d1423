/*
 * One-shot delay: start schedules this task on a new Timer after the given milliseconds, and when
 * it fires the listener runs on that Timer's thread.
 */
package com.quarelix.curve.queue;

import java.util.Timer;
import java.util.TimerTask;

public class TaskTimer extends TimerTask {
	private int _delay;
	private Timer _timer;
	private Runnable _listener;
	
	public TaskTimer(int delay, Runnable listener){
		_delay  = delay ;
		setListener(listener);
	}
	
	public void start() {
		stop();
		// Stopping first cancels any earlier Timer, so at most one is pending.
		_timer = new Timer(); 
		_timer.schedule(this,_delay);
	}
	
	public void stop() {
		if(_timer != null) _timer.cancel();
		_timer = null;
	}
	
	public void run(){
		if (getListener() != null) getListener().run() ;     
	}

	public Runnable getListener() {
		return _listener;
	}

	public void setListener(Runnable _listener) {
		this._listener = _listener;
	}
	
	public void destroy(){
		stop();
		_listener = null;
	}
}
