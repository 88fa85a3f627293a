/*
 * Application object that publishes itself, its context and a main-thread Handler through static
 * getters, then sets up crash reporting, Realm, AutoSize and analytics in every process. In the
 * main process it also loads the cached UserInfo, sets up the live SDK and an offline push
 * listener, logs in again when a cached login flag is set, user info exists and the SDK is not
 * logged in, then starts VoiceService and registers AlarmReceiver for time ticks. The current user
 * and a write-state flag are shared through getters and setters.
 */
package com.obtania.f2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.obtania.f2.agent.HMSAgent;
import com.obtania.f2.data.db.MRealm;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.service.AlarmReceiver;
import com.obtania.f2.service.VoiceService;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.MyAsyncTask;
import com.obtania.f2.utils.RomUtils;
import com.obtania.f2.utils.Utils;
import com.tencent.TIMManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import io.realm.Realm;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * 应用程序上下文
 */
public class FApplication extends Application {
    /**
     * Set in onCreate; the static getters return null if called before that.
     */
    private static FApplication INSTANCE;
    private static Context context;
    private static final String TAG = FApplication.class.getName();
    /**
     * Bound to the main looper, so runnables posted through getHandler run on the UI thread.
     */
    private static Handler mHandler;

    /*腾讯ILive SDK的AppId*/
    private static final int SDK_APP_ID = 0;
    private static final int ACCOUNT_TYPE = 30059;


    public static FApplication getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    /**
     * volatile so a value set by setUserInfo on one thread is seen by readers on other threads;
     * null means no user is loaded.
     */
    public volatile UserInfo mUserInfo = null;

    /*写库状态*/
    private boolean isWriteDbActionEnd = true;

    public boolean isCanShowLoginDialog = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during initialization.
        MultiDex.install(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate() {
        long applicationStartTime = System.currentTimeMillis();
        FLog.d(TAG, "onCreate");

        super.onCreate();
        // The statics are set before any init call because initRealm passes context to Realm.init
        // and the process checks below read getContext().
        mHandler = new Handler(Looper.getMainLooper());
        INSTANCE = this;
        context = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.LOG_DEBUG);
        /*初始化Realm*/
        initRealm();
        /*初始化AutoSize*/
        initAutoSize();
        /*初始化阿里统计*/
        initManService();
        //判断是否主进程
        if (MsfSdkUtils.isMainProcess(FApplication.getContext())) {
            // Read before the re-login check below, which depends on mUserInfo being set.
            mUserInfo = UserInfoDataMasger.getUserInfo();
            ILiveSDK.getInstance().initSdk(getApplicationContext(), SDK_APP_ID, ACCOUNT_TYPE);
            ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK);
        }
        //离线消息推送
        if (MsfSdkUtils.isMainProcess(FApplication.getContext())) {
            TIMManager.getInstance().setOfflinePushListener(notification -> {
                Log.i("tag", "recv offline push");
                notification.doNotify(getContext(), R.mipmap.ic_launcher);
            });
        }
        if (MsfSdkUtils.isMainProcess(FApplication.getContext())) {
            boolean isLoginSuccess = DataInitHelper.getInstance().getACache().getAsBoolean("IS_LOGIN_SUCCEED");
            // Logs in only when all three hold: cached flag true, a user is present and the SDK is
            // not already logged in.
            if (isLoginSuccess && mUserInfo != null && !ILiveLoginManager.getInstance().isLogin()) {
                LoginHelper.getInstance().login(String.valueOf(mUserInfo.getUid()), mUserInfo.getImToken());
            }
            startService(new Intent(this, VoiceService.class));
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            AlarmReceiver receiver = new AlarmReceiver();
            // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered in code
            // like this one.
            registerReceiver(receiver, filter);
        }
        MyAsyncTask.runInBackground(() -> {
            // Runs on a background thread and only on EMUI devices; Looper.prepare gives that
            // thread a Looper before HMSAgent.init runs.
            if (RomUtils.isEmui()) {
                Looper.prepare();
                HMSAgent.init(this);
            }
        }, true);

        FLog.d(TAG, "user info: " + mUserInfo);
        long applicationEndTime = System.currentTimeMillis();
        // Logs how many milliseconds onCreate took from its first line to here.
        FLog.d(TAG, "onCreate end:" + (applicationEndTime - applicationStartTime));

    }

    public void initManService() {
        MANService manService = MANServiceProvider.getService();
        /*初始化*/
        manService.getMANAnalytics().init(this, getApplicationContext());
        /*关闭自动页面统计*/
        manService.getMANAnalytics().turnOffAutoPageTrack();
        /*设置版本*/
        manService.getMANAnalytics().setAppVersion(Utils.getAppVersionName());
    }

    public void sendAliCustomHitBuilder(String eventName) {
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder(
                eventName);
        // Builds a custom event named eventName and sends it through the default tracker.
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    public void sendAliRegisterBuilder(String userId) {
        MANServiceProvider.getService().getMANAnalytics().userRegister(userId);
    }

    public void sendAliLoginBuilder(String userId, String userNick) {
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(userId, userNick);
    }

    @Override
    public void onTerminate() {
        FLog.d(TAG, "in onTerminate");
        // Android does not call onTerminate on production devices, so this cleanup runs only in
        // emulated processes.
        DataInitHelper.getInstance().destroy();
        super.onTerminate();

    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        FLog.d(TAG, "setUserInfo: " + mUserInfo);
        if (mUserInfo != null) {
            FLog.d(TAG, "setUserInfo: " + mUserInfo.getUid());
        }
        this.mUserInfo = mUserInfo;
    }

    /**
     * Starts true and changes only through setWriteDbActionEnd.
     */
    public boolean isWriteDbActionEnd() {
        return isWriteDbActionEnd;
    }

    public void setWriteDbActionEnd(boolean writeDbActionEnd) {
        isWriteDbActionEnd = writeDbActionEnd;
    }

    private void initRealm() {
        Realm.init(context);
        MRealm.getInstance().init();
    }

    private void initAutoSize() {
        // Turns logging off and scales layouts from the device's full screen size, based on width.
        AutoSizeConfig.getInstance().setLog(false).setUseDeviceSize(true).setBaseOnWidth(true);
    }


}
