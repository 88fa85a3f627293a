// Stand-in for the Xiaomi push client: Xiaomi's push servers can't be reached here, so registering asks nothing and no id arrives unless a broadcast delivers one (see PushMessageReceiver).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush: Xiaomi push service not reachable, no registration id");
    }
}
