/*
 * Hides the status and navigation bars of an Activity on API 19 and later, and does nothing on
 * older versions.
 */
package com.norratra.dev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ImmersiveMode {
    Activity activity;

    public ImmersiveMode(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint({ "NewApi", "InlinedApi" })
    public void SetImmersiveMode() {
        // The immersive sticky flag exists only from KITKAT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // With sticky immersive, a swipe shows the bars for a while and then they hide
                    // again. The flags go on the content's root view inside runOnUiThread because
                    // view calls belong on the UI thread.
                    int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

                    activity.findViewById(android.R.id.content).getRootView().setSystemUiVisibility(flags);
                }
            });
        }
    }
}
