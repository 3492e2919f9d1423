// Stand-in for the Appnext SDK's ad callback OnAdClosed (an ad service, not rebuilt).
package com.appnext.core.callbacks;

/**
 * Called when an ad is closed.
 */
public interface OnAdClosed {
    void onAdClosed();
}
