package com.obtania.f2.utils;

import android.text.TextUtils;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserStatusEvent;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.ilive.viewinterface.ILoginView;
import com.obtania.f2.ilive.viewinterface.ILogoutView;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.message.business.InitBusiness;
import com.obtania.f2.message.business.LoginBusiness;
import com.obtania.f2.message.event.MessageEvent;
import com.obtania.f2.message.event.RefreshEvent;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUserConfig;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Signs the user in to and out of the IM client and iLive with the uid and the imToken the server
 * issued, and keeps the last account login result for the screens that finish a sign-up.
 */
public class LoginHelper {

    private static final String TAG = "LoginHelper";
    private static final String IS_LOGIN_SUCCEED = "IS_LOGIN_SUCCEED";
    private static final String XIAOMI_PUSH_REGID = "xiaomi_push_regId";
    private static final String HUAWEI_PUSH_TOKEN = "huawei_push_token";

    private static volatile LoginHelper INSTANCE = null;

    private ILoginView mLoginView;
    private ILogoutView mLogoutView;
    private LoginResult mLoginResult;

    /**
     * Sets up the IM client, and registers the refresh and user-status listeners it calls after
     * every login.
     */
    private LoginHelper() {
        InitBusiness.start(FApplication.getContext());
        TIMManager.getInstance().setUserConfig(new TIMUserConfig()
                .setRefreshListener(RefreshEvent.getInstance())
                .setUserStatusListener(() -> {
                    // 其他端登录，被迫下线
                    FLog.w(TAG, "forced offline");
                    UserStatusEvent event = new UserStatusEvent();
                    event.setType(UserStatusEvent.Type.KICKED);
                    EventBus.getDefault().post(event);
                }));
    }

    public static LoginHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * True while iLive, and with it the IM client, is signed in.
     */
    public static boolean isLogin() {
        return ILiveLoginManager.getInstance().isLogin();
    }

    public void setLoginView(ILoginView loginView) {
        mLoginView = loginView;
    }

    public void setLogoutView(ILogoutView logoutView) {
        mLogoutView = logoutView;
    }

    public LoginResult getLoginResult() {
        return mLoginResult;
    }

    /**
     * Kept for the screens that finish a sign-up (phone binding, profile); set by the login flow.
     */
    public void setLoginResult(LoginResult loginResult) {
        mLoginResult = loginResult;
    }

    /**
     * IM first, then iLive with the same identifier and sig. Success is remembered for the next
     * start and reported to the login view.
     */
    public void login(final String identifier, final String userSig) {
        LoginBusiness.loginIm(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                FLog.e(TAG, "IM login failed: " + code + " " + desc);
                loginFailed(code, desc);
            }

            @Override
            public void onSuccess() {
                ILiveLoginManager.getInstance().iLiveLogin(identifier, userSig, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        FLog.d(TAG, "login succeed: " + identifier);
                        DataInitHelper.getInstance().getACache().put(IS_LOGIN_SUCCEED, true);
                        // New messages go through MessageEvent from now on, also before any chat screen opens.
                        MessageEvent.getInstance();
                        initMiuiPushSdk();
                        initHuaWeiPushSdk();
                        EventBus.getDefault().post(new AppEvent(AppEvent.Type.RELOGIN_ILIVE));
                        if (mLoginView != null) {
                            mLoginView.onLoginSDKSuccess();
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        FLog.e(TAG, "iLive login failed: " + module + " " + errCode + " " + errMsg);
                        loginFailed(errCode, errMsg);
                    }
                });
            }
        });
    }

    private void loginFailed(int code, String msg) {
        if (mLoginView != null) {
            mLoginView.onLoginSDKFailed(code, msg);
        }
    }

    /**
     * The user leaves: iLive and IM sign out, and the app is told (UserStatusEvent LOGOUT).
     */
    public void logout() {
        DataInitHelper.getInstance().getACache().put(IS_LOGIN_SUCCEED, false);
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        if (mLogoutView != null) {
                            mLogoutView.onLogoutSDKFailed("IM", code, desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        UserStatusEvent event = new UserStatusEvent();
                        event.setType(UserStatusEvent.Type.LOGOUT);
                        EventBus.getDefault().post(event);
                        if (mLogoutView != null) {
                            mLogoutView.onLogoutSDKSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (mLogoutView != null) {
                    mLogoutView.onLogoutSDKFailed(module, errCode, errMsg);
                }
            }
        });
    }

    /**
     * After the session was ended elsewhere (signed in on another device, token expired): signs
     * out quietly, without another status event.
     */
    public void offline() {
        DataInitHelper.getInstance().getACache().put(IS_LOGIN_SUCCEED, false);
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        FLog.e(TAG, "IM logout failed: " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        FLog.d(TAG, "offline");
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                FLog.e(TAG, "iLive logout failed: " + errCode + " " + errMsg);
            }
        });
    }

    /**
     * Hands the Xiaomi push regId, when there is one, to the IM client for offline pushes.
     */
    public void initMiuiPushSdk() {
        String regId = DataInitHelper.getInstance().getACache().getAsString(XIAOMI_PUSH_REGID);
        if (!TextUtils.isEmpty(regId)) {
            TIMManager.getInstance().setOfflinePushToken(regId);
        }
    }

    /**
     * Hands the Huawei push token, when there is one, to the IM client for offline pushes.
     */
    public void initHuaWeiPushSdk() {
        String token = DataInitHelper.getInstance().getACache().getAsString(HUAWEI_PUSH_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            TIMManager.getInstance().setOfflinePushToken(token);
        }
    }
}
