package com.quarelix.curve.utils;

import com.quarelix.curve.queue.TaskTimer;

/**
 * Calls the named no-argument method of the object when run; TimerUtils keeps it with the timer
 * that runs it.
 */
public class TimeoutDesc implements Runnable {
	
	public TaskTimer timerTask;
	private Object object;
	private String method;
	
	public TimeoutDesc(TaskTimer timerTask, Object object, String method){
		this.timerTask = timerTask;
		this.object = object;
		this.method = method;
	}
	
	public void run(){
		if(object == null) return;
		try {
			object.getClass().getMethod(method).invoke(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void destroy(){
		timerTask = null;
		object = null;
		method = null;
	}
}
