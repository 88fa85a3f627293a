/*
 * Launches a Sina share through SinaShareActivity and passes the result broadcast back to a
 * listener. Callers call register() first, then shareSina(), then unregister(). Result 1 means
 * success, 3 means cancel, and any other value means failure.
 */
package com.obtania.f2.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obtania.f2.activity.SinaShareActivity;
import com.obtania.f2.utils.FLog;

public class FSinaShare {
    public static final int RESULT_ONCOMPLETE = 1;
    public static final int RESULT_ONERROR = 2;
    public static final int RESULT_ONCANCEL = 3;

    public static final String ACTION_SHARE_RESPONSE = "action_sina_share_response";
    public static final String EXTRA_RESULT = "result";

    private class ResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing result extra reads as 0 and reaches onFail with a null message.
            int result = intent.getIntExtra(EXTRA_RESULT, 0);
            FLog.d(TAG, "result: " + result);
            if (listener != null) {
                if (result == RESULT_ONCOMPLETE) {
                    listener.onSuccess();
                } else if (result == RESULT_ONCANCEL) {
                    listener.onCancel();
                } else {
                    listener.onFail(null);
                }
            }
        }
    }

    private final String TAG = FSinaShare.class.getSimpleName();
    private final Context context;

    private ResponseReceiver receiver;
    private OnShareResponseListener listener;

    public FSinaShare(Context context) {
        this.context = context;
    }

    public FSinaShare register() {
        receiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        context.registerReceiver(receiver, filter);
        return this;
    }

    public void unregister() {
        try {
            // Failures, such as calling this without a prior register(), are printed and ignored.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FSinaShare shareSina(final String url, final String title, final String content, final String image) {
        // All arguments are passed on unchanged; unlike the QQ and WeChat helpers, no default
        // image replaces an empty one.
        SinaShareActivity.actionStart(context, url, title, content, image);
        return this;
    }

    public void setListener(OnShareResponseListener listener) {
        this.listener = listener;
    }
}
