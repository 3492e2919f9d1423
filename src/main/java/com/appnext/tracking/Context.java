package com.appnext.tracking;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class Context extends FREContext {

	/**
	 * The functions are built with the context's Activity, which the runtime sets before it asks
	 * for them.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(PostInstallFunction.NAME, new PostInstallFunction(getActivity()));
		functions.put("track", new TrackFunction(getActivity()));
		return functions;
	}

	@Override
	public void dispose() {}
}
