/*
 * Sets the context's button color from the first argument read as a string.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class SetButtonColor extends AdFunction{
	
	public static final String NAME = "setButtonColor";
	private static final String TAG  = SetButtonColor.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		// Conversion failures and an empty argument array are logged, and null is returned either
		// way.
		try
		{
			context.setButtonColor(args[0].getAsString());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		
		return null;
	}

}
