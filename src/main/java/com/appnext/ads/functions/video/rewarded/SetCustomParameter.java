/*
 * Sets the rewarded video ad context's custom parameter from args[0] as a string; the value sent
 * back is always null.
 */
package com.appnext.ads.functions.video.rewarded;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AdFunction;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

public class SetCustomParameter extends AdFunction {
    public static final String NAME = "setCustomParameter";
    public static final String TAG = SetCustomParameter.class.getSimpleName();

    @Override
    protected FREObject callAd(AdContext context, FREObject[] args) {

        // Any failure, such as an empty args array or a non-string argument, is logged and
        // otherwise swallowed.
        try {
            ((RewardedVideoAdContext) context).setCustomParameter(args[0].getAsString());
        } catch (Exception e) {
            Log.e(TAG, NAME, e);
        }

        return null;
    }

}
