/*
 * Collects device, app and battery facts from the provider's activity into the CurveData statics
 * as soon as it is constructed. collectData reads package info, display metrics, a pseudo id, the
 * hardware id and an OS string. setupBattery then starts a shared timer that re-registers a
 * battery receiver once a second, which keeps CurveData.BatteryLevel current. registeredReceiver
 * tracks the single live registration so the next pass can release it.
 */
package com.quarelix.curve.drivers;

import android.content.BroadcastReceiver;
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

import com.quarelix.curve.CurveDataProvider;
import com.quarelix.curve.config.CurveData;
import com.quarelix.curve.idFactory.HardwareIDGenerator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class CurveDataProviderDriver {
	private CurveDataProvider dataProvider;
	private BroadcastReceiver registeredReceiver;
	
	public CurveDataProviderDriver(CurveDataProvider dataProvider){
		this.dataProvider = dataProvider;
		// Collection runs inside the constructor, so the provider's activity must already be set,
		// as CurveDataProvider.init does before building this driver.
		collectData();
	}
	
	private void collectData() {
		Log.d("CURVE:","collectDataCurve");
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current status
		// without waiting for a change.
		registerForBatteryStatus();
		PackageManager packageManager = dataProvider.getActivity().getPackageManager();
		// If the package lookup fails, version, package and model keep their earlier values, for
		// example AppVersion "unknown".
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
				dataProvider.getActivity().getPackageName(), 0);
				CurveData.AppVersion = packageInfo.versionName;
				CurveData.AppPackage = packageInfo.packageName;
				CurveData.DeviceModel = android.os.Build.MODEL;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Widths and heights are in pixels, xdpi and ydpi are physical dots per inch, and density
		// is the logical scale, for example 2.0 on a 320 dpi screen.
		DisplayMetrics dm = new DisplayMetrics();
		dataProvider.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			CurveData.DeviceWidth	= dm.widthPixels;
			CurveData.DeviceHeight	= dm.heightPixels;
			CurveData.DeviceXPPI	= dm.xdpi;
			CurveData.DeviceYPPI	= dm.ydpi;
			CurveData.DevicePixelRatio = dm.density;	
		// May be null when no id can be built; see getUniquePseudoID.
		CurveData.uniqueID = getUniquePseudoID();
		CurveData.HardwareID = HardwareIDGenerator.getInstance().getHardwareID(dataProvider.getActivity());
		// On a release build with SDK 30, this gives "Android REL SDK_30 (11) ", including the
		// trailing space.
		CurveData.OpSys = "Android " + android.os.Build.VERSION.CODENAME + " SDK_" + Integer.toString(android.os.Build.VERSION.SDK_INT) + " (" + android.os.Build.VERSION.RELEASE + ") ";
		// Line breaks and tabs become spaces, so the OS string stays on one line.
		CurveData.OpSys	= CurveData.OpSys.replaceAll("\\r\\n|\\r|\\n|\r|\n|\r\n|\t", " ");

			CurveData.AndroidVersion = android.os.Build.VERSION.RELEASE;
			CurveData.Browser = null;
			CurveData.ScalingFactor = 1;
		setupBattery();
	}
	private void setupBattery(){
		// The timer is a static field, so only the first driver starts it and later drivers reuse
		// it, until it stops once the activity is destroyed.
		if (CurveDriver.timer == null){
			CurveDriver.timer = new Timer(); 
			// The local class captures this driver, so the timer keeps using this driver's
			// provider and receiver field.
			class UpdateData extends TimerTask {
				@Override
				public void run() {					
					// When the check returns true, the task returns without registering again.
					if (CurveDriver.stopBatteryIfDestroyed(dataProvider.getActivity(), registeredReceiver)) return;
					registerForBatteryStatus();
				}
			}
			// The first run happens at once, then every 1000 ms.
			CurveDriver.timer.schedule(new UpdateData(), 0l, 1000l);
		}
	}
	
	// Builds an id from the android id combined with the telephony device id, or the serial number if there is none
	public String getUniquePseudoID() {
		// Stays null, and is returned as null, whenever an id cannot be built.
		String uuidDef = null;
		Log.d("CURVE:","getUniquePseudoID");
		String telephonyDeviceId = null;
		String serial = null;
		try {
		    final TelephonyManager tm = (TelephonyManager) dataProvider.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		    // Any exception in this block, such as a missing permission, is swallowed and leaves
		    // both telephonyDeviceId and serial null.
		    telephonyDeviceId = tm.getDeviceId();
		    Log.d("CURVE:","telephonyDeviceId: "+telephonyDeviceId);
		    if (telephonyDeviceId==null){
		    	// Build.SERIAL is read by reflection, so a missing field throws into the empty
		    	// catch instead of failing to link.
		    	serial = android.os.Build.class.getField("SERIAL").get(null).toString();
		    	Log.d("CURVE:","serial: "+serial);
		    }
		        
		} catch (Exception exception) {

		}
		try {
		    final String androidDeviceId = Settings.Secure.getString(dataProvider.getActivity().getContentResolver(),
		            Settings.Secure.ANDROID_ID);
		    if (androidDeviceId == null){
		    	Log.d("CURVE:","No android id!");
		    	return uuidDef;
		    }
		    // After the check above, this returns null only when neither the telephony id nor the
		    // serial was found.
		    if ((androidDeviceId == null) | ((serial == null) & (telephonyDeviceId == null))){
		    	return uuidDef;
		    }
		    String devID = (telephonyDeviceId!=null) ? telephonyDeviceId : serial;
		    // Each 32-bit hash is sign-extended into one 64-bit half, so the same inputs always
		    // give the same id. For example, if both hashes were 1, the result is
		    // 00000000-0000-0001-0000-000000000001.
		    uuidDef = new UUID(androidDeviceId.hashCode(),devID.hashCode()).toString();
		    Log.d("CURVE:","uuidDef: "+uuidDef);
		    return uuidDef;
		} catch (Exception e){
			Log.d("CURVE:","No android id! Error"+e.getMessage());
			return uuidDef;
		}
	}
	// Re-registering reads the sticky battery broadcast again; the previous receiver is released first
	public void registerForBatteryStatus(){
	    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context ctxt, Intent batteryStatus)
	        {
	            // A missing extra reads as -1, and the check below then leaves the level at -1.
	            int rawlevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
	            int level = -1;
	            if (rawlevel >= 0 && scale > 0) {
	              // Scales to a percentage with integer division; for example, raw 45 out of 50
	              // gives 4500 / 50 = 90.
	              level = (rawlevel * 100) / scale;
	            }
	            Log.d("CURVE:","Battery Level in % is:: "+level+"%");
	            // Writes the shared static, so the next getDataParams call sees this level.
	            CurveData.BatteryLevel = level;
	        }
		};
		try {
			// Any exception here is ignored, so a first call with no earlier receiver still goes
			// on to register.
			dataProvider.getActivity().unregisterReceiver(registeredReceiver);
		} catch (Exception e) {
		}
		try {
			dataProvider.getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			// Updated only after registration succeeds, so a failed registration leaves the field
			// pointing at the receiver that was just unregistered.
			registeredReceiver = batteryReceiver;
		} catch (Exception e) {
		}
	}
}
