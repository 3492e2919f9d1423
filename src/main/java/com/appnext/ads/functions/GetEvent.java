/*
 * Returns whatever FREObject context.getEvent() gives, unwrapped and with no exception handling,
 * so any failure reaches the caller.
 */
package com.appnext.ads.functions;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;

public class GetEvent extends AdFunction{
	
	public static final String NAME = "getEvent";

	@Override
	protected FREObject callAd(AdContext context, FREObject[] args) {
		
		return context.getEvent();
	}

}
