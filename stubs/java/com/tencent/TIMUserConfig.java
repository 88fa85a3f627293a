// Stand-in for Tencent IM's per-login settings: holds the refresh and user status listeners the IM client calls.
package com.tencent;

public class TIMUserConfig {
    TIMRefreshListener refreshListener;
    TIMUserStatusListener userStatusListener;

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }
}
