package com.obtania.f2.message.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.obtania.f2.FApplication;

/**
 * 消息通知工具: the notifications that tell of messages received while the app was in the
 * background.
 */
public class PushUtil {

    private static PushUtil instance = new PushUtil();

    private PushUtil() {
    }

    public static PushUtil getInstance() {
        return instance;
    }

    /**
     * 清除通知栏: once the conversation list is shown, the message notifications have been seen.
     */
    public void reset() {
        NotificationManager manager = (NotificationManager) FApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
