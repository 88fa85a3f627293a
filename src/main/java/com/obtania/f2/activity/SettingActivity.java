/*
 * Shows the settings screen: rows that open other screens, cache clearing, a logout confirmation
 * and a sex picker, with the stored user's avatar at the top. On creation it finds and wires every
 * row, builds the MePresenter and asks it for the user config. onClick handles all taps by view
 * id, including the picker's radio buttons. The presenter reports back through the meView
 * callbacks, and several of them do nothing on this screen. Logout goes through the presenter and
 * LoginHelper, and logoutSuccess closes the screen.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.presenter.MePresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.publish.utils.PathUtils;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CircleImageView;
import com.obtania.f2.widget.CustomPopWindow;

public class SettingActivity extends BaseActivity implements View.OnClickListener, UserContract.meView {

    private ImageView mIvBack;
    private CircleImageView mIvHeadMini;
    private TextView mTvTitle;
    private View rl_black_list;
    private View mRlReport;
    private View mRlPerInfo;
    private View mRlAccountName;
    private View mRlAgreement;
    private View mRlAbout;
    private TextView mTvLogout;
    private LinearLayout mLlContent;
    private View mClearCache;
    private View mLlFill;
    /**
     * Built by showSexChangeDialog. The radio-button cases in onClick dismiss it, and those
     * buttons only exist inside that popup.
     */
    private CustomPopWindow popWindow;
    private TextView mTvSex;
    private MePresenter mMePresenter;
    private UserInfo userInfo;
    /**
     * Sex value used to pre-check the picker: -1, 0 or 1, the same codes that onClick sends to
     * sexChange.
     */
    private int sexType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).statusBarColor(R.color.white).init();
        initId();
        initData();
    }

    /**
     * Re-reads the stored user each time the screen comes to the foreground, so an avatar saved
     * while another screen was open shows on return. On first start this runs right after the call
     * in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Every row is routed to this activity's onClick, which tells them apart by id. The presenter
     * is created here, so the click cases that use it depend on initId having run.
     */
    private void initId() {

        mIvHeadMini = findViewById(R.id.iv_head_mini);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        mRlReport = findViewById(R.id.rl_report);
        mRlPerInfo = findViewById(R.id.rl_per_info);
        mRlAccountName = findViewById(R.id.rl_accout_manage);
        mRlAgreement = findViewById(R.id.rl_agreement);
        mClearCache = findViewById(R.id.rl_remove_cache);
        mRlAbout = findViewById(R.id.rl_about);
        mTvLogout = findViewById(R.id.tv_logout);
        mLlContent = findViewById(R.id.contentview_main);
        mLlFill = findViewById(R.id.rl_add_invitation_code);
        rl_black_list = findViewById(R.id.rl_black_list);

        mRlPerInfo.setOnClickListener(this);
        mRlAccountName.setOnClickListener(this);
        mRlAgreement.setOnClickListener(this);
        mRlAbout.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
        mRlReport.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mLlFill.setOnClickListener(this);
        mClearCache.setOnClickListener(this);
        rl_black_list.setOnClickListener(this);

        mTvTitle.setText("设置");
        mMePresenter = new MePresenter(this, Injection.provideUserInfoRepository());

        mMePresenter.getUserConfig();
    }

    /**
     * Empty meView callbacks. The contract requires them, but this screen shows no reports, videos
     * or gold.
     */
    @Override
    public void reportSuccess() {

    }

    @Override
    public void deleteVideoSuccess(int position) {

    }

    @Override
    public void getGoldSuccess(GoldMainResult result) {

    }

    /**
     * Loads the avatar from the locally stored user. If there is no stored user, the header image
     * is left unchanged.
     */
    private void initData() {
        userInfo = UserInfoDataMasger.getUserInfo();
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();
            Utils.setUserAvatar(mIvHeadMini, avatar);
        }
    }


    @Override
    public void onClick(View v) {
        // pIntent and config are reused across the cases. The extra "type" is 1 for both
        // UserInfoActivity and InvitationActivity.
        Intent pIntent;
        Intent config;
        switch (v.getId()) {
            case R.id.iv_back: //后退
                finish();
                break;
            // Sex codes sent to the presenter are girl -1, boy 1 and the third choice 0. The popup
            // is closed right after each pick.
            case R.id.rb_girl:
                mMePresenter.sexChange(-1);
                popWindow.dissmiss();
                break;
            case R.id.rb_boy:
                mMePresenter.sexChange(1);
                popWindow.dissmiss();
                break;
            case R.id.rb_ok:
                mMePresenter.sexChange(0);
                popWindow.dissmiss();
                break;
            case R.id.rl_report://投诉和反馈
                Intent report = new Intent(this, UserReportActivity.class);
                startActivity(report);
                break;
            case R.id.rl_per_info://个人信息
                pIntent = new Intent(this, UserInfoActivity.class);
                pIntent.putExtra("type", 1);
                startActivity(pIntent);
                break;
            case R.id.rl_accout_manage://账号管理
                config = new Intent(this, AccountManageActivity.class);
                startActivity(config);
                break;
            case R.id.rl_agreement://用户协议
                Intent protocolIntent = new Intent(this, WebViewActivity.class);
                protocolIntent.putExtra("type", 0);
                startActivity(protocolIntent);
                break;
            case R.id.rl_remove_cache://清除缓存
                // The cache is cleared synchronously on the main thread. The loader then stays up
                // for a fixed 2000 ms before the toast, however long clearing took.
                showLoading();
                PathUtils.clearCache();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading(true);
                        showToast("清除缓存成功成功");
                    }
                }, 2000);
                break;
            case R.id.rl_black_list://黑名单
                Intent black = new Intent(this, BlackListActivity.class);
                startActivity(black);
                break;
            case R.id.rl_about://关于F2
                config = new Intent(this, AboutF2Activity.class);
                startActivity(config);
                break;
            case R.id.rl_add_invitation_code://添加邀请码
                pIntent = new Intent(this, InvitationActivity.class);
                pIntent.putExtra("type", 1);
                startActivity(pIntent);
                break;
            case R.id.tv_logout://退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean flag) {
        dismiss_Loading(flag);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void getPersonVideoSuccess(HomePageResult result, boolean clear) {

    }

    @Override
    public void logoutSuccess() {
        finish();
    }

    @Override
    public void changeSexSuccess() {
        showToast("成功");
        // The config is fetched again after a change, but getUserConfigSuccess does nothing with
        // it here.
        mMePresenter.getUserConfig();
    }

    @Override
    public void getUserConfigSuccess(UserConfigResult result) {
    }


    /**
     * loginout dialog show
     */
    public void showLogoutDialog() {
        // The window is reached after create() and before show(), and is given a transparent
        // background (color 0) so only the custom item layout is drawn.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.my_dialog).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View dialogItem = View.inflate(this, R.layout.item_dialog, null);
        // Zero spacing on every side so the inflated layout fills the dialog.
        dialog.setView(dialogItem, 0, 0, 0, 0);
        TextView tvCancel = dialogItem.findViewById(R.id.tv_cancel);
        TextView tvOk = dialogItem.findViewById(R.id.tv_ok);
        TextView tvTitle = dialogItem.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.logout_text);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Confirm dismisses the dialog first, then logs out through both the presenter and
        // LoginHelper and clears LoginHelper's logout view. The screen closes when logoutSuccess
        // comes back.
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            mMePresenter.logout();
            LoginHelper.getInstance().logout();
            LoginHelper.getInstance().setLogoutView(null);
        });
        dialog.show();
    }


    public void showSexChangeDialog() {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.dialog_item_sex, null);
        // A new popup is built on each call, full width and wrap-content height, dimming the
        // background and closing on an outside touch.
        popWindow = new CustomPopWindow.PopupWindowBuilder(FApplication.getContext())
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(mPopView)
                .setAnimationStyle(R.style.mypopwindow_aim_style)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> popWindow.dissmiss())
                .create();

        // All three radio buttons share this activity's onClick, which sends the chosen code and
        // dismisses the popup.
        mPopView.findViewById(R.id.rb_boy).setOnClickListener(this);
        mPopView.findViewById(R.id.rb_girl).setOnClickListener(this);
        mPopView.findViewById(R.id.rb_ok).setOnClickListener(this);

        RadioButton mRbGirl = mPopView.findViewById(R.id.rb_girl);
        RadioButton mRbBoy = mPopView.findViewById(R.id.rb_boy);
        RadioButton mRbOk = mPopView.findViewById(R.id.rb_ok);
        // Pre-checks the button that matches sexType. Any other value leaves none checked.
        switch (sexType) {
            case -1:
                mRbGirl.setChecked(true);
                break;
            case 0:
                mRbOk.setChecked(true);
                break;
            case 1:
                mRbBoy.setChecked(true);
                break;
        }
        popWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Anchored to the content view and shown at the bottom of the screen.
        popWindow.showAtLocation(mLlContent, Gravity.BOTTOM, 0, 0);
    }

}
