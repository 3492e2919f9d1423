/*
 * Sets the video ad context's video length from the first argument taken as a string, and returns
 * null to ActionScript.
 */
package com.appnext.ads.functions.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.VideoAdContext;

public class SetVideoLength extends AdFunction {
    public static final String NAME = "setVideoLength";
    private static final String TAG = SetVideoLength.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // The string is passed on unparsed; a missing first argument or a failed conversion is
        // caught and logged.
        try {
            ((VideoAdContext) context).setVideoLength(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
