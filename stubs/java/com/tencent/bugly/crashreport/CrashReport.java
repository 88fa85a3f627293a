// Stand-in for Bugly's crash reporter (the served SDK uploads to Bugly's servers and ends the process on a background exception): a plain service that reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
