/*
 * Runs Weibo login as a short-lived screen: onCreate starts authorization at once, and the result
 * goes to ShareLoginHelper before the activity finishes. A valid token is passed with an empty
 * message. An invalid token, a cancel or a failure passes null with a message. For SSO, the reply
 * arrives in onActivityResult, which hands it to the SsoHandler so the listener can run.
 */
package com.obtania.f2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.manager.ShareLoginHelper;
import com.obtania.f2.utils.FLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class SinaLoginActivity extends BaseActivity {

    private SsoHandler mSsoHandler;
    /**
     * Token from the latest onSuccess. It is only checked for validity before being passed on.
     */
    private Oauth2AccessToken mAccessToken;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, SinaLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_f2);


        // 创建微博实例
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            mAccessToken = token;
            // Even on onSuccess, isSessionValid decides whether success or failure is reported.
            if (mAccessToken.isSessionValid()) {
                FLog.d(TAG, "授权成功...sina。。。");
                ShareLoginHelper.getInstance().notifySinaLoginChanged(token, "");

            } else {
                ShareLoginHelper.getInstance().notifySinaLoginChanged(null, "微博登录授权失败");
            }
            // Every callback path finishes the activity, so it never stays open after a result.
            finish();
        }

        @Override
        public void cancel() {
            FLog.d(TAG, "取消授权---sina---");
            ShareLoginHelper.getInstance().notifySinaLoginChanged(null, "微博登录授权取消");
            finish();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            FLog.d(TAG, "授权onFailure---sina---");
            ShareLoginHelper.getInstance().notifySinaLoginChanged(null, errorMessage.getErrorMessage());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        // 重要：发起 SSO 登录的 Activity 必须重写 onActivityResults
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
