/*
 * Timer task that checks once a second the simple class name of the activity Curve reports. On
 * each change it calls Curve.screen with the old name, the new name and the whole seconds spent on
 * the old one. The constructor schedules the task, so polling starts on construction.
 */
package com.quarelix.curve.drivers;

import com.quarelix.curve.Curve;

import java.util.Timer;
import java.util.TimerTask;

public class CurveActivityDriver extends TimerTask {
	private Curve curveInstance = null;
	private Timer timer;
	/**
	 * Starting empty makes the first tick always report a change, with an empty previous name.
	 */
	private String prevActivity = "";
	private long activityChangeTime = 0;
	private long SCREEN_TASK_TIMER = 1000;
			
	public CurveActivityDriver(Curve instance){
		curveInstance = instance;
		activityChangeTime = System.currentTimeMillis();
		timer = new Timer();
		timer.schedule(this, SCREEN_TASK_TIMER, SCREEN_TASK_TIMER);
	}
	@Override
	public void run(){
		String currentActivity = getCurrentActivity();
		if (!currentActivity.equals(prevActivity)) {
			long now = System.currentTimeMillis();
			// Integer division truncates; for example, 12,700 ms since the last change is sent as
			// "12".
			curveInstance.screen(prevActivity, currentActivity, Long.toString((now - activityChangeTime) / 1000));
			prevActivity = currentActivity;
			activityChangeTime = now;
		}
	}

	public String getCurrentActivity() {
		return curveInstance.getActivity().getClass().getSimpleName();
	}

}
