package com.obtania.f2.utils;

import android.content.res.Resources;

import com.obtania.f2.FApplication;

/**
 * Screen measures.
 */
public class ScreenUtils {
    /**
     * The status bar height in pixels, from the system dimension, or 0 when the system has none.
     */
    public static int getStatusBarHeight() {
        Resources res = FApplication.getContext().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }
}
