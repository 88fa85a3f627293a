/*
 * Binds a phone number to the account in two steps: request a verification code, then submit the
 * number with the code. Both steps remove spaces and require an 11-character number accepted by
 * Utils.isMobileNO, and submitting also needs a 6-character code. Requesting a code starts a
 * 60-second countdown given the code button, which onError and onDestroy cancel. On success the
 * stored user info takes the new number; a new user then goes on to UserInfoActivity, while any
 * other user triggers a home refresh event and the screen closes.
 */
package com.obtania.f2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.AccountListResult;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.data.model.response.ThirdBindResult;
import com.obtania.f2.listener.MyTextWatcher;
import com.obtania.f2.presenter.AccountPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.CountTimer;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */

public class AppendPhoneActivity extends BaseActivity implements View.OnClickListener, UserContract.AccountView {

    private EditText mEtTel;
    private EditText mEtSecurityCode;
    private TextView mGetCode;
    private View mIvFinish;
    /**
     * A new countdown is started for each code request; it is kept so that an error or destruction
     * can stop it.
     */
    private CountTimer newCountTimer;
    private AccountPresenter mAccountPresenter;
    private MyTextWatcher myTextWatcher;
    /**
     * Holds the number submitted in changePhone. updatePhoneSuccess saves this value instead of
     * reading the input again, so edits made while the request runs do not change what is stored.
     */
    private String mBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_append_phone);
        mAccountPresenter = new AccountPresenter(this, Injection.provideUserInfoRepository());
        initId();
    }

    private void initId() {
        mEtTel = findViewById(R.id.et_tel);
        mEtSecurityCode = findViewById(R.id.edit_security_code);
        mGetCode = findViewById(R.id.get_code);
        mIvFinish = findViewById(R.id.ok_button);
        mGetCode.setOnClickListener(this);
        mIvFinish.setOnClickListener(this);
        myTextWatcher = new MyTextWatcher(mEtTel);
        mEtTel.addTextChangedListener(myTextWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // Spaces are removed before checking, so "138 1234 5678" becomes "13812345678" and
                // passes the 11-character test.
                String phone = mEtTel.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !Utils.isMobileNO(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // A 60000 ms timer with 1000 ms ticks is given mGetCode. It starts before the
                // request is sent, so the wait begins right away.
                newCountTimer = new CountTimer(60000, 1000, mGetCode);
                newCountTimer.start();
                mAccountPresenter.getCode(phone, Utils.getIMEI(this), 2, 1, true);
                break;
            case R.id.ok_button:
                changePhone();
                break;
        }

    }

    public void changePhone() {
        String phone = mEtTel.getText().toString().trim().replace(" ", "");
        String code = mEtSecurityCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || !Utils.isMobileNO(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The code must be exactly six characters after trimming; its content is not checked here.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        mBindPhone = phone;
        mAccountPresenter.appendPhone(phone, code);
    }


    @Override
    public void getCodeSuccess(String mobile, boolean iSwxLogin) {
        showToast("验证码发送成功");
    }

    @Override
    public void updatePhoneSuccess() {
        ToastUtils.showToast(this, Utils.getString(R.string.dialog_append_phone_succeed), R.drawable.icon_success);
        // Uses the number that was sent with the bind request.
        String phone = mBindPhone;
        UserInfo userInfo = UserInfoDataMasger.getUserInfo();
        // The stored user info is updated only when it exists, and the changed record is then
        // passed to UserInfoDataMasger.updateToken.
        if (userInfo != null) {
            userInfo.setMobile(phone);
            UserInfoDataMasger.updateToken(userInfo);
        }
        LoginResult loginResult = LoginHelper.getInstance().getLoginResult();
        if (loginResult != null) {
            // The isnew flag picks the next screen: a new user goes to UserInfoActivity with type
            // 0, and any other user gets HOME_PAGE_REFRESH posted on the default EventBus before
            // the screen closes.
            if (loginResult.getIsnew()) {
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent, true);
            } else {
                EventBus.getDefault().post(new AppEvent(AppEvent.Type.HOME_PAGE_REFRESH));
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean loadingSuc) {
        dismiss_Loading(loadingSuc);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // Cancelling stops the ticks, and calling onFinish runs the timer's finish handling now
        // instead of after the remaining seconds.
        if (newCountTimer != null) {
            newCountTimer.cancel();
            newCountTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        if (newCountTimer != null) {
            newCountTimer.cancel();
        }
    }

    @Override
    public void bindThirdPartySuccess(ThirdBindResult result) {

    }

    @Override
    public void getAccountSuccess(List<AccountListResult> AccountListResults) {

    }
}
