/*
 * Passes the first argument, read as a string, to the video ad context as its progress color, and
 * returns null.
 */
package com.appnext.ads.functions.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.VideoAdContext;

public class SetProgressColor extends AdFunction {
    public static final String NAME = "setProgressColor";
    private static final String TAG = SetProgressColor.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // An empty args array or a non-string value throws inside this block, and the error is
        // only logged.
        try {
            ((VideoAdContext) context).setProgressColor(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
