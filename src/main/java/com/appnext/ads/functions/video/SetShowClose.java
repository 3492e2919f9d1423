/*
 * Forwards a show-close flag to the video ad context, plus an integer when exactly two arguments
 * arrive, and always returns null.
 */
package com.appnext.ads.functions.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.VideoAdContext;

public class SetShowClose extends AdFunction {
    public static final String NAME = "setShowClose";
    private static final String TAG = SetShowClose.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        try {
            // Two args pick the two-parameter overload; one, three or more use only args[0], and
            // zero args throws and is logged.
            if (args.length == 2) {
                ((VideoAdContext) context).setShowClose(args[0].getAsBool(), args[1].getAsInt());
            } else {
                ((VideoAdContext) context).setShowClose(args[0].getAsBool());
            }
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
