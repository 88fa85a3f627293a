package com.obtania.f2.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROM apart by its system properties, to pick the push service.
 */
public class RomUtils {
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION));
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is called by reflection. An unset or
     * unreadable property reads as "".
     */
    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            FLog.w("RomUtils", "read " + key + " failed: " + e);
            return "";
        }
    }
}
