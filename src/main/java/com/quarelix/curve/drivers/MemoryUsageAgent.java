/*
 * Lazily creates one shared agent that reports free memory as a percentage of total device memory,
 * bound to the Curve that Curve.getLatestInstance() returned when the agent was first built.
 */
package com.quarelix.curve.drivers;

import android.app.ActivityManager;
import android.content.Context;

import com.quarelix.curve.Curve;

public class MemoryUsageAgent {

	private static MemoryUsageAgent _instance = null;
	private Curve curveInstance = Curve.getLatestInstance();
	
	private ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
	private ActivityManager activityManager = (ActivityManager) curveInstance.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
	
    private MemoryUsageAgent() {
    	
    }

    public long getMemoryUsage() {
        activityManager.getMemoryInfo(info);
        // Available over total, times 100, rounded: 1.5 GB free of 4 GB gives 37.5, returned as
        // 38.
        return Math.round(info.availMem * 100.0 / info.totalMem);
    }

    public static MemoryUsageAgent getInstance(){
        if (_instance == null)
                _instance = new MemoryUsageAgent();

        return _instance;
    }
}
