/*
 * Produces a device identifier by trying sources in order: the platform ANDROID_ID, then an
 * optional injected IIDGen, then a random UUID kept in the activity's private preferences so later
 * runs reuse it. getHardwareID also hands the result to UserIDGenerator, which falls back on it
 * when no user ID is set.
 */
package com.quarelix.curve.idFactory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class HardwareIDGenerator {
	private static final String HARDWARE_ID_SHARED_OBJECT_LOC = "HARDWARE_ID_SHARED_OBJECT_LOC";
	private static HardwareIDGenerator _i = null;
	private IIDGen _idProvider;
	
	private HardwareIDGenerator(){
		
	}
	
	private String getQuarelixHardwareID(Activity activity) {
		String guid = "";
		
		if(activity != null) {
			guid = Settings.Secure.getString(activity.getContentResolver(),   Settings.Secure.ANDROID_ID);
		}
		
		if(guid == null ||guid.equals("")) {
		
			if(_idProvider != null) guid = _idProvider.create(); 
			
			// The stored UUID needs an activity, so with a null activity and no provider value the
			// result is empty or null and nothing is stored.
			if((guid == null ||guid.equals("")) && activity != null){
				SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
				guid = sharedPref.getString(HARDWARE_ID_SHARED_OBJECT_LOC, "");
				if(guid == null ||guid.equals("")) {
					guid = UUID.randomUUID().toString();
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString(HARDWARE_ID_SHARED_OBJECT_LOC, guid);
					editor.commit();
				}
			}
		}
		return guid;
	}
	
	public String getHardwareID(Activity activity){
		String hardware = getQuarelixHardwareID(activity);
		UserIDGenerator.getInstance().setHardwareID(hardware); 
		return hardware;
	}

	public void setIdProvider(IIDGen value) {
		_idProvider = value;
	}
		
	
	public static HardwareIDGenerator getInstance(){
		if(_i == null) _i = new HardwareIDGenerator();
		return _i;
	}
}
