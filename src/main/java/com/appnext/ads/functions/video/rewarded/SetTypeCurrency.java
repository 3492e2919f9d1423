/*
 * Sets the reward type currency on a rewarded video ad context from the first argument as a
 * string, returning null.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class SetTypeCurrency extends AdFunction {
    public static final String NAME = "setTypeCurrency";
    public static final String TAG = SetTypeCurrency.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Maps to setRewardTypeCurrency; a missing argument or a wrong context type throws here
        // and is only logged.
        try {
            ((RewardedVideoAdContext) context).setRewardTypeCurrency(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
