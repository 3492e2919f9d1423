// Stand-in for the Appnext SDK's full-screen video configuration (an ad service, not rebuilt).
package com.appnext.ads.fullscreen;

public class FullscreenConfig extends VideoConfig {
}
