/*
 * Reads the progress color from a video ad context and hands it back to ActionScript as a new
 * FREObject, ignoring any call arguments.
 */
package com.appnext.ads.functions.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.VideoAdContext;

public class GetProgressColor extends AdFunction {
    public static final String NAME = "getProgressColor";
    private static final String TAG = GetProgressColor.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Stays null if the cast or the conversion throws, so the caller then receives null.
        FREObject ret = null;

        try {
            ret = FREObject.newObject(((VideoAdContext) context).getProgressColor());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }
}
