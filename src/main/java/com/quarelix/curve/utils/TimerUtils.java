package com.quarelix.curve.utils;

import com.quarelix.curve.queue.TaskTimer;

import java.util.Hashtable;
import java.util.Map;

public class TimerUtils{

	
	private static int TIMEOUT_ID=0;
	
	private static final Map<Integer, TimeoutDesc> TIMEOUT_TIMERS=new Hashtable<Integer, TimeoutDesc>();
	
	/**
	 * Schedules the named method of the object to run after the given delay;
	 * delays below 10 ms run it immediately.
	 * @return the id of the timeout
	 */
	public static int setTimeOut(final Object object, final String method, final int millis){
		// Ids advance even for immediate runs, which are never stored, so clearing such an id does
		// nothing.
		final int idTimer=TIMEOUT_ID++;
		if (millis<10){
			TimeoutDesc td=new TimeoutDesc(null, object, method);
			td.run();
		}else{
			TaskTimer timerTask = new TaskTimer(millis,null);
			final TimeoutDesc td=new TimeoutDesc(timerTask, object, method);
			// once run, the timeout is cleared: its timer thread ends and its entry goes
			timerTask.setListener(new Runnable(){
				public void run(){
					td.run();
					clearTimeOut(idTimer);
				}
			});
			TIMEOUT_TIMERS.put(idTimer, td);
			timerTask.start();
		}
		return idTimer;
	}
	
	/**
	 * Unknown or already cleared ids are ignored.
	 */
	public static void clearTimeOut(final int idTimer){		
		final TimeoutDesc td = TIMEOUT_TIMERS.get(idTimer);
		if (td!=null){
			if (td.timerTask!=null){
				td.timerTask.stop();		
				td.destroy();
			}
			TIMEOUT_TIMERS.remove(idTimer);
		}
	}
}
