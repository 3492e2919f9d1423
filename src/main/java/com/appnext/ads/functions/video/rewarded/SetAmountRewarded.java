/*
 * Stores the first argument, read as a string, as the amount rewarded on a rewarded video ad
 * context, then returns null.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class SetAmountRewarded extends AdFunction {
    public static final String NAME = "setAmountRewarded";
    public static final String TAG = SetAmountRewarded.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // No number parsing happens here; missing args or a wrong context type throws and is
        // logged.
        try {
            ((RewardedVideoAdContext) context).setAmountRewarded(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
