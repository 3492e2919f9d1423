package com.appnext.ads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base function.
 * Used to hide the cast to ad context in all supported function
 */
public abstract class AdFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] freObjects) {
        // Throws ClassCastException if this function is registered on a context that is not an
        // AdContext.
        return callAd((AdContext) context, freObjects);
    }

    /**
     * Subclasses get the context already cast and the raw ActionScript arguments.
     */
    protected abstract FREObject callAd(AdContext context, FREObject[] freObjects);
}
