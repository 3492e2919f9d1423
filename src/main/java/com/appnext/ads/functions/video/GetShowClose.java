/*
 * Returns the video ad context's show-close value to ActionScript, wrapped in a new FREObject; the
 * args array is never read.
 */
package com.appnext.ads.functions.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.VideoAdContext;

public class GetShowClose extends AdFunction {
    public static final String NAME = "getShowClose";
    private static final String TAG = GetShowClose.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Null is returned when anything in the try block fails, after the error is logged under
        // NAME.
        FREObject ret = null;

        try {
            ret = FREObject.newObject(((VideoAdContext) context).getShowClose());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }
}
