/*
 * Returns the context's button text to ActionScript as a new FREObject.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetButtonText extends AdFunction{
	
	public static final String NAME = "getButtonText";
	private static final String TAG  = GetButtonText.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// Only a wrong-thread failure is caught and logged, which yields null; unchecked
		// exceptions thrown by getButtonText reach the caller of callAd.
		try
		{
			result = FREObject.newObject(context.getButtonText());
		}
		catch(FREWrongThreadException e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
