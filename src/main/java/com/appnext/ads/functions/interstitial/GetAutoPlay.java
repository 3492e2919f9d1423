/*
 * Returns the interstitial auto-play setting to ActionScript, wrapped in an FREObject.
 */
package com.appnext.ads.functions.interstitial;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.InterstitialAdContext;

public class GetAutoPlay extends AdFunction{
	
	public static final String NAME = "getAutoPlay";
	public static final String TAG  = GetAutoPlay.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		FREObject result = null;
		// The cast requires an InterstitialAdContext; any other AdContext throws
		// ClassCastException, which is caught with the rest, logged, and gives null.
		try
		{
			result = FREObject.newObject(((InterstitialAdContext) context).getAutoPlay());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		return result;
	}

}
