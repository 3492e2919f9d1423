// Stand-in for the Appnext SDK's full-screen video ad for AIR (an ad service, not rebuilt).
package com.appnext.ads;

import android.app.Activity;

import com.appnext.ads.fullscreen.FullscreenConfig;
import com.appnext.ads.fullscreen.Video;

public class AirFullscreenVideo extends Video {
    public AirFullscreenVideo(Activity activity, String placementID) {
        this(activity, placementID, new FullscreenConfig());
    }

    public AirFullscreenVideo(Activity activity, String placementID, FullscreenConfig config) {
        super(activity, placementID, config);
    }
}
