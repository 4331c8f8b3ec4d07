/*
 * Checks that SetImmersiveMode sets the sticky-immersive, hide-navigation and fullscreen flags on
 * the activity's root view. The main looper is idled first in case the change is posted.
 */
package com.norratra.dev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveModeTest {
    @Test
    public void hidesSystemBars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ImmersiveMode(activity).SetImmersiveMode();
        shadowOf(Looper.getMainLooper()).idle();
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        View root = activity.findViewById(android.R.id.content).getRootView();
        // Masking with the three flags ignores any other visibility bits the view carries, so only
        // the presence of these three is tested.
        assertEquals(flags, root.getSystemUiVisibility() & flags);
    }
}
