/*
 * Fetches the video length held by the video ad context and wraps it as an FREObject for the
 * ActionScript side.
 */
package com.appnext.ads.functions.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.VideoAdContext;

public class GetVideoLength extends AdFunction {
    public static final String NAME = "getVideoLength";
    private static final String TAG = GetVideoLength.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        FREObject ret = null;

        // A context that is not a VideoAdContext throws ClassCastException here, which is logged
        // and yields null.
        try {
            ret = FREObject.newObject(((VideoAdContext) context).getVideoLength());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }
}
