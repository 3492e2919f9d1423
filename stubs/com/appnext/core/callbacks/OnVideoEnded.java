// Stand-in for the Appnext SDK's ad callback OnVideoEnded (an ad service, not rebuilt).
package com.appnext.core.callbacks;

/**
 * Called when an ad has played a video to its end.
 */
public interface OnVideoEnded {
    void videoEnded();
}
