/*
 * Starts the context from a string first argument, plus the raw second FREObject when exactly two
 * arguments arrive.
 */
package com.appnext.ads.functions;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class Init extends AdFunction{
	
	public static final String NAME = "init";
	private static final String TAG  = Init.class.getSimpleName();

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		try
		{
			// Three arguments take the else branch and drop the extras; zero arguments throw on
			// args[0] and are only logged.
			if(args.length == 2)context.init(args[0].getAsString(), args[1]);
			else context.init(args[0].getAsString());
		}
		catch(Exception e)
		{
			Log.e(TAG, NAME, e);
		}
		return null;
	}

}
