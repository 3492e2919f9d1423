package com.quarelix.curve.drivers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quarelix.curve.Curve;
import com.quarelix.curve.config.CurveData;
import com.quarelix.curve.enumerations.CurveEnum;
import com.quarelix.curve.idFactory.HardwareIDGenerator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * setupClicks installs a touch listener that never calls performClick, so the accessibility lint
 * warning is suppressed for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class CurveDriver {

	private Curve curveInstance = null;
	/**
	 * Static, so one battery polling timer is shared by all instances, and only the first instance
	 * to reach setupBattery schedules it. It stops once the activity is destroyed; the next
	 * instance to reach setupBattery schedules it again.
	 */
	public static Timer timer;
	private CurveActivityDriver acDriver;
	// registered again on each poll, so that the poll replaces it rather than adds one
	private BroadcastReceiver batteryReceiver;
	
	public CurveDriver(Curve curve){
		
		Log.d("CURVE:", "CurveDriver");
		
		curveInstance = curve;
		acDriver = new CurveActivityDriver(curveInstance);
		
		// Runs inside the constructor, so curveInstance must already return a live activity at
		// this point.
		collectData();
	}
	
	public CurveActivityDriver getActivityDriver(){
		
		return acDriver;
	}
	
	/**
	 * Collecting Device Info Data
	 */
	private void collectData(){

		Log.d("CURVE:", "collectDataCurve");
		
		registerForBatteryStatus();
		
		PackageManager manager = curveInstance.getActivity().getPackageManager();
		
		PackageInfo info;
		try {
			info = manager.getPackageInfo(
			    curveInstance.getActivity().getPackageName(), 0);
			CurveData.AppVersion = info.versionName;
			CurveData.AppPackage = info.packageName;
			CurveData.DeviceModel = Build.MODEL;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		
		DisplayMetrics dm = new DisplayMetrics();
		curveInstance.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		CurveData.DeviceWidth = dm.widthPixels;
		CurveData.DeviceHeight = dm.heightPixels;
		CurveData.DeviceXPPI = dm.xdpi;
		CurveData.DeviceYPPI = dm.ydpi;
		CurveData.DevicePixelRatio = dm.density;
		
		CurveData.uniqueID = getUniquePseudoID();
		
		
		CurveData.HardwareID = HardwareIDGenerator.getInstance().getHardwareID(curveInstance.getActivity());
		

		// Example: SDK 19, release "4.4" and codename "REL" give "Android REL SDK_19 (4.4) ".
		CurveData.OpSys = "Android " + Build.VERSION.CODENAME + " SDK_" + Integer.toString(Build.VERSION.SDK_INT) + " (" 
							+ Build.VERSION.RELEASE + ") ";
		// Newlines and tabs become spaces so OpSys stays on one line; a CRLF pair matches the
		// first alternative and becomes a single space.
		CurveData.OpSys = CurveData.OpSys.replaceAll("\\r\\n|\\r|\\n|\r|\n|\r\n|\t", " ");
	
		CurveData.AndroidVersion = Build.VERSION.RELEASE;
		
		CurveData.Browser = null;
		
		CurveData.ScalingFactor = 1.0;
		
		setupBattery();
	}
	
	
	/**
	 * Setup Battery Timing
	 */
	private void setupBattery(){
		
		
		if (timer == null) {
			timer = new Timer();

			class UpdateData extends TimerTask {
				public void run() {

					if (stopBatteryIfDestroyed(curveInstance.getActivity(), batteryReceiver)) return;
					registerForBatteryStatus();
				}
			}
	
			// First run is immediate, then every 1000 ms on the timer's own thread, and each run
			// registers the battery receiver again.
			timer.schedule(new UpdateData(), 0, 1 * 1000);
		}
				
	}
	
	/**
	 * Once the activity is gone, stops the shared battery timer and releases the receiver, letting
	 * go of the activity and of the driver that polls.
	 * @return whether the timer was stopped
	 */
	static boolean stopBatteryIfDestroyed(Activity activity, BroadcastReceiver receiver) {
		if (!activity.isDestroyed()) return false;
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		timer.cancel();
		timer = null;
		return true;
	}
	
	/**
	 * Get UniquePseudoID
	 */
	public String getUniquePseudoID() {
		
		// Returns null when ANDROID_ID is missing or when neither a telephony id nor a serial
		// could be read.
		String uniqueId = null;
		Log.d("CURVE:", "getUniquePseudoID");
		
		String telephonyDeviceId = null;
		String serial = null;

		try {
			TelephonyManager tm = (TelephonyManager) curveInstance.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		
			telephonyDeviceId = tm.getDeviceId();
			Log.d("CURVE:", "telephonyDeviceId: " + telephonyDeviceId);
			
			// Fall back to the build serial when there is no telephony device id
			if (telephonyDeviceId == null) {
				
				// Serial is read only when the telephony id is null; any exception from either
				// lookup is swallowed and leaves both ids null.
				serial = android.os.Build.class.getField("SERIAL").get(null).toString();
				Log.d("CURVE:", "serial: " + serial);
			}
		} catch (Exception e) {
		}
			
		String androidDeviceId;
		try {
			androidDeviceId = Settings.Secure.getString(
				curveInstance.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

			
			if (androidDeviceId == null) {
				
				Log.d("CURVE:", "No android id!");
				return uniqueId;
			}
			
			
			// androidDeviceId is non-null here, and && binds tighter than ||, so this returns only
			// when both second ids are null.
			if (androidDeviceId == null || serial == null && telephonyDeviceId == null) {
				return uniqueId;
			}
			
		} catch (Exception e) {
			return uniqueId;
		}
		
		String secondId = (telephonyDeviceId != null) ? telephonyDeviceId : serial;
		// The two 32-bit String hash codes are widened to long, so equal inputs always give the
		// same UUID; a hash of -1 sign-extends to all ones.
		UUID deviceUuid = new UUID(androidDeviceId.hashCode(), secondId.hashCode());
		uniqueId = deviceUuid.toString();
		Log.d("CURVE:", "uuidDef: " + uniqueId);
		
		return uniqueId;
	}
	
	/**
	 * Registers a receiver that records the battery level in percent
	 */
	public void registerForBatteryStatus() {
	
	    if (batteryReceiver == null) batteryReceiver = new BroadcastReceiver() {
	
	        public void onReceive(Context context, Intent intent) {
	            // Becomes a truncated percentage of scale, or -1 when level is negative or scale
	            // is missing or zero; for example, level 45 of scale 50 gives 90.
	            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	
	            // display the percentage
	            level = (level >= 0 && intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) >= 0 && intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) > 0) 
	            			? ((level * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)) : -1;
	
	            Log.d("CURVE:", "Battery Level in % is:: " + level + "%");
	
	         
	            CurveData.BatteryLevel = level;
			}
		};
	
		try {
			// Exceptions are swallowed; unregisterReceiver throws for a receiver that is not
			// registered.
			curveInstance.getActivity().unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
		} 
		try {
			curveInstance.getActivity().registerReceiver(batteryReceiver, 
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
			);
			
		} catch (Exception e) {
		} 
	}

	/**
	 * Reports the application start event
	 */
	public void trackApplication() {

		if(curveInstance != null){
			
			Log.d("CURVE:", "trackApplication");
			
			// Width and height are passed twice, in two separate argument positions.
			curveInstance.application(CurveEnum.APP_START, CurveData.HardwareID,
					Build.VERSION.RELEASE, CurveData.OpSys, CurveData.Browser,
					CurveData.ScalingFactor, CurveData.DeviceWidth,
					CurveData.DeviceHeight, CurveData.DeviceWidth,
					CurveData.DeviceHeight);
		}
	}
	
	
	/**
	 * Logs touch-down coordinates on the focused view
	 */
	public void setupClicks(){
	
		// Precondition: some view in the activity has focus, since the result is used without a
		// null check.
		final View view = curveInstance.getActivity().getCurrentFocus();
		
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				
				// Only ACTION_DOWN is logged, with view-relative coordinates truncated to int.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
			    {
			        final int x = (int) event.getX();
			        final int y = (int) event.getY();

						System.out.println("X==" + String.valueOf(x) + " Y==" + String.valueOf(y) + " Action:" + String.valueOf(event.getAction()));
			

			    }
			    // Return false to allow the click to continue

			    return false;
				
			}

		});
	}
	
	public String getCurrentActivity(){
		
		 ActivityManager activityManager = (ActivityManager) curveInstance.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		 // Precondition: at least one running task is returned, since get(0) throws on an empty
		 // list.
		 ComponentName cn =  activityManager.getRunningTasks(1).get(0).topActivity;
		 System.out.println(cn.toString());
		 return cn.toString();
	}
	
	
}
