/*
 * Stores the first argument, read as a boolean, as the context's back-button-can-close flag.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class SetBackButtonCanClose extends AdFunction{
	
	public static final String NAME = "setBackButtonCanClose";
	public static final String TAG  = SetBackButtonCanClose.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		// An empty args array or a non-boolean value throws here, is logged, and leaves the
		// context unchanged.
		try
		{
			context.setBackButtonCanClose(args[0].getAsBool());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		
		return null;
	}

}
