/*
 * Checks that DeviceInfo takes the device id from the telephony manager and falls back to
 * Settings.Secure ANDROID_ID when that id is empty. It also checks that the MAC comes from the
 * Wi-Fi connection info, and that both getters return null when system services throw.
 */
package com.norratra.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void deviceIdFallsBackToAndroidId() {
        DeviceInfo info = new DeviceInfo(activity);
        // The shadow is taken from the manager that DeviceInfo itself exposes, so the value set
        // here is the one getDeviceId reads.
        shadowOf(info.getTelephonyManager()).setDeviceId("860000000000001");
        assertEquals("860000000000001", info.getDeviceId());

        // An empty id is expected to count as missing and trigger the ANDROID_ID fallback set on
        // the next line.
        shadowOf(info.getTelephonyManager()).setDeviceId("");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", info.getDeviceId());
    }

    @Test
    public void macComesFromWifiConnection() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        // Registering the info on the shadow WifiManager makes its getConnectionInfo return it.
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertEquals("02:11:22:33:44:55", new DeviceInfo(activity).getMac());
    }

    @Test
    public void failingServicesGiveNull() {
        // Every getSystemService call throws here, and both getters are expected to return null
        // rather than let the exception escape.
        DeviceInfo info = new DeviceInfo(new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                throw new IllegalStateException(name);
            }
        });
        assertNull(info.getDeviceId());
        assertNull(info.getMac());
    }
}
