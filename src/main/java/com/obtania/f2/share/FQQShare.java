/*
 * Starts QQ or QQ Zone shares by handing a parameter bundle to QQShareActivity and receives the
 * outcome as a broadcast with ACTION_SHARE_RESPONSE. Callers call register() before sharing so the
 * receiver is listening, set a listener, and call unregister() when done. The result int maps 1 to
 * success and 3 to cancel; anything else, including a missing extra, counts as failure.
 */
package com.obtania.f2.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtania.f2.activity.QQShareActivity;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;

import java.util.ArrayList;

public class FQQShare {
    /**
     * These codes travel in the EXTRA_RESULT int. RESULT_ONERROR has no branch of its own and
     * reaches onFail through the else branch.
     */
    public static final int RESULT_ONCOMPLETE = 1;
    public static final int RESULT_ONERROR = 2;
    public static final int RESULT_ONCANCEL = 3;

    public static final String ACTION_SHARE_RESPONSE = "action_qq_share_response";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_TYPE = "type";

    private class ResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and reaches onFail with a null message. With no listener
            // set, the result is only logged.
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

    private final String TAG = FQQShare.class.getSimpleName();
    private final Context context;

    private ResponseReceiver receiver;
    private OnShareResponseListener listener;

    public FQQShare(Context context) {
        this.context = context;
    }

    /**
     * Call once before sharing; unregister() removes only the receiver stored by the latest
     * register().
     */
    public FQQShare register() {
        receiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        context.registerReceiver(receiver, filter);
        return this;
    }

    public void unregister() {
        try {
            // Exceptions, such as unregistering when register() was never called, are printed and
            // ignored.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FQQShare shareQQ(final String url, final String title, final String content, final String image) {
        final String shareImage;
        // A null or empty image falls back to Constants.SHARE_URL_IMAGE.
        if (TextUtils.isEmpty(image)) {
            shareImage = Constants.SHARE_URL_IMAGE;
        } else {
            shareImage = image;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", shareImage);
        // The second argument is 2 here and 3 in shareQQZone; it is the only value that separates
        // the two targets when they reach QQShareActivity.
        QQShareActivity.actionStart(context, 2, params);
        return this;
    }

    public FQQShare shareQQZone(final String url, final String title, final String content, final String image) {
        final String shareImage;
        if (TextUtils.isEmpty(image)) {
            shareImage = Constants.SHARE_URL_IMAGE;
        } else {
            shareImage = image;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        // Here the image goes in a one-element string list under the same key, not as the single
        // string used in shareQQ.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareImage);
        params.putStringArrayList("imageUrl", imageUrls);
        QQShareActivity.actionStart(context, 3, params);
        return this;
    }

    public void setListener(OnShareResponseListener listener) {
        this.listener = listener;
    }
}
