package com.appnext.ads;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.appnext.ads.contexts.InterstitialAdContext;
import com.appnext.ads.contexts.video.FullScreenVideoAdContext;
import com.appnext.ads.contexts.video.RewardedVideoAdContext;

/**
 * This is the Appnext Ads extension for Adobe AIR.
 * It is currently supporting:
 * Interstitials
 * FullscreenVideo
 * RewardedVideo.
 */
public class AppnextAdsExtension implements FREExtension {
    private static final String TAG = AppnextAdsExtension.class.getSimpleName();
    /**
     * These must match the type strings that ActionScript passes when it creates a context.
     */
    private static final String INTERSTITIAL = "interstitial";
    private static final String FULL_SCREEN_VIDEO = "fullScreenVideo";
    private static final String REWARDED_VIDEO = "rewardedVideo";

    /**
     * Return a new AdContext instance when called from the ActionScript code
     *
     * @param type The string by which the ActionScript code identifies the ad type
     */
    @Override
    public FREContext createContext(String type) {
        // Matching is exact and case-sensitive. Unknown types return null, and a null type throws
        // NullPointerException.
        return type.equals(INTERSTITIAL) ? new InterstitialAdContext() :
               type.equals(FULL_SCREEN_VIDEO) ? new FullScreenVideoAdContext() :
               type.equals(REWARDED_VIDEO) ? new RewardedVideoAdContext() :
               null;
    }

    /**
     * Initialize the Extension (No implementation required)
     */
    @Override
    public void initialize() {
    }

    /**
     * Dispose the Extension (No implementation required)
     */
    @Override
    public void dispose() {
    }

}
