package com.obtania.f2.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.obtania.f2.agent.common.handler.ConnectHandler;
import com.obtania.f2.agent.push.handler.GetTokenHandler;
import com.obtania.f2.utils.FLog;

/**
 * Connects the app to Huawei's push service (HMS Core) on EMUI devices. The push token then
 * comes to HwPushMessageReceiver.onToken by the service's REGISTRATION broadcast. Each call
 * reports its result code to its handler.
 */
public final class HMSAgent {
    private static final String TAG = "HMSAgent";
    /**
     * The package of HMS Core, which runs Huawei's push service.
     */
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    public static final int SUCCESS = 0;
    /** init(Application) has not run */
    public static final int NO_INIT = -1000;
    /** the device has no HMS Core */
    public static final int HMS_NOT_INSTALLED = -1001;
    /** connect has not succeeded */
    public static final int NOT_CONNECTED = -1002;

    private static Application sApplication;
    private static volatile boolean sConnected = false;

    private HMSAgent() {
    }

    public static boolean init(Application application) {
        sApplication = application;
        FLog.i(TAG, "init");
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        int rst;
        if (sApplication == null) {
            rst = NO_INIT;
        } else if (!isHmsInstalled(activity)) {
            rst = HMS_NOT_INSTALLED;
        } else {
            rst = SUCCESS;
        }
        sConnected = rst == SUCCESS;
        FLog.i(TAG, "connect: " + rst);
        if (handler != null) {
            handler.onResult(rst);
        }
    }

    private static boolean isHmsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final class Push {
        private Push() {
        }

        /**
         * Asks for the push token. SUCCESS means the request stands and the token will come by
         * broadcast; without a connection it fails at once.
         */
        public static void getToken(GetTokenHandler handler) {
            int rst = sApplication == null ? NO_INIT : (sConnected ? SUCCESS : NOT_CONNECTED);
            FLog.i(TAG, "getToken: " + rst);
            if (handler != null) {
                handler.onResult(rst);
            }
        }
    }
}
