/*
 * Calls context.showAd() without reading args and without exception handling, then returns null.
 */
package com.appnext.ads.functions;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class ShowAd extends AdFunction{
	
	public static final String NAME = "showAd";

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		context.showAd();
		
		return null;
	}

}
