// Stand-in for the Appnext SDK's interstitial configuration (an ad service, not rebuilt).
package com.appnext.ads.interstitial;

import com.appnext.core.Configuration;

public class InterstitialConfig extends Configuration {
    public String creativeType;
    public String skipText;
    public boolean autoPlay;
}
