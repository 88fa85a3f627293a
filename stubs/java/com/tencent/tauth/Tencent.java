// Stand-in for the QQ open SDK: the QQ app can't be reached here, so sign-in and sharing report "QQ未安装" to the listener on the main thread; the session is kept in memory.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    private String mAccessToken;
    private long mExpiresAtMs;
    private String mOpenId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpiresAtMs;
    }

    /**
     * expiresIn is in seconds from now; one that isn't a number leaves the session invalid.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        try {
            mExpiresAtMs = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        } catch (NumberFormatException e) {
            mExpiresAtMs = 0;
        }
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void logout(Context context) {
        mAccessToken = null;
        mOpenId = null;
        mExpiresAtMs = 0;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportQQAbsent(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportQQAbsent(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportQQAbsent(listener);
    }

    /**
     * No QQ screen is ever started from here, so no activity result belongs to this SDK: false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void reportQQAbsent(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装", "the QQ app is not available")));
    }
}
