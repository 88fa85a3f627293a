// Stand-in for iLive's login manager: iLive shares the IM client's login (same identifier and sig) and passes on a forced offline.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final String MODULE = "ILiveLogin";
    /** Reported to TILVBStatusListener when the relay drops the login (signed in elsewhere). */
    private static final int ERR_KICK_OUT = 70013;
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    private volatile String myUserId;
    private TILVBStatusListener statusListener;

    private ILiveLoginManager() {
        TIMManager.getInstance().setSdkStatusListener(() -> {
            myUserId = null;
            if (statusListener != null) {
                statusListener.onForceOffline(ERR_KICK_OUT, "forced offline");
            }
        });
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public boolean isLogin() {
        String id = myUserId;
        return id != null && id.equals(TIMManager.getInstance().getLoginUser());
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    /** Signs in to iLive: reuses the IM login of the same identifier, or makes it. */
    public void iLiveLogin(String identifier, String userSig, ILiveCallBack callBack) {
        if (identifier.equals(TIMManager.getInstance().getLoginUser())) {
            myUserId = identifier;
            new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(null));
            return;
        }
        TIMUser user = new TIMUser();
        user.setIdentifier(identifier);
        TIMManager.getInstance().login(0, user, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                myUserId = identifier;
                callBack.onSuccess(null);
            }
        });
    }

    /** Leaves iLive; the IM login is left to the IM client's own logout. */
    public void iLiveLogout(ILiveCallBack callBack) {
        myUserId = null;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(null));
    }
}
