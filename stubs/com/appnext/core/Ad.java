// Stand-in for the Appnext SDK's ad (an ad service, not rebuilt): no network, no ad is shown.
package com.appnext.core;

import android.app.Activity;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Keeps its placement id and its settings, starting from the configuration it is built with.
 * loadAd() marks it loaded; showAd() closes a loaded ad at once and reports an error otherwise.
 */
public abstract class Ad {
    protected final Configuration config;
    private final String placementID;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    protected Ad(Activity activity, String placementID, Configuration config) {
        this.placementID = placementID;
        this.config = config;
    }

    public void loadAd() {
        loaded = true;
        if (onAdLoaded != null) onAdLoaded.adLoaded();
    }

    public void showAd() {
        if (!loaded) {
            if (onAdError != null) onAdError.adError("Ad not loaded: call loadAd first");
            return;
        }
        if (onAdClosed != null) onAdClosed.onAdClosed();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        // No ad is shown here, so none is ever clicked.
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setButtonText(String buttonText) {
        config.buttonText = buttonText;
    }

    public String getButtonText() {
        return config.buttonText;
    }

    public void setButtonColor(String buttonColor) {
        config.buttonColor = buttonColor;
    }

    public String getButtonColor() {
        return config.buttonColor;
    }

    public void setCategories(String categories) {
        config.categories = categories;
    }

    public String getCategories() {
        return config.categories;
    }

    public void setMute(boolean mute) {
        config.mute = mute;
    }

    public boolean getMute() {
        return config.mute;
    }

    public void setPostback(String postback) {
        config.postback = postback;
    }

    public String getPostback() {
        return config.postback;
    }

    public void setBackButtonCanClose(boolean backButtonCanClose) {
        config.backButtonCanClose = backButtonCanClose;
    }

    public boolean isBackButtonCanClose() {
        return config.backButtonCanClose;
    }
}
