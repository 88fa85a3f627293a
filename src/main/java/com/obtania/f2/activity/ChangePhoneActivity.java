/*
 * Lets the user change the account's phone number, or bind one when the intent extra "type" is 1.
 * In bind mode only the new-number form shows, and the finish button submits it with no old number
 * or code. In change mode the flow has two steps. The user requests a code for the stored number
 * and enters it. The right-hand button then switches to the new-number form (changeType goes 0→1),
 * and a second tap sends old and new data to AccountPresenter.updatePhone. The presenter answers
 * through the AccountView callbacks: onError stops both countdowns, and updatePhoneSuccess stores
 * mBindPhone locally and closes the screen.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.AccountListResult;
import com.obtania.f2.data.model.response.ThirdBindResult;
import com.obtania.f2.listener.MyTextWatcher;
import com.obtania.f2.presenter.AccountPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.CountTimer;
import com.obtania.f2.utils.Utils;

import java.util.List;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, UserContract.AccountView {

    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTvOldTel;
    private TextView mGetOldCode;
    private TextView mGetCode;
    private EditText mEtTel;
    private EditText mEtSecurityCode;
    /**
     * 1 selects bind mode; any other value, including the default 0, selects change mode.
     */
    private int type;
    private EditText mEtOldCode;
    private TextView mTvRight;
    private LinearLayout mLlOldPhone;
    private LinearLayout mLlNewPhone;
    private TextView mTvFinish;
    private CountTimer newCountTimer;
    private CountTimer oldCountTimer;
    /**
     * Step of change mode: 0 while the old-number form is shown, 1 after the old code passed the
     * length check and the new-number form is shown.
     */
    private int changeType;
    private MyTextWatcher myTextWatcher;
    private AccountPresenter mAccountPresenter;
    /**
     * Current number read from stored user info in initId; used to request the old code and sent
     * as the old phone.
     */
    private String mobile;
    /**
     * Number that passed validation in the last changePhone call; updatePhoneSuccess reads it so
     * the stored value matches what was sent, even if the field was edited afterwards.
     */
    private String mBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        mAccountPresenter = new AccountPresenter(this, Injection.provideUserInfoRepository());
        initId();
    }

    private void initId() {
        // A missing extra yields 0, so the default is change mode.
        type = getIntent().getIntExtra("type", 0);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        mTvOldTel = findViewById(R.id.tv_old_tel);
        mGetOldCode = findViewById(R.id.get_old_code);
        mGetCode = findViewById(R.id.get_code);
        mEtTel = findViewById(R.id.et_tel);
        mEtSecurityCode = findViewById(R.id.edit_security_code);
        mEtOldCode = findViewById(R.id.et_old_code);
        mLlOldPhone = findViewById(R.id.ll_old_phone);
        mTvRight = findViewById(R.id.tv_right);
        mLlNewPhone = findViewById(R.id.ll_new_phone);
        mTvFinish = findViewById(R.id.tv_finish);

        mTvTitle.setText("更换手机号");
        mTvRight.setVisibility(View.VISIBLE);
        mobile = UserInfoDataMasger.getUserInfo().getMobile();

        mIvBack.setOnClickListener(this);
        mGetOldCode.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        myTextWatcher = new MyTextWatcher(mEtTel);
        // Spaces in this field are stripped before validation in onClick and changePhone.
        mEtTel.addTextChangedListener(myTextWatcher);
        if (type == 1) {
            mTvTitle.setText("绑定手机号码");
            mLlOldPhone.setVisibility(View.GONE);
            mLlNewPhone.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.GONE);
            mTvFinish.setVisibility(View.VISIBLE);

        } else {
            // Masking runs only when a number is stored; e.g. 13812345678 keeps indices 0–2 and 7
            // onward, giving 138****5678.
            if (!TextUtils.isEmpty(mobile)) {
                // show the current number with its middle digits masked
                String maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                mTvOldTel.setText(maskedMobile);
            }
            mTvTitle.setText("更换手机号");
            mLlOldPhone.setVisibility(View.VISIBLE);
            mLlNewPhone.setVisibility(View.GONE);
            // Start at the first step of change mode.
            changeType = 0;
            mTvRight.setText("下一步");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_old_code:
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }
                // Countdown of 60000 ms with 1000 ms ticks bound to the old-code button; it starts
                // before the request, and onError stops it if the request fails.
                oldCountTimer = new CountTimer(60000, 1000, mGetOldCode);
                oldCountTimer.start();
                // Old-number request; it differs from the new-number request only in the 5/2 and
                // false/true arguments.
                mAccountPresenter.getCode(mobile, Utils.getIMEI(this), 5, 1, false);
                break;
            case R.id.get_code:
                String tel = mEtTel.getText().toString().trim().replace(" ", "");
                // The new number must be exactly 11 characters after removing spaces and must pass
                // Utils.isMobileNO.
                if (TextUtils.isEmpty(tel) || tel.length() != 11 || !Utils.isMobileNO(tel)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                newCountTimer = new CountTimer(60000, 1000, mGetCode);
                newCountTimer.start();
                mAccountPresenter.getCode(tel, Utils.getIMEI(this), 2, 1, true);
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // Bind mode has no old number or code, so both are passed as null.
                changePhone(null, null);
                break;
            case R.id.tv_right:
                // Same button serves both steps; changeType decides whether this tap advances or
                // submits.
                String oldTel = mobile;
                String oldCode = mEtOldCode.getText().toString().trim();
                if (changeType == 0) {
                    if (TextUtils.isEmpty(oldTel)) {
                        return;
                    }
                    // Only the 6-character length is checked here; the code itself goes to the
                    // server with updatePhone on the second tap, read again from mEtOldCode then.
                    if (!TextUtils.isEmpty(oldCode) && oldCode.length() == 6) {
                        mLlOldPhone.setVisibility(View.GONE);
                        mLlNewPhone.setVisibility(View.VISIBLE);
                        mTvRight.setText("完成");
                        changeType = 1;
                    } else {
                        showToast("请输入正确的验证码");
                        return;
                    }
                    return;
                } else {
                    // Second tap: the old number and the still-entered old code are sent together
                    // with the new data.
                    changePhone(oldTel, oldCode);
                    break;
                }

            default:
                break;
        }
    }

    /**
     * 更换手机号请求
     */
    public void changePhone(String oldPhone, String oldCode) {
        String tel = mEtTel.getText().toString().trim().replace(" ", "");
        String securityCode = mEtSecurityCode.getText().toString().trim();
        if (TextUtils.isEmpty(tel) || tel.length() != 11 || !Utils.isMobileNO(tel)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(securityCode) || securityCode.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        // Set before the request so the success callback can read it.
        mBindPhone = tel;
        mAccountPresenter.updatePhone(tel, securityCode, oldPhone, oldCode);
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean isFinsh) {
        dismiss_Loading(isFinsh);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // Both timers are reset whichever request failed; cancel stops the countdown and onFinish
        // is called by hand to run its end-of-countdown step now.
        if (oldCountTimer != null) {
            oldCountTimer.cancel();
            oldCountTimer.onFinish();
        }
        if (newCountTimer != null) {
            newCountTimer.cancel();
            newCountTimer.onFinish();
        }
    }

    @Override
    public void updatePhoneSuccess() {
        showToast("更换成功");
        // Saves the number sent with the request into the locally stored user info. This is
        // skipped when no user info is stored.
        String tel = mBindPhone;
        UserInfo userInfo = UserInfoDataMasger.getUserInfo();
        if (userInfo != null) {
            userInfo.setMobile(tel);
            // The modified user object is passed to updateToken.
            UserInfoDataMasger.updateToken(userInfo);
        }
        finish();
    }

    @Override
    public void bindThirdPartySuccess(ThirdBindResult result) {
    }

    @Override
    public void getCodeSuccess(String data, boolean isNew) {
        showToast("验证码发送成功");
    }

    @Override
    public void getAccountSuccess(List<AccountListResult> data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops countdowns that are still running when the screen is destroyed.
        if (oldCountTimer != null) {
            oldCountTimer.cancel();
        }
        if (newCountTimer != null) {
            newCountTimer.cancel();
        }
    }
}
