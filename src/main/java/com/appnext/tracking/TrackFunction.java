/*
 * Forwards a track call from the AIR side to the Appnext SDK with the stored Activity, then logs
 * several device build fields, returning null.
 */
package com.appnext.tracking;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appnext.appnextsdk.AppnextTrack;

public class TrackFunction implements FREFunction {
	private static final String TAG = TrackFunction.class.getSimpleName();
	private Activity _activity;

	public TrackFunction(Activity activity) {
		_activity = activity;
	}

	/**
	 * Arguments are ignored, and unlike postInstall nothing is caught here, so an exception from
	 * the SDK escapes this method.
	 */
	@Override
	public FREObject call(FREContext ctx, FREObject[] argv) {
		AppnextTrack.track(_activity);
		
		Log.v(TAG, "track");
		Log.v(TAG, "fingerprint: "+Build.FINGERPRINT);
		Log.v(TAG, "model: "+Build.MODEL);
		Log.v(TAG, "manufacturer: "+Build.MANUFACTURER);
		Log.v(TAG, "device: "+Build.DEVICE);
		Log.v(TAG, "board: "+Build.BOARD);
		Log.v(TAG, "product: "+Build.PRODUCT);
		return null;
	}
}
