// Stand-in for the Appnext SDK's interstitial ad for AIR (an ad service, not rebuilt): no ad is shown.
package com.appnext.ads;

import android.app.Activity;

import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.Ad;

/**
 * Showing this ad only closes it or reports an error, as the Ad stub does; the Appnext SDK shows
 * an interstitial.
 */
public class AirInterstitial extends Ad {
    public AirInterstitial(Activity activity, String placementID) {
        this(activity, placementID, new InterstitialConfig());
    }

    public AirInterstitial(Activity activity, String placementID, InterstitialConfig config) {
        super(activity, placementID, config);
    }

    private InterstitialConfig interstitialConfig() {
        return (InterstitialConfig) config;
    }

    public void setCreativeType(String creativeType) {
        interstitialConfig().creativeType = creativeType;
    }

    public String getCreativeType() {
        return interstitialConfig().creativeType;
    }

    public void setSkipText(String skipText) {
        interstitialConfig().skipText = skipText;
    }

    public String getSkipText() {
        return interstitialConfig().skipText;
    }

    public void setAutoPlay(boolean autoPlay) {
        interstitialConfig().autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return interstitialConfig().autoPlay;
    }
}
