/*
 * Static entry points that initialize the IM SDK singleton, optionally setting its log level
 * first, and then turn off its automatic reporting.
 */
package com.obtania.f2.message.business;

import android.content.Context;

import com.obtania.f2.utils.FLog;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * 初始化腾讯云SDK
 */
public class InitBusiness {

    private static final String TAG = "InitBusiness";

    /**
     * No instances are created; every member is static.
     */
    private InitBusiness() {}

    /**
     * 开始初始化
     * @param context application context
     */
    public static void start(Context context){
        initImsdk(context);
    }

    /**
     * 开始初始化
     * @param context  application context
     * @param logLevel Log等级，TIMLogLevel 的序号
     */
    public static void start(Context context, int logLevel){
        // logLevel is an index into TIMLogLevel.values(). A value below 0 or past the last
        // constant throws ArrayIndexOutOfBoundsException before init runs.
        TIMLogLevel level = TIMLogLevel.values()[logLevel];
        TIMManager.getInstance().setLogLevel(level);
        initImsdk(context);
    }

    //初始化Imsdk
    private static void initImsdk(Context context){
        TIMManager.getInstance().init(context);
        //关闭自动上报
        TIMManager.getInstance().disableAutoReport();
        FLog.d(TAG, "initIMsdk");
    }
}
