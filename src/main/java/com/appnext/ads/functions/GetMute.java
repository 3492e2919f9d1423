/*
 * Exposes the context's mute setting to ActionScript by wrapping it in an FREObject.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetMute extends AdFunction{
	
	public static final String NAME = "getMute";
	public static final String TAG  = GetMute.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// Null is returned when the wrap runs on the wrong thread, and the exception is logged
		// under this class's tag.
		try
		{
			result = FREObject.newObject(context.getMute());
		}
		catch(FREWrongThreadException e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
