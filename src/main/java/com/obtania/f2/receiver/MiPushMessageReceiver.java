/*
 * Handles Xiaomi push SDK callbacks. A registration result with command "register" and result code
 * 0 stores the first command argument as the registration id, caches it under "xiaomi_push_regId",
 * and triggers MIUI push setup through LoginHelper when the cached login flag is true. A
 * notification click brings the app forward by the same app-alive check and IS_PULL_APP flag the
 * Huawei receiver uses. Arriving notifications are only logged.
 */
package com.obtania.f2.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.SharedPrefsUtils;
import com.obtania.f2.utils.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final String TAG = "MiPushMessageReceiver";
    /**
     * Holds the last id from a successful register result on this instance; it stays null until
     * one arrives, and a failed result leaves the earlier value untouched.
     */
    private String mRegId;

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // The pattern is month-day with a 12-hour clock and no AM/PM marker, used only to prefix
        // log lines; for example 14:05:09 on 3 March formats as "03-03 02:05:09".
        return (new SimpleDateFormat("MM-dd hh:mm:ss")).format(new Date());
    }

    /**
     * when user click push message title and content,this method will see
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        FLog.d(TAG, "onNotificationMessageClicked is called. " + miPushMessage.toString());
        FLog.d(TAG, getSimpleDate() + " " + miPushMessage.getContent());
        // A status of 1 starts MainActivity directly; any other value uses the package launch
        // intent.
        int appStatus = Utils.isAppAlive(context, "com.obtania.f2");
        Intent intent;
        if (appStatus == 1) {
            FLog.i("miReceiver", "main intent");
            intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // IS_PULL_APP is set to true before startActivity in both branches.
            SharedPrefsUtils.setBooleanPreference(context, Constants.IS_PULL_APP, true);
            context.startActivity(intent);
        } else {
            FLog.i("miReceiver", "launch intent");
            intent = context.getPackageManager().getLaunchIntentForPackage("com.obtania.f2");
            // RESET_TASK_IF_NEEDED lets an existing task for the app be reset to its root when it
            // is brought to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            SharedPrefsUtils.setBooleanPreference(context, Constants.IS_PULL_APP, true);
            context.startActivity(intent);
        }
    }

    /**
     * this method called when the method registerPush is invoked.
     * describe the registration process completed.
     * through the string for parameter cmdArg, get registration id
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        FLog.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        // arg stays null when the argument list is null or empty; only the first element is ever
        // used.
        String arg = null;
        List<String> arguments = message.getCommandArguments();
        if (arguments != null && arguments.size() > 0) {
            arg = arguments.get(0);
        }
        FLog.d(TAG, "cmd: " + command + " | arg: " + arg + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        if ("register".equals(command)) {
            // Only a result code of 0 counts as success; any other code leaves mRegId and the
            // cache unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = arg;
                DataInitHelper.getInstance().getACache().put("xiaomi_push_regId", mRegId);
                boolean isLoginSucceed = DataInitHelper.getInstance().getACache().getAsBoolean("IS_LOGIN_SUCCEED");
                if (isLoginSucceed) {
                    LoginHelper.getInstance().initMiuiPushSdk();
                }
            }
        }
        // Logs whatever mRegId holds, which may come from an earlier callback or be null.
        FLog.d(TAG, "regId: " + mRegId);
    }

    /**
     * called when a notification message arrives; only logs it
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // The content is logged twice, once through android.util.Log and once through FLog.
        Log.i("tag", "mi_push" + miPushMessage.getContent());
        FLog.d(TAG, "onNotificationMessageArrived is called. " + miPushMessage.toString());
        FLog.d(TAG, getSimpleDate() + " " + miPushMessage.getContent());
    }
}
