/*
 * Reads the amount rewarded from a rewarded video ad context and returns it to ActionScript as a
 * new FREObject, ignoring the arguments.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class GetAmountRewarded extends AdFunction {
    public static final String NAME = "getAmountRewarded";
    public static final String TAG = GetAmountRewarded.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Left null when the context is not a RewardedVideoAdContext or the wrapping fails; that
        // error is logged.
        FREObject ret = null;

        try {
            ret = FREObject.newObject(((RewardedVideoAdContext) context).getAmountRewarded());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }

}
