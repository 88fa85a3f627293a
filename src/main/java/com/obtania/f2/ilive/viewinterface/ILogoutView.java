package com.obtania.f2.ilive.viewinterface;

/**
 * Told by LoginHelper how the IM and iLive logout ended.
 */
public interface ILogoutView {

    void onLogoutSDKSuccess();

    void onLogoutSDKFailed(String module, int code, String msg);
}
