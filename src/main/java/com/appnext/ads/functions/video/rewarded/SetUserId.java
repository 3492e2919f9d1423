/*
 * Assigns the first argument, read as a string, as the user id on a rewarded video ad context and
 * returns null.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class SetUserId extends AdFunction {
    public static final String NAME = "setUserId";
    public static final String TAG = SetUserId.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Failures are caught and logged, so the caller gets null either way.
        try {
            ((RewardedVideoAdContext) context).setUserId(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
