/*
 * Reads the categories value from the context and hands it back to ActionScript as an FREObject.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetCategories extends AdFunction{
	
	public static final String NAME = "getCategories";
	public static final String TAG  = GetCategories.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// A wrong-thread exception is logged and leaves result null; nothing else is caught here.
		try
		{
			result = FREObject.newObject(context.getCategories());
		}
		catch(FREWrongThreadException e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
