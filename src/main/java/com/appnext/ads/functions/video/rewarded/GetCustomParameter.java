/*
 * Wraps the custom parameter stored on a rewarded video ad context in an FREObject so the
 * ActionScript caller can read it.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class GetCustomParameter extends AdFunction {
    public static final String NAME = "getCustomParameter";
    public static final String TAG = GetCustomParameter.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        FREObject ret = null;

        try {
            // Any exception from the cast or from newObject is caught below, so the call logs and
            // returns null instead of throwing.
            ret = FREObject.newObject(((RewardedVideoAdContext) context).getCustomParameter());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }

}
