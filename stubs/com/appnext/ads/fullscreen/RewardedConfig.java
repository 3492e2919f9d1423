// Stand-in for the Appnext SDK's rewarded video configuration (an ad service, not rebuilt).
package com.appnext.ads.fullscreen;

public class RewardedConfig extends VideoConfig {
}
