/*
 * Native extension entry point whose initialize and dispose hooks are empty, so its only work is
 * building contexts.
 */
package com.appnext.tracking;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppnextTrackingExtension implements FREExtension {

	@Override
	public void initialize() {}
	
	/**
	 * The extension ID is ignored; every call returns a fresh Context.
	 */
	@Override
	public FREContext createContext(String extId) { return new Context(); }
	
	@Override
	public void dispose() {}
}
