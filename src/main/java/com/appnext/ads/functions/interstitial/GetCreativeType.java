/*
 * Reads the creative type from the context, cast to InterstitialAdContext, and returns it as an
 * FREObject.
 */
package com.appnext.ads.functions.interstitial;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.InterstitialAdContext;

public class GetCreativeType extends AdFunction{
	
	public static final String NAME = "getCreativeType";
	public static final String TAG  = GetCreativeType.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// A non-interstitial context or a conversion error is logged under NAME and leaves the
		// result null.
		try
		{
			result = FREObject.newObject(((InterstitialAdContext) context).getCreativeType());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
