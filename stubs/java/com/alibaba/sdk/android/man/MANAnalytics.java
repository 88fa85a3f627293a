// Stand-in for Alibaba MAN analytics: nothing is sent; account events are recorded as hits of the default tracker.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MANAnalytics {
    private final MANTracker mDefaultTracker = new MANTracker();
    private String mAppVersion;
    private boolean mAutoPageTrack = true;

    MANAnalytics() {
    }

    /**
     * Both arguments are ignored and nothing starts in this stub, whereas MAN's init starts the
     * SDK's reporting.
     */
    public void init(Application application, Context context) {
    }

    public void turnOffAutoPageTrack() {
        mAutoPageTrack = false;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public MANTracker getDefaultTracker() {
        return mDefaultTracker;
    }

    public void userRegister(String userId) {
        Map<String, String> hit = new HashMap<>();
        hit.put("event", "userRegister");
        hit.put("userId", userId);
        mDefaultTracker.send(hit);
    }

    public void updateUserAccount(String userId, String userNick) {
        Map<String, String> hit = new HashMap<>();
        hit.put("event", "updateUserAccount");
        hit.put("userId", userId);
        hit.put("userNick", userNick);
        mDefaultTracker.send(hit);
    }
}
