/*
 * Triggers context.loadAd() and returns null; no exception is caught here, so failures propagate
 * to the caller.
 */
package com.appnext.ads.functions;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class LoadAd extends AdFunction{
	
	public static final String NAME = "loadAd";

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		context.loadAd();
		
		return null;
	}

}
