/*
 * Reads device identifiers through the telephony and Wi-Fi system services, which are fetched once
 * in the constructor. getDeviceId and getMac catch any exception and return null rather than
 * throw.
 */
package com.norratra.dev;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {
    Context context;
    TelephonyManager tm;
    WifiManager wm;

    public DeviceInfo(Context context) {
        try {
            this.context = context;

            // If a lookup throws, the trace is printed and the remaining managers stay null, so
            // later getters fail into their catch and return null.
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceId() {
        String result = null;

        try {
            // A null or empty result falls back to ANDROID_ID, and any exception, including one
            // from a null tm, yields null.
            result = tm.getDeviceId();

            // 有些平板没有内置SIM卡, 所以用imei号可能为空, 这种采用设备相应的id
            if (TextUtils.isEmpty(result)) {
                // 如果返回的值为空, 将用Secure.getString(ANDROID_ID)来获取
                result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public String getMac() {
        String result = null;

        try {
            WifiInfo wi = wm.getConnectionInfo();
            // A null wm or null connection info throws inside the try, so the method returns null.
            result = wi.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Can be null if the constructor's lookup failed.
     */
    public TelephonyManager getTelephonyManager() {
    	return tm;
    }
}
