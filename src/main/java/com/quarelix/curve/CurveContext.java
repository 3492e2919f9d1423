/*
 * Gives the AIR runtime the table of native functions this extension exposes, keyed by the names
 * the ActionScript side calls. The table has thirteen entries. Each call to getFunctions builds a
 * new map with new handler objects, so two contexts never share a handler instance.
 */
package com.quarelix.curve;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.quarelix.curve.frefunctions.AdFunction;
import com.quarelix.curve.frefunctions.ApplicationFunction;
import com.quarelix.curve.frefunctions.ClickFunction;
import com.quarelix.curve.frefunctions.CustomEventFunction;
import com.quarelix.curve.frefunctions.DeviceParamsFunction;
import com.quarelix.curve.frefunctions.ErrorFunction;
import com.quarelix.curve.frefunctions.InitDataProvider;
import com.quarelix.curve.frefunctions.InitFunction;
import com.quarelix.curve.frefunctions.ScreenFunction;
import com.quarelix.curve.frefunctions.SocialFunction;
import com.quarelix.curve.frefunctions.TransactionFunction;
import com.quarelix.curve.frefunctions.TutorialFunction;
import com.quarelix.curve.frefunctions.UserFunction;

import java.util.HashMap;
import java.util.Map;

public class CurveContext extends FREContext {


	public CurveContext() {
		super();
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		
		// Keys must match, case included, the names used by the ActionScript caller; a name absent
		// from this map has no native handler.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		
		functions.put("init", new InitFunction());
		functions.put("initDataProvider", new InitDataProvider());
		functions.put("application", new ApplicationFunction());
		functions.put("social", new SocialFunction());
		functions.put("error", new ErrorFunction());
		functions.put("ad", new AdFunction());
		functions.put("user", new UserFunction());
		functions.put("tutorial", new TutorialFunction());
		functions.put("click", new ClickFunction());
		functions.put("screen", new ScreenFunction());
		functions.put("transaction", new TransactionFunction());
		functions.put("customEvent", new CustomEventFunction());
		
		functions.put("getDeviceParams", new DeviceParamsFunction());
		
		return functions;
	}

	/**
	 * Nothing to release, because the context keeps no fields of its own.
	 */
	@Override
	public void dispose() {
		
	}

}
