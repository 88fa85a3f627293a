// Stand-in for the Weibo SDK's share handler: the Weibo app can't be reached here, so a share comes back failed, as Weibo answers: a new intent to the sharing activity, read by doResultIntent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";
    /**
     * Int extra of the result intent: RESULT_OK, RESULT_CANCEL or RESULT_FAIL.
     */
    private static final String EXTRA_SHARE_RESULT = "weibo_share_result";
    private static final int RESULT_OK = 0;
    private static final int RESULT_CANCEL = 1;
    private static final int RESULT_FAIL = 2;

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * True once WbSdk.install has given the app's auth info.
     */
    public boolean registerApp() {
        return WbSdk.getAuthInfo() != null;
    }

    /**
     * Hands the result back by starting the sharing activity again on top of itself
     * (FLAG_ACTIVITY_SINGLE_TOP), so its onNewIntent gets it.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.e(TAG, "shareMessage: 微博未安装");
        Intent result = new Intent(mActivity, mActivity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_SHARE_RESULT, RESULT_FAIL);
        mActivity.startActivity(result);
    }

    /**
     * Does nothing for an intent that carries no share result.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_SHARE_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_SHARE_RESULT, RESULT_FAIL)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
