/*
 * Forwards a postInstall call from the AIR side to the Appnext SDK, passing the stored Activity
 * and the first argument read as a string.
 */
package com.appnext.tracking;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appnext.appnextsdk.AppnextTrack;

public class PostInstallFunction implements FREFunction {
	public static final String NAME = "postInstall";
	private static final String TAG = PostInstallFunction.class.getSimpleName();
	private Activity _activity;

	public PostInstallFunction(Activity activity) {
		_activity = activity;
	}

	@Override
	public FREObject call(FREContext ctx, FREObject[] argv) {
		// A missing or non-string first argument throws here and is only logged, so the caller
		// gets null either way.
		try {
			AppnextTrack.postInstall(_activity, argv[0].getAsString());
			Log.v(TAG, "postInstall "+argv[0].getAsString());
		} catch(Exception e) {
			Log.e(TAG, "postInstall", e);
		}
		return null;
	}
}
