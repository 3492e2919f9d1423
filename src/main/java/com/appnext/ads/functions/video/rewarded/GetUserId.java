/*
 * Returns the user id held by a rewarded video ad context to ActionScript inside a new FREObject,
 * without reading any arguments.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class GetUserId extends AdFunction {
    public static final String NAME = "getUserId";
    public static final String TAG = GetUserId.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Null comes back when the cast or the conversion throws; the exception is logged first.
        FREObject ret = null;

        try {
            ret = FREObject.newObject(((RewardedVideoAdContext) context).getUserId());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return ret;
    }

}
