/*
 * Splash screen that starts push registration and then routes to either the main screen or the
 * first-run guide. Push setup runs off the main thread and depends on the ROM: MiPush on MIUI, an
 * HMS connect plus a token request on EMUI, and nothing on other ROMs. Routing is posted on a
 * main-looper handler in onResume and cleared in onPause. Leaving the screen therefore cancels any
 * pending jump, and returning starts the timing over.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.agent.HMSAgent;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.MyAsyncTask;
import com.obtania.f2.utils.RomUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class StartActivity extends BaseActivity {
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUIStatusBar();
        setContentView(R.layout.activity_start);
        // When this activity is not the root of its task, it closes at once. Finishing inside
        // onCreate skips onResume and onPause, so they never reach the handler before it is set.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        registerPush();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void registerPush() {
        MyAsyncTask.runInBackground(() -> {
            if (RomUtils.isMiui()) {
                MiPushClient.registerPush(this, Constants.MIPUSH_APPID, Constants.MIPUSH_APPKEY);
            } else if (RomUtils.isEmui()) {
                // 华为 HMS 推送
                HMSAgent.connect(this, rst -> FLog.i(TAG, "HMS connect end:" + rst));
                FLog.i(TAG, "get token: begin");
                HMSAgent.Push.getToken(rst -> FLog.i(TAG, "get token: end code=" + rst));
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read 100 ms after resume. If it is true (the guide was shown), MainActivity
        // opens after another 600 ms (about 700 ms in all); if it is false, NewGuideActivity opens at once.
        mHandler.postDelayed(() -> {
            boolean had_show_new_guide = DataInitHelper.getInstance().getACache().getAsBoolean("HAD_SHOW_NEW_GUIDE");
            FLog.d(TAG, "HAD_SHOW_NEW_GUIDE" + had_show_new_guide);
            if (had_show_new_guide) {
                mHandler.postDelayed(() -> startActivity(MainActivity.class, true), 600);
            } else {
                startActivity(NewGuideActivity.class, true);
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending callback, including the nested 600 ms one, so the screen cannot
        // navigate after it has left the foreground.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
}
