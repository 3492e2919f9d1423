/*
 * Sets the context's mute flag from the first argument read as a boolean.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class SetMute extends AdFunction{
	
	public static final String NAME = "setMute";
	public static final String TAG  = SetMute.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		// Failures are logged, not rethrown, and the method returns null in every case.
		try
		{
			context.setMute(args[0].getAsBool());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		
		return null;
	}

}
