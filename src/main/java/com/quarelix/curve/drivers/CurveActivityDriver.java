package com.quarelix.curve.drivers;

import com.quarelix.curve.Curve;

import java.util.Timer;
import java.util.TimerTask;

public class CurveActivityDriver extends TimerTask {
	private Curve curveInstance = null;
	private Timer timer;
	private String prevActivity = "";
	private long activityChangeTime = 0;
	private long SCREEN_TASK_TIMER = 1000;
			
	public CurveActivityDriver(Curve instance){
	}
	@Override
	public void run(){
	}

	public String getCurrentActivity() {
		return "";
	}

}
