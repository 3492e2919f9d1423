/*
 * Sets auto-play on an interstitial context from the first argument read as a boolean.
 */
package com.appnext.ads.functions.interstitial;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.InterstitialAdContext;

public class SetAutoPlay extends AdFunction{
	
	public static final String NAME = "setAutoPlay";
	public static final String TAG  = SetAutoPlay.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		// A wrong context type, empty args or a non-boolean argument lands in the catch and skips
		// the setter.
		try
		{
			((InterstitialAdContext) context).setAutoPlay(args[0].getAsBool());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		
		return null;
	}

}
