/*
 * Handles callbacks from the Huawei push SDK. It caches each new push token and, if the cache
 * already holds a true login flag, asks LoginHelper to set up Huawei push. Incoming payload
 * messages are only decoded and logged. When a notification is opened or one of its buttons is
 * clicked, it brings the app forward, choosing the route through Utils.isAppAlive and setting the
 * IS_PULL_APP preference before starting the activity.
 */
package com.obtania.f2.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.SharedPrefsUtils;
import com.obtania.f2.utils.Utils;

public class HwPushMessageReceiver extends PushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // belongId is read from the bundle only to be logged.
        String belongId = bundle.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        // The token is cached under "huawei_push_token" on every callback, whether or not the user
        // is logged in.
        DataInitHelper.getInstance().getACache().put("huawei_push_token", token);
        FLog.i("", content);
        FLog.i("token", token);

        // Push setup through LoginHelper runs only when IS_LOGIN_SUCCEED is cached as true;
        // otherwise only the token is stored.
        boolean isLoginSucceed = DataInitHelper.getInstance().getACache().getAsBoolean("IS_LOGIN_SUCCEED");
        if (isLoginSucceed) {
            // 华为推送
            LoginHelper.getInstance().initHuaWeiPushSdk();
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Any exception here, including from decoding, is caught and printed rather than
            // passed to the SDK.
            String content = new String(msg, "UTF-8");
            FLog.i("tag", "huawei_push" + content);
            String info = "收到一条Push消息： " + content;
            FLog.i("", info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns false in every case, including after a caught exception.
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        FLog.i("HwReceiver", "onEvent");
        // Other event types are ignored apart from the first log line.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)
                || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            FLog.i("HwReceiver", "huawei push onEvent");
            int appStatus = Utils.isAppAlive(context, "com.obtania.f2");
            Intent intent;
            // A status of 1 starts MainActivity directly; any other value falls through to the
            // package launch intent.
            if (appStatus == 1) {
                FLog.i("HwReceiver", "main intent");
                intent = new Intent(context, MainActivity.class);
                // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // IS_PULL_APP is set to true before startActivity in both branches.
                SharedPrefsUtils.setBooleanPreference(context, Constants.IS_PULL_APP, true);
                context.startActivity(intent);
            } else {
                FLog.i("HwReceiver", "launch intent");
                intent = context.getPackageManager().getLaunchIntentForPackage("com.obtania.f2");
                // RESET_TASK_IF_NEEDED lets an existing task for the app be reset to its root when
                // it is brought to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                SharedPrefsUtils.setBooleanPreference(context, Constants.IS_PULL_APP, true);
                context.startActivity(intent);
            }
        }
    }
}
