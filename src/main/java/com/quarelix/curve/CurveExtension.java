/*
 * Native-extension entry point: initialize creates a Curve that is held until dispose, and every
 * context request gets a new CurveContext whatever its type.
 */
package com.quarelix.curve;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class CurveExtension implements FREExtension {

	private	Curve	c;
	
	@Override
	public FREContext createContext(String contextType) {
		return new CurveContext();
	}

	@Override
	public void dispose() {
		c	= null;
	}

	@Override
	public void initialize() {
		c	=	new Curve();
	}

}
