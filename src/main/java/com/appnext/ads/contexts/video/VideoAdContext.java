/*
 * Middle layer for video ad types: it adds progress-color, video-length and show-close functions
 * to the base function table, subscribes to the video-ended callback and copies video
 * configuration fields. Every video accessor casts the shared ad field to Video, so subclasses
 * must return a Video from createAd. The close button can be toggled alone or together with a
 * delay.
 */
package com.appnext.ads.contexts.video;

import android.util.Log;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appnext.ads.AdContext;
import com.appnext.ads.fullscreen.Video;
import com.appnext.ads.fullscreen.VideoConfig;
import com.appnext.ads.functions.video.GetProgressColor;
import com.appnext.ads.functions.video.GetShowClose;
import com.appnext.ads.functions.video.GetVideoLength;
import com.appnext.ads.functions.video.SetProgressColor;
import com.appnext.ads.functions.video.SetShowClose;
import com.appnext.ads.functions.video.SetVideoLength;
import com.appnext.core.callbacks.OnVideoEnded;

import java.util.Map;

/**
 * Abstract class used to manage and create videos using the AdContext
 */
public abstract class VideoAdContext extends AdContext implements OnVideoEnded {
    private final static String TAG = VideoAdContext.class.getSimpleName();

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Super runs first so the base functions remain; the six video names do not clash with any
        // base name.
        Map<String, FREFunction> functions = super.getFunctions();
        functions.put("getProgressColor", new GetProgressColor());
        functions.put("setProgressColor", new SetProgressColor());
        functions.put("getVideoLength", new GetVideoLength());
        functions.put("setVideoLength", new SetVideoLength());
        functions.put("setShowClose", new SetShowClose());
        functions.put("getShowClose", new GetShowClose());

        return functions;
    }

    // region Events
    @Override
    protected void addEvents() {
        // The cast runs after the base registration, so if the ad is not a Video it throws here,
        // with the four base callbacks already registered.
        super.addEvents();
        ((Video) ad).setOnVideoEndedCallback(this);
    }

    @Override
    public void videoEnded() {
        // Queued like the other events, with an empty message, for getEvent to return.
        dispatchEvent("videoEnded");
    }

    protected void copyConfiguration(VideoConfig configuration, FREObject freConfiguration) {
        // Base fields are copied in their own try block first, so a failure there does not stop
        // the four video fields below.
        super.copyConfiguration(configuration, freConfiguration);

        try {
            configuration.progressColor = freConfiguration.getProperty("progressColor").getAsString();
            configuration.progressType = freConfiguration.getProperty("progressType").getAsString();
            // closeDelay is read as an int, while setShowClose takes the delay as a long.
            configuration.closeDelay = freConfiguration.getProperty("closeDelay").getAsInt();
            configuration.showClose = freConfiguration.getProperty("showClose").getAsBool();
        } catch (Exception exception) {
            Log.e(TAG, "copyConfiguration", exception);
        }
    }
    // endregion

    // region Functions
    // region ProgressColor
    public void setProgressColor(String color) {
        ((Video) ad).setProgressColor(color);
    }

    public String getProgressColor() {
        return ((Video) ad).getProgressColor();
    }
    // endregion

    // region VideoLength
    public String getVideoLength() {
        return ((Video) ad).getVideoLength();
    }

    public void setVideoLength(String videoLength) {
        ((Video) ad).setVideoLength(videoLength);
    }
    // endregion

    // region setShowClose
    public void setShowClose(boolean showClose) {
        ((Video) ad).setShowClose(showClose);
    }

    /**
     * Sets visibility and delay in one call; the one-argument form changes visibility only.
     */
    public void setShowClose(boolean showClose, long closeDelay) {
        ((Video) ad).setShowClose(showClose, closeDelay);
    }

    public boolean getShowClose() {
        return ((Video) ad).isShowClose();
    }
    // endregion
    // endregion
}
