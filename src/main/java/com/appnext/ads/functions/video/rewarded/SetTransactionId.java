/*
 * Copies the first argument, read as a string, into the rewarded video ad context's transaction id
 * and returns null.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class SetTransactionId extends AdFunction {
    public static final String NAME = "setTransactionId";
    public static final String TAG = SetTransactionId.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Extra arguments are ignored because only args[0] is read; errors are logged, not
        // rethrown.
        try {
            ((RewardedVideoAdContext) context).setTransactionId(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
