// Stand-in for the Appnext SDK's video configuration (an ad service, not rebuilt).
package com.appnext.ads.fullscreen;

import com.appnext.core.Configuration;

public class VideoConfig extends Configuration {
    public String progressColor;
    public String progressType;
    public long closeDelay;
    public boolean showClose;
}
