/*
 * Creates the full-screen video ad for its context, optionally from a FullscreenConfig filled with
 * base and video properties; everything else comes from the video context in this package.
 */
package com.appnext.ads.contexts.video;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.AirFullscreenVideo;
import com.appnext.ads.fullscreen.FullscreenConfig;
import com.appnext.core.Ad;

/**
 * Fullscreen Video class
 */
public class FullScreenVideoAdContext extends VideoAdContext {
    private static final String TAG = FullScreenVideoAdContext.class.getSimpleName();

    @Override
    protected Ad createAd(String placementID) {
        return new AirFullscreenVideo(getActivity(), placementID);
    }

    @Override
    protected Ad createAd(String placementID, FREObject freConfiguration) {
        Log.i(TAG, "createAd with config");
        FullscreenConfig config = new FullscreenConfig();
        // Uses the video copyConfiguration, so only base and video properties are read.
        copyConfiguration(config, freConfiguration);

        return new AirFullscreenVideo(getActivity(), placementID, config);
    }
}
