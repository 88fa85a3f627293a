package com.obtania.f2.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class OnClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when at least a second has passed since the last accepted click (the click may go on),
     * false for a tap that comes too soon after it.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // a clock that went back (a new boot) also lets the click through
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
