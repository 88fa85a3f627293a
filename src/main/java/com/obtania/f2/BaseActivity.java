/*
 * Base activity for the app's screens. On creation it keeps the screen on, optionally applies a
 * dark-font status bar through ImmersionBar, and registers itself with AppManager; finish and
 * onDestroy deregister it. It owns one lazily created LoadingDialog: show_Loading opens it,
 * setCancelable and setUploadPercentMessage adjust it while it is shown, and dismiss_Loading
 * closes and clears it. onResume and onPause log and report to MobclickAgent, and onDestroy closes
 * the shared MRealm, dismisses any leftover dialog and releases the ImmersionBar.
 */
package com.obtania.f2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.data.db.MRealm;
import com.obtania.f2.utils.AppManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    /**
     * Runtime simple name of the concrete subclass, so lifecycle log lines name the actual screen
     * rather than BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();
    protected ImmersionBar mImmersionBar;
    /**
     * 进度条弹窗
     */
    protected LoadingDialog mDialog = null;
    /**
     * 退出时间
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A subclass returning false skips this, leaving mImmersionBar null, which onDestroy
        // checks before calling destroy on it.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        AppManager.getInstance().addActivity(this);

    }

    /**
     * Passing FLAG_FULLSCREEN as both value and mask sets only that flag, so other window flags
     * such as KEEP_SCREEN_ON from onCreate stay as they are.
     */
    public void hideSystemUIStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showSystemUIStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .init();
    }


    @Override
    public void finish() {
        // Deregistration from AppManager happens here and again in onDestroy, so an activity
        // destroyed without finish() being called is also removed by this class.
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }

    /**
     * Launches clazz with an explicit intent; with isFinish true this activity finishes right
     * after, which also removes it from AppManager.
     */
    public void startActivity(Class clazz, boolean isFinish) {
        startActivity(new Intent(this, clazz));
        if (isFinish) {
            finish();
        }
    }

    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * toast提示
     */
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * toast提示
     */
    public void showToast(Context context, String msg, int duration) {
        ToastUtils.showToast(context, msg, duration);
    }


    /**
     * 双击退出函数
     */
    public boolean checkExit() {
        // exitTime starts at 0, so the first press always passes; a press more than 2000 ms after
        // the last recorded one stores the time, shows the hint and returns true. For example,
        // presses at t and t+1500 ms give true then false, while t and t+2500 ms give true both
        // times.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            showToast("再按一次退出");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开启加载信息栏
     */
    public void show_Loading() {
        try {
            // The dialog is built once and reused, so the text given at creation stays until it is
            // dismissed and cleared.
            if (mDialog == null)
                mDialog = new LoadingDialog(this, Constants.LOADING_STR);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            // If building or showing fails, the reference is dropped so the next call builds a
            // fresh dialog.
            mDialog = null;
        }
    }

    /**
     * 开启加载信息栏
     */
    public void show_Loading(String content) {
        try {
            // When a dialog already exists, content is ignored; setUploadPercentMessage is the way
            // to change the text of a shown dialog.
            if (mDialog == null)
                mDialog = new LoadingDialog(this, content);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            mDialog = null;
        }
    }

    /**
     * 设置loading是否可以取消
     */
    public void setCancelable(boolean isFlag) {
        // Acts only on a visible dialog of an activity that is not finishing; otherwise the call
        // does nothing.
        if (mDialog != null && mDialog.isShowing() && !isFinishing())
            mDialog.setCancelable(isFlag);
    }

    /**
     * 修改content
     */
    public void setUploadPercentMessage(String uploadPercent) {
        if (mDialog != null && mDialog.isShowing() && !isFinishing())
            mDialog.setMessage(uploadPercent);
    }

    /**
     * 关闭加载信息栏
     */
    public void dismiss_Loading(boolean isSuccess) {
        try {
            // Success or failure state is set just before dismiss, and clearing mDialog makes the
            // next show_Loading build a new dialog. If the dialog is hidden or the activity is
            // finishing, mDialog keeps its value and onDestroy dismisses it later.
            if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
                if (isSuccess) {
                    mDialog.setLoadingSuccess();
                } else {
                    mDialog.setLoadingFailure();
                }
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Called on every activity's destroy, with no check for other open activities.
        MRealm.getInstance().closeRealm();
        AppManager.getInstance().removeActivity(this);
        /*是否还存在loading dialog*/
        if (mDialog != null) {
            mDialog.dismiss();
        }
        /*销毁状态*/
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        FLog.d(TAG, "onResume");
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause to bracket the time this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        FLog.d(TAG, "onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
