/*
 * Returns the context's button color to ActionScript, converted through FREObject.newObject.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetButtonColor extends AdFunction{
	
	public static final String NAME = "getButtonColor";
	private static final String TAG  = GetButtonColor.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// Any exception, from the getter or from the conversion, is logged under NAME and the
		// method returns null instead.
		try
		{
			result = FREObject.newObject(context.getButtonColor());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
