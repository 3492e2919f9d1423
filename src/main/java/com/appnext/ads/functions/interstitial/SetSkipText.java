/*
 * Sets the skip text on an interstitial context from the first argument read as a string.
 */
package com.appnext.ads.functions.interstitial;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.InterstitialAdContext;

public class SetSkipText extends AdFunction{
	
	public static final String NAME = "setSkipText";
	public static final String TAG  = SetSkipText.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		// Every failure is swallowed after logging, so callers see the same null result as on
		// success.
		try
		{
			((InterstitialAdContext) context).setSkipText(args[0].getAsString());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		
		return null;
	}

}
