/*
 * Runs a QQ login through the Tencent SDK on a short-lived screen. onCreate starts the login only
 * when no session is valid, and onActivityResult hands the SDK's result back to a
 * QQLoginUiListener. The listener reports the outcome to ShareLoginHelper and finishes the screen,
 * and onDestroy logs the SDK out.
 */
package com.obtania.f2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.manager.ShareLoginHelper;
import com.obtania.f2.utils.FLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginActivity extends BaseActivity {

    private Tencent mTencent;


    /**
     * Each outcome (success, failure or cancel) notifies ShareLoginHelper and then finishes the
     * activity; failures pass an empty id and token, an expiry of 0 and a message.
     */
    class QQLoginUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            FLog.d(TAG, "授权完成");

            try {
                JSONObject obj = new JSONObject(o.toString());
                String token = obj.optString("access_token");
                String expires = obj.optString("expires_in");
                String openId = obj.optString("openid");

                // Success needs all three fields to be non-empty.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId)) {

                    ShareLoginHelper.getInstance().notifyQQLoginChanged("", "", 0L, "QQ登录鉴权失败");

                } else {

                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);
                    QQ_uid = openId;
                    // expires_in must parse as a long; a non-numeric value throws, and the catch
                    // block reports it as an auth failure.
                    ShareLoginHelper.getInstance().notifyQQLoginChanged(QQ_uid, token, Long.valueOf(expires), "");
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                ShareLoginHelper.getInstance().notifyQQLoginChanged("", "", 0L, "QQ登录鉴权失败");
            }
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            FLog.d(TAG, "onError:" + "code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            ShareLoginHelper.getInstance().notifyQQLoginChanged("", "", 0L, uiError.errorMessage);

            finish();

        }

        @Override
        public void onCancel() {
            FLog.d(TAG, "onCancel");
            ShareLoginHelper.getInstance().notifyQQLoginChanged("", "", 0L, "QQ登录鉴权取消");
            finish();


        }
    }

    /**
     * Open id from the last successful login, set in onComplete.
     */
    private String QQ_uid;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, QQLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        FLog.d(TAG, "开始QQ登录..");
        // Login starts only when the SDK has no valid session.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new QQLoginUiListener());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK is given the activity result together with a new listener; for the one request
        // and result code pair checked below, handleResultData is also given the data.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQLoginUiListener());
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, new QQLoginUiListener());
        }
    }


    @Override
    protected void onDestroy() {
        // Logging out on destroy ends the session held by this screen's SDK instance.
        mTencent.logout(this);
        super.onDestroy();
    }
}
