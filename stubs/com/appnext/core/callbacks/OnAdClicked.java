// Stand-in for the Appnext SDK's ad callback OnAdClicked (an ad service, not rebuilt).
package com.appnext.core.callbacks;

/**
 * Called when an ad is clicked.
 */
public interface OnAdClicked {
    void adClicked();
}
