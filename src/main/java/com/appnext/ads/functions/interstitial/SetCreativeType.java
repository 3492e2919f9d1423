/*
 * Passes the first argument, as a string, to setCreativeType on the context cast to
 * InterstitialAdContext.
 */
package com.appnext.ads.functions.interstitial;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.InterstitialAdContext;

public class SetCreativeType extends AdFunction{
	
	public static final String NAME = "setCreativeType";
	public static final String TAG  = SetCreativeType.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		// The cast is evaluated before the argument, so a wrong context type fails first; either
		// failure is logged and null returned.
		try
		{
			((InterstitialAdContext) context).setCreativeType(args[0].getAsString());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		
		return null;
	}

}
