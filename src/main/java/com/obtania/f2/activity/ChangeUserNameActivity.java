/*
 * Lets the user change the nickname. Save trims the input, rejects an empty result and sends only
 * the nickname plus the cached avatar through UserInfoChangePresenter.perfectUserInfo. On success
 * it sends a local "nickname" broadcast, returns RESULT_OK and closes. Errors from the presenter
 * are shown as toasts, with two known server codes mapped to fixed messages.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.presenter.UserInfoChangePresenter;
import com.obtania.f2.utils.FLog;

public class ChangeUserNameActivity extends BaseActivity implements View.OnClickListener, UserContract.UserInforChangeView {

    /**
     * Log tag for FLog calls in this screen.
     */
    private final String TAG = ChangeUserNameActivity.class.getSimpleName();

    private ImageView mBtnClose;
    private TextView mTvTitle;
    private EditText mEtUsername;
    private Button mBtSave;
    private UserInfoChangePresenter mPresenter;
    private ImageView mClearName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);

        mPresenter = new UserInfoChangePresenter(this, Injection.provideUserInfoRepository());
        mTvTitle = findViewById(R.id.tv_title);
        mBtnClose = findViewById(R.id.btn_close);
        mEtUsername = findViewById(R.id.et_username);
        mBtSave = findViewById(R.id.bt_save);
        mClearName = findViewById(R.id.clear_name);
        initView();
    }

    private void initView() {
        mTvTitle.setText("更换昵称");
        mBtnClose.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mClearName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.clear_name: //清除输入框
                mEtUsername.setText("");
                break;
            case R.id.bt_save: //检查新昵称是否为空
                String newName = mEtUsername.getText().toString().trim();
                // Input made only of spaces trims to empty and is rejected here.
                if (TextUtils.isEmpty(newName)) {
                    showToast("请输入新的昵称");
                    return;
                }
                // user/drawing with the new name; the cached avatar goes along because a successful
                // save stores the request's avatar in the cached user.
                UserInfo me = FApplication.getInstance().getUserInfo();
                // With no cached user the avatar argument is null.
                mPresenter.perfectUserInfo(null, null, newName, me == null ? null : me.getAvatar(), null);
                break;
        }
    }

    @Override
    public void isNameLegal(boolean isLegal) {

    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isFinish) {
        dismiss_Loading(isFinish);
    }

    @Override
    public void onError(String msg) {
        FLog.d(TAG, "msg==" + msg);
        // Only these two exact server codes get their own message; any other text is shown as
        // received.
        if (msg.equals("INVALID_INPUT:HAD_SENSITIVE_WORDS")) { //签名中含有敏感词
            showToast("签名中含有敏感词");
            return;
        } else if (msg.equals("INVALID_INPUT:NICKNAME_ALREADY_EXIST")) { //昵称已存在
            showToast("用户昵称已存在");
            return;
        }
        showToast(msg);
    }

    @Override
    public void editUserInfoSuccess() {

    }

    @Override
    public void perfectUserInfoSuccess() {
        showToast("修改昵称成功");
        // Local broadcast with action "nickname" lets receivers registered in this app refresh the
        // shown name; it is sent before the screen closes.
        LocalBroadcastManager.getInstance(FApplication.getContext()).sendBroadcast(new Intent(new Intent("nickname")));
        // RESULT_OK tells a caller that started this screen for a result that the nickname
        // changed.
        setResult(RESULT_OK);
        finish();
    }
}
