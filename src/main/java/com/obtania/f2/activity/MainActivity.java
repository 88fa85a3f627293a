/*
 * Hosts the app's main screen: the bottom-navigation container, its startup checks and its
 * app-wide reactions. onCreate binds views, creates the presenter, refreshes the token, checks for
 * an update, and registers a home-key receiver, a network observer and an EventBus subscription;
 * onDestroy undoes each of these. The presenter calls back through the UserContract.MainView
 * methods with global info, update data and unread counts. EventBus events show the guide, refresh
 * the unread badge, or reset the session and return to the home tab. The network observer and the
 * permission callbacks surface their results as toasts and dialogs.
 */
package com.obtania.f2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faceunity.fup2a.FaceUnity;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserStatusEvent;
import com.obtania.f2.data.model.response.CheckUpdateResult;
import com.obtania.f2.data.model.response.GlobalInfoData;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.observer.NetChangeObserver;
import com.obtania.f2.presenter.GlobalInfoObjectManager;
import com.obtania.f2.presenter.MainPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.receiver.HomeWatcherReceiver;
import com.obtania.f2.receiver.NetWorkStateReceiver;
import com.obtania.f2.tools.JZVideoPlayer;
import com.obtania.f2.tools.JZVideoPlayerManager;
import com.obtania.f2.utils.AppManager;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.SharedPrefsUtils;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.utils.updater.UpdateService;
import com.obtania.f2.widget.FBottomNavigationView;
import com.obtania.f2.widget.NewGuideDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements UserContract.MainView, View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreate; onDestroy releases the bindings once and nulls this
     * field.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.contentview_main)
    public FBottomNavigationView mMainContent;
    private FragmentManager childFragmentManager;

    /**
     * Holds at most one guide dialog; initGuide and onDestroy dismiss a showing one and drop the
     * reference.
     */
    private NewGuideDialog mNewGuideDialog;
    private MainPresenter mPresenter;

    /**
     * Registered with a filter for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy; the
     * field is not nulled afterwards.
     */
    private HomeWatcherReceiver mHomeKeyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FLog.i("", "MainActivity ~ onCreate");

        // Must run before mMainContent is used below, because the binding is what fills that
        // field.
        mUnbinder = ButterKnife.bind(this);
        getPermissions();

        // The presenter must exist before refreshToken, checkUpdate and onResume's calls, since
        // each goes through it.
        mPresenter = new MainPresenter(this, Injection.provideUserInfoRepository());
        mPresenter.refreshToken();

        registerHomeKeyReceiver(this);

        childFragmentManager = getSupportFragmentManager();
        // The fragments are set up on the activity's own support FragmentManager before the first
        // tab is shown, and setOldIndex is given the same tab after each switch.
        mMainContent.initFragments(childFragmentManager);
        mMainContent.changeFragment(FBottomNavigationView.TAB_HOME);
        mMainContent.setOldIndex(FBottomNavigationView.TAB_HOME);

        //拉活标记为真时切换到第四个页面并重置标记
        boolean isPullApp = SharedPrefsUtils.getBooleanPreference(this, Constants.IS_PULL_APP, false);
        FLog.i("HwReceiver", "onCreate boolean=" + isPullApp);
        // When the stored pull-app flag is true, the screen moves from home to the message tab and
        // the flag is written back as false, so the switch happens once per flag.
        if (isPullApp) {
            mMainContent.changeFragment(FBottomNavigationView.TAB_MESSAGE);
            mMainContent.setOldIndex(FBottomNavigationView.TAB_MESSAGE);
            SharedPrefsUtils.setBooleanPreference(this, Constants.IS_PULL_APP, false);
            FLog.i("HwReceiver", "set boolean=" + SharedPrefsUtils.getBooleanPreference(this, Constants.IS_PULL_APP, false));
        }

        // getPackageInfo can throw if the package is not found; the exception is printed and the
        // update check is skipped.
        try {
            int versionCode =
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            mPresenter.checkUpdate(versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Paired with removeRegisterObserver in onDestroy, so the shared receiver does not keep
        // calling this activity after it is gone.
        NetWorkStateReceiver.getReceiverInstance().addObserver(mNetChangeObserver);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //拉活标记为真时切换到第四个页面并重置标记
        boolean isPullApp = SharedPrefsUtils.getBooleanPreference(this, Constants.IS_PULL_APP, false);

        FLog.i("HwReceiver", "onNewIntent boolean=" + isPullApp);
        // Same check as in onCreate, for when the activity already exists and receives a new
        // intent; the tab changes only if the flag is set.
        if (isPullApp) {
            mMainContent.changeFragment(FBottomNavigationView.TAB_MESSAGE);
            mMainContent.setOldIndex(FBottomNavigationView.TAB_MESSAGE);
            SharedPrefsUtils.setBooleanPreference(this, Constants.IS_PULL_APP, false);
            FLog.i("HwReceiver", "set boolean=" + SharedPrefsUtils.getBooleanPreference(this, Constants.IS_PULL_APP, false));
        }
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Global info is requested again on every resume. The badge uses the presenter's total
        // unread count only while logged in and is 0 otherwise.
        mPresenter.getGlobalInfo();
        if (LoginHelper.isLogin()) {
            mMainContent.setUnread_num(mPresenter.getTotalUnreadNum());
        } else {
            mMainContent.setUnread_num(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all videos when leaving the foreground, but only when a player is registered.
        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    //显示首页引导
    private void initGuide() {
        // The cache flag is written first, so it is set even though the dialog is created
        // afterwards.
        DataInitHelper.getInstance().getACache().put("HAD_SHOW_HOME_GUIDE", true);
        // A dialog that is still showing is dismissed before a new one is created, so two guides
        // never stack.
        if (mNewGuideDialog != null && mNewGuideDialog.isShowing()) {
            mNewGuideDialog.dismiss();
            mNewGuideDialog = null;
        }
        mNewGuideDialog = new NewGuideDialog(this);
        mNewGuideDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FLog.d(TAG, "keyCode==" + keyCode);
        // The back key is always consumed here; the activity finishes only when checkExit returns
        // false. The home key is also reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FLog.d(TAG, "KEYCODE_BACK");
            if(!checkExit()){
                MainActivity.this.finish();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            FLog.d(TAG, "KEYCODE_HOME");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 添加home按钮监听
     * */
    private void registerHomeKeyReceiver(Context context) {
        FLog.d(TAG, "registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        // The home press is observed through the close-system-dialogs broadcast rather than a key
        // event.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    /*
     * 移除home按钮监听
     * */
    private void unregisterHomeKeyReceiver(Context context) {
        FLog.d(TAG, "unregisterHomeKeyReceiver");
        // The null check covers onDestroy running before registration happened.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        FLog.d(TAG, "onDestroy");
        // Teardown follows the reverse of onCreate: receivers, videos, observer, dialog, EventBus,
        // presenter, and the view bindings last, before super.onDestroy.
        unregisterHomeKeyReceiver(this);

        if (JZVideoPlayerManager.getVideoPlayer() != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        if (mNetChangeObserver != null) {
            NetWorkStateReceiver.getReceiverInstance().removeRegisterObserver(mNetChangeObserver);
        }
        if (mNewGuideDialog != null && mNewGuideDialog.isShowing()) {
            mNewGuideDialog.dismiss();
            mNewGuideDialog = null;
        }

        // Unregistering stops the MAIN-thread subscribers from firing into a destroyed activity.
        EventBus.getDefault().unregister(this);
        mPresenter.stop();

        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

        super.onDestroy();
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean success) {
        dismiss_Loading(success);
    }

    @Override
    public void onError(String err) {
        showToast(err);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void getGlobalInfoSuccess(GlobalInfoData.Result globalInfoData) {
        //存储全局信息
        GlobalInfoObjectManager.sharedInstance().setResult(globalInfoData);
    }

    @Override
    public void checkUpdateSuccess(CheckUpdateResult.Result data) {
        // A null result or an empty version string means there is nothing to offer.
        if (data == null || TextUtils.isEmpty(data.getAppVersion())) {
            return;
        } else {
            FLog.d(TAG, "newest version: " + data.getAppVersion()
                    + "local version: " + Utils.getAppVersionName());
            // The upgrade dialog appears only when compareVersion returns exactly 1 for the server
            // version against the local version name.
            int update = Utils.compareVersion(data.getAppVersion(), Utils.getAppVersionName());
            if (update == 1) {
                //弹出升级提示框
                checkUpdateUI(data.getUpgradePolicy(),
                        data.getType(),
                        data.getAppVersion(),
                        data.getUpgradeInfo(),
                        data.getUrl());
            }
        }
    }

    @Override
    public void setUnreadNum(long num) {
        if (mMainContent != null) {
            mMainContent.setUnread_num(num);
        }
    }

    /**
     * 弹出升级提示框
     *
     * @param upgradePolicy 升级策略（0：显示取消和立即更新两个按钮，其他：只显示立即更新按钮）
     * @param type          升级类型（0：在线升级，2：浏览器下载）
     * @param version       最新版本
     * @param upgradeInfo   升级信息
     * @param url           跳转链接
     */
    private void checkUpdateUI(int upgradePolicy, final int type, String version, String upgradeInfo, final String url) {

        // Policy 0 gives a cancel button that does nothing plus an update button; any other policy
        // shows only the update button.
        if (upgradePolicy == 0) {
            new com.obtania.f2.widget.AlertDialog(this,
                    "洋葱" + version + "改版更新来了", upgradeInfo, "取消", "立即更新", true, false, false
                    , true)
                    .builder()
                    .setPositiveButtonDouble_left(v -> { })
                    .setPositiveButtonDouble_right(v -> updateType(type, url))
                    .show();
        } else {
            new com.obtania.f2.widget.AlertDialog(this,
                    "洋葱" + version + "改版更新来了", upgradeInfo, "立即更新", true, false, false)
                    .builder().setPositiveButton(false, v -> updateType(type, url)).show();
        }
    }

    private void updateType(int type, String url) {
        // Type 0 starts UpdateService with the URL in the "URL" extra; type 2 opens the URL
        // through an ACTION_VIEW intent; any other type does nothing.
        if (type == 0) {
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("URL", url);
            startService(intent);
        } else if (2 == type) {
            //跳转到浏览器下载
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        // UPDATE_MESSAGE_NUM recomputes the badge the same way onResume does: the presenter's
        // count when logged in, otherwise 0.
        switch (event.getMsgType()) {
            case SHOW_GUIDE_PAGE:
                initGuide();
            case UPDATE_MESSAGE_NUM:
                if (LoginHelper.isLogin()) {
                    mMainContent.setUnread_num(mPresenter.getTotalUnreadNum());
                } else {
                    mMainContent.setUnread_num(0);
                }
                break;
            default:
                break;
        }
    }

    public FBottomNavigationView getmMainContent() {
        return mMainContent;
    }

    /**
     * Created with the activity, so it is non-null whenever onCreate adds it. It forwards both
     * callbacks to the protected handlers below.
     */
    protected final NetChangeObserver mNetChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(Utils.NetType type, Utils.NetType nowType) {
            MainActivity.this.onNetworkConnected(type, nowType);
        }

        @Override
        public void onNetDisConnect() {
            MainActivity.this.onNetworkDisConnected();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userStatusChangeEvent(UserStatusEvent event) {
        // Every status event first clears the user info, the stored user data, the beauty
        // parameters and the avatar history.
        FApplication.getInstance().setUserInfo(null);
        UserInfoDataMasger.clear();
        FaceUnity.resetBeautifyParams();
        DataInitHelper.getInstance().getHistory().setAvatarType(1);
        DataInitHelper.getInstance().getHistory().setAvatarIndex(0);
        //未登录状态下 回到首页
        mMainContent.changeFragment(FBottomNavigationView.TAB_HOME);
        // The home tab is restored in three ways: fragment, tab UI, and old index.
        mMainContent.changeUi(FBottomNavigationView.TAB_HOME);
        mMainContent.setOldIndex(FBottomNavigationView.TAB_HOME);
        // KICKED and TOKENISM show their own toast and then go offline; LOGOUT instead posts a
        // home refresh and sends an empty login builder; other types only get the shared reset.
        switch (event.getType()) {
            case KICKED:
                //其他端登录
                ToastUtils.showToast(FApplication.getContext(), "账号已在其他设备登录\n您已经被迫退出");
                LoginHelper.getInstance().offline();
                break;
            case TOKENISM:
                //登录凭证失效
                ToastUtils.showToast(FApplication.getContext(), "登录凭证失效，请重新登录");
                LoginHelper.getInstance().offline();
                break;
            case LOGOUT:
                //主动退出登录
                EventBus.getDefault().post(new AppEvent(AppEvent.Type.HOME_PAGE_REFRESH));
                FApplication.getInstance().sendAliLoginBuilder("", "");
                break;
            default:
                break;
        }
        //当前最前面的activity不是MainActivity时 从它启动MainActivity
        if (!(AppManager.getInstance().getForwardActivity() instanceof MainActivity)) {
            // When another activity is in front, MainActivity is started from that activity, so
            // the user lands back on the reset home tab.
            Intent intent = new Intent(AppManager.getInstance().getForwardActivity(), MainActivity.class);
            AppManager.getInstance().getForwardActivity().startActivity(intent);
        }
    }

    public void getPermissions() {
        // Requests five runtime permissions together; mRationale lets the user continue or cancel
        // the request.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE"
                )
                .rationale(mRationale)
                .onGranted(permissions -> {
                    //已获权限
                })
                .onDenied(permissions -> {
                    // The settings dialog appears only when at least one denied permission was
                    // denied for good; an ordinary denial shows nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        userRefusePermissionsDialog();
                    }
                })
                .start();
    }

    /**
     * executor.execute continues the pending request and executor.cancel abandons it.
     */
    private Rationale mRationale = (context, permissions, executor) -> new AlertDialog
            .Builder(this)
            .setMessage("需要开启相应权限才能使用此功能，否则无法正常使用")
            .setPositiveButton("设置", (dialog, which) -> executor.execute())
            .setNegativeButton("取消", (dialog, which) -> executor.cancel())
            .create().show();

    /**
     * 用户拒绝赋予权限
     */
    private void userRefusePermissionsDialog() {
        new AlertDialog
                .Builder(this)
                .setMessage("需要开启相应权限才能使用此功能，否则无法正常使用")
                .setPositiveButton("设置", (dialog, which) -> {
                    // Opens the system permission settings and requests the permissions again on
                    // return, so the check repeats until the permissions are granted or the user
                    // cancels.
                    AndPermission.with(this)
                            .runtime()
                            .setting()
                            .onComeback(() -> {
                                getPermissions();
                            })
                            .start();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    showToast("需要开启相应权限才能使用此功能，否则无法正常使用");
                })
                .create().show();
    }

    protected void onNetworkConnected(Utils.NetType lastNetType, Utils.NetType nowNetType) {
        FLog.d(TAG, "lastNetType: " + lastNetType + ",nowNetType: " + nowNetType);
        // The current type picks the toast. When it is none of the three known types, the previous
        // type tells which link dropped, for example WIFI to other gives "wifi连接断开".
        if (nowNetType == Utils.NetType.WIFI) {
            ToastUtils.showToast(this, "当前wifi连接");
        } else if (nowNetType == Utils.NetType.TYPE_MOBILE) {
            ToastUtils.showToast(this, "当前移动数据连接");
        } else if (nowNetType == Utils.NetType.TYPE_ETHERNET) {
            ToastUtils.showToast(this, "当前有线连接");
        } else {
            if (lastNetType == Utils.NetType.WIFI) {
                ToastUtils.showToast(this, "wifi连接断开");
            } else if (lastNetType == Utils.NetType.TYPE_MOBILE) {
                ToastUtils.showToast(this, "移动数据连接断开");
            } else if (lastNetType == Utils.NetType.TYPE_ETHERNET) {
                ToastUtils.showToast(this, "有线连接断开");
            } else {
                ToastUtils.showToast(this, "无网络连接");
            }
        }
    }

    /**
     * Called for every disconnect from the shared receiver and only shows a toast.
     */
    protected void onNetworkDisConnected() {
        ToastUtils.showToast(this, "已断开网络");
    }
}
