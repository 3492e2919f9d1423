/*
 * Exposes the reward type currency of a rewarded video ad context to ActionScript as a new
 * FREObject, ignoring arguments.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class GetTypeCurrency extends AdFunction {
    public static final String NAME = "getTypeCurrency";
    public static final String TAG = GetTypeCurrency.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Stays null if the cast or the conversion throws; the exception is logged first.
        FREObject ret = null;

        try {
            // The context method is getRewardTypeCurrency, while this function's NAME is
            // getTypeCurrency.
            ret = FREObject.newObject(((RewardedVideoAdContext) context).getRewardTypeCurrency());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }

}
