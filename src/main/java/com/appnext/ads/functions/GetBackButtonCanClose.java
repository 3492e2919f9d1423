/*
 * Wraps the context's back-button-can-close value in an FREObject for the ActionScript caller.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetBackButtonCanClose extends AdFunction{
	
	public static final String NAME = "getBackButtonCanClose";
	public static final String TAG  = GetBackButtonCanClose.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// Only FREWrongThreadException is caught; it is logged and null is returned, while
		// unchecked exceptions from getBackButtonCanClose pass up to the caller of callAd.
		try
		{
			result = FREObject.newObject(context.getBackButtonCanClose());
		}
		catch(FREWrongThreadException e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
