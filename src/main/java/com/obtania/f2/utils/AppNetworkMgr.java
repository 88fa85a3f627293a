/*
 * Answers from the ConnectivityManager's active network whether the device is online and whether
 * that link is cellular.
 */
package com.obtania.f2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network.
 */
public class AppNetworkMgr {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the system service both checks report not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is cellular data.
     */
    public static boolean isMobileByType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Wi-Fi or any other connected type returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
