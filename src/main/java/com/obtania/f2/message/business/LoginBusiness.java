/*
 * Static wrappers for IM SDK login and logout. Login builds a TIMUser from the fixed account type
 * and app id plus the caller's identifier, then hands it and the user signature to the SDK, whose
 * result comes back through the supplied callback.
 */
package com.obtania.f2.message.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

/**
 * 登录登出
 */
public class LoginBusiness {

    private static final String TAG = "LoginBusiness";

    // IM 服务的账号类型与应用 ID（占位值）
    private static final int ACCOUNT_TYPE = 0;
    private static final int SDK_APPID = 0;

    private LoginBusiness(){}

    /**
     * 登录app
     */
    public static void loginIm(final String identify, final String userSig, TIMCallBack timCallBack){
        // With a null identifier or signature the method returns at once, and the callback is
        // never invoked.
        if (identify == null || userSig == null) {
            return;
        }

        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(SDK_APPID));
        user.setIdentifier(identify);

        TIMManager.getInstance().login(SDK_APPID, user, userSig, timCallBack);
    }

    /**
     * 登出IMSDK
     * @param timCallBack
     */
    public static void logout(TIMCallBack timCallBack){
        TIMManager.getInstance().logout(timCallBack);
    }
}
