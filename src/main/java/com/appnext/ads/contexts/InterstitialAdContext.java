/*
 * Backs the interstitial ad type: it extends the base function table with creative-type, auto-play
 * and skip-text functions and builds an AirInterstitial as the wrapped ad. When a configuration
 * object is supplied, base and interstitial properties are copied into an InterstitialConfig
 * before the ad is constructed. The extra accessors cast the shared ad field to AirInterstitial,
 * which holds because both createAd overloads return that type.
 */
package com.appnext.ads.contexts;

import android.util.Log;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.AirInterstitial;
import com.appnext.ads.functions.interstitial.GetAutoPlay;
import com.appnext.ads.functions.interstitial.GetCreativeType;
import com.appnext.ads.functions.interstitial.GetSkipText;
import com.appnext.ads.functions.interstitial.SetAutoPlay;
import com.appnext.ads.functions.interstitial.SetCreativeType;
import com.appnext.ads.functions.interstitial.SetSkipText;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.Ad;

import java.util.Map;

/**
 * Context for interstitial ads, a full-screen overlay ad.
 */
public class InterstitialAdContext extends AdContext {
    private final static String TAG = InterstitialAdContext.class.getSimpleName();

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Starts from the base table so every common function stays available.
        Map<String, FREFunction> functions = super.getFunctions();
        functions.put("setCreativeType", new SetCreativeType());
        functions.put("getCreativeType", new GetCreativeType());
        functions.put("getAutoPlay", new GetAutoPlay());
        functions.put("setAutoPlay", new SetAutoPlay());
        functions.put("getSkipText", new GetSkipText());
        functions.put("setSkipText", new SetSkipText());

        return functions;
    }

    @Override
    protected Ad createAd(String placementID) {
        return new AirInterstitial(getActivity(), placementID);
    }

    @Override
    protected Ad createAd(String placementID, FREObject freConfiguration) {
        InterstitialConfig config = new InterstitialConfig();
        // Overload resolution picks the private InterstitialConfig version here, which copies the
        // base fields and then the three interstitial ones.
        copyConfiguration(config, freConfiguration);

        return new AirInterstitial(getActivity(), placementID, config);
    }

    private void copyConfiguration(InterstitialConfig configuration, FREObject freConfiguration) {
        super.copyConfiguration(configuration, freConfiguration);

        // This try is separate from the base copy, so a missing base property does not stop these
        // fields; a missing creativeType, however, also skips skipText and autoPlay.
        try {
            configuration.creativeType = freConfiguration.getProperty("creativeType").getAsString();
            configuration.skipText = freConfiguration.getProperty("skipText").getAsString();
            configuration.autoPlay = freConfiguration.getProperty("autoPlay").getAsBool();
        } catch (Exception exception) {
            Log.e(TAG, "copyConfiguration", exception);
        }
    }

    // region setCreativeType
    public void setCreativeType(String creativeType) {
        ((AirInterstitial)ad).setCreativeType(creativeType);
    }

    public String getCreativeType() {
        return ((AirInterstitial)ad).getCreativeType();
    }
    // endregion

    // region setSkipText
    public void setSkipText(String skipText) {
        ((AirInterstitial)ad).setSkipText(skipText);
    }

    public String getSkipText() {
        return ((AirInterstitial)ad).getSkipText();
    }
    // endregion

    // region setAutoPlay
    public void setAutoPlay(Boolean autoPlay) {
        ((AirInterstitial)ad).setAutoPlay(autoPlay);
    }

    /**
     * Returns the boxed value from the ad's isAutoPlay, matching the Boolean that setAutoPlay
     * takes.
     */
    public Boolean getAutoPlay() {
        return ((AirInterstitial)ad).isAutoPlay();
    }
    // endregion
}
