// Stand-in for the Appnext SDK's ad callback OnAdError (an ad service, not rebuilt).
package com.appnext.core.callbacks;

/**
 * Called when an ad fails to load or show, with a message saying why.
 */
public interface OnAdError {
    void adError(String error);
}
