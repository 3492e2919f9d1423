// Stand-in for the Appnext SDK's install tracking (the maker's own SDK, not rebuilt): it only logs what it is given.
package com.appnext.appnextsdk;

import android.app.Activity;
import android.util.Log;

public class AppnextTrack {
    private static final String TAG = AppnextTrack.class.getSimpleName();

    public static void track(Activity activity) {
        Log.i(TAG, "track " + activity);
    }

    public static void postInstall(Activity activity, String id) {
        Log.i(TAG, "postInstall " + id + " " + activity);
    }
}
