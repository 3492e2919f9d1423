/*
 * Returns the context's placement ID to ActionScript as an FREObject.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetPlacementID extends AdFunction{
	
	public static final String NAME = "getPlacementID";
	private static final String TAG  = GetPlacementID.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// Catching Exception means any failure in the getter or in newObject is logged and turned
		// into a null result.
		try
		{
			result = FREObject.newObject(context.getPlacementID());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
