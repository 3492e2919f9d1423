// Stand-in for the Appnext SDK's video ad (an ad service, not rebuilt): no video is played.
package com.appnext.ads.fullscreen;

import android.app.Activity;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * A video ad: showing a loaded one ends its video at once, then closes it.
 */
public abstract class Video extends Ad {
    private OnVideoEnded onVideoEnded;
    private String videoLength;

    protected Video(Activity activity, String placementID, VideoConfig config) {
        super(activity, placementID, config);
    }

    @Override
    public void showAd() {
        if (isAdLoaded() && onVideoEnded != null) onVideoEnded.videoEnded();
        super.showAd();
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    private VideoConfig videoConfig() {
        return (VideoConfig) config;
    }

    public void setProgressColor(String progressColor) {
        videoConfig().progressColor = progressColor;
    }

    public String getProgressColor() {
        return videoConfig().progressColor;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setShowClose(boolean showClose) {
        videoConfig().showClose = showClose;
    }

    public void setShowClose(boolean showClose, long closeDelay) {
        videoConfig().showClose = showClose;
        videoConfig().closeDelay = closeDelay;
    }

    public boolean isShowClose() {
        return videoConfig().showClose;
    }
}
