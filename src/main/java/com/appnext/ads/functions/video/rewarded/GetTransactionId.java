/*
 * Returns the rewarded video ad context's transaction id as an FREObject; the args array is
 * unused.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class GetTransactionId extends AdFunction {
    public static final String NAME = "getTransactionId";
    public static final String TAG = GetTransactionId.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Remains null on failure, and the caller receives that null in place of a value.
        FREObject ret = null;

        try {
            ret = FREObject.newObject(((RewardedVideoAdContext) context).getTransactionId());
        } catch (Exception e) {
            // NAME is the log message, so the log line names the function that failed.
            Log.e(TAG, NAME, e);
        }

        return ret;
    }

}
