// Stand-in for the Adobe AIR runtime's extension context (com.adobe.fre); the runtime itself is not rebuilt.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/**
 * A context created by an extension. The runtime reads its functions by name and gives it the
 * Activity that hosts the AIR application.
 */
public abstract class FREContext {
    private Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /**
     * The host's part: the runtime hands the context its Activity before the functions are called.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
