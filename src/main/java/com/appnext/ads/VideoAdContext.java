/*
 * Adds video-end notification and video configuration fields on top of the base ad context;
 * subclasses must create an ad that is a Video, because addEvents casts to it.
 */
package com.appnext.ads;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.appnext.ads.fullscreen.Video;
import com.appnext.ads.fullscreen.VideoConfig;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Abstract class used to manage and create videos using the AdContext
 */
public abstract class VideoAdContext extends AdContext implements OnVideoEnded {
    private final static String TAG = VideoAdContext.class.getSimpleName();

    // region Events
    @Override
    protected void addEvents() {
        // Base callbacks are registered first, then the video-ended callback, which queues its
        // event with an empty message.
        super.addEvents();
        ((Video)ad).setOnVideoEndedCallback(this);
    }

    @Override
    public void videoEnded() {
        dispatchEvent("videoEnded");
    }

    protected void copyConfiguration(VideoConfig configuration, FREObject freConfiguration) {
        // Base fields are copied inside their own try block first, so a failure there still lets
        // these four video fields be copied.
        super.copyConfiguration(configuration, freConfiguration);

        try {
            configuration.progressColor = freConfiguration.getProperty("progressColor").getAsString();
            configuration.progressType = freConfiguration.getProperty("progressType").getAsString();
            configuration.closeDelay = freConfiguration.getProperty("closeDelay").getAsInt();
            configuration.showClose = freConfiguration.getProperty("showClose").getAsBool();
        } catch (Exception exception) {
            Log.e(TAG, "copyConfiguration", exception);
        }
    }
    // endregion
}
