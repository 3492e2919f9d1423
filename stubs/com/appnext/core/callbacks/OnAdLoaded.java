// Stand-in for the Appnext SDK's ad callback OnAdLoaded (an ad service, not rebuilt).
package com.appnext.core.callbacks;

/**
 * Called when an ad is loaded.
 */
public interface OnAdLoaded {
    void adLoaded();
}
