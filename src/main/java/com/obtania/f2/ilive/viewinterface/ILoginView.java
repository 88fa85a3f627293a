package com.obtania.f2.ilive.viewinterface;

/**
 * Told by LoginHelper how the IM and iLive login ended.
 */
public interface ILoginView {

    void onLoginSDKSuccess();

    void onLoginSDKFailed(int code, String msg);
}
