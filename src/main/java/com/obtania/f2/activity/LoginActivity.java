/*
 * Runs a login screen that signs users in with a phone number and SMS code, or through QQ, WeChat
 * or Weibo. A text watcher reports phone input to inputPhoneNumComplete, which fills pNum and
 * mobileNO. The click handlers check those fields before passing requests to LoginPresenter, and
 * the presenter answers through the view callbacks further down. Third-party logins register this
 * activity with the ShareLoginHelper singleton, and each token callback unregisters it and
 * forwards the tokens to the presenter with the device id. A successful login sends new users to
 * UserInfoActivity, while returning users are saved, the home page is told to refresh, and the
 * screen closes.
 */
package com.obtania.f2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtania.f2.BaseActivity;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.Injection;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.listener.MyTextWatcher;
import com.obtania.f2.manager.ShareLoginHelper;
import com.obtania.f2.presenter.LoginPresenter;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;
import com.obtania.f2.utils.Utils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        MyTextWatcher.InputPhoneNumCompleteListener, UserContract.loginView,
        ShareLoginHelper.IWXLoginChanged, ShareLoginHelper.IQQLoginChanged,
        ShareLoginHelper.ISinaLoginChanged {


    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Created in initClick and tied to mEtTel; it is the only source of inputPhoneNumComplete
     * calls.
     */
    private MyTextWatcher myTextWatcher;
    private ImageView mQQ, mWechat, mSina, mBtLogin;
    private ImageView mRlClose;
    private EditText mEtTel, mEditSecurityCode, mInvitationCode;
    private TextView mGetCode, mUserAgreement;
    private LoginPresenter mPresenter;
    /**
     * Only inputPhoneNumComplete sets these, when the field holds 13 characters. Other lengths
     * clear mobileNO and disable the login button.
     */
    private boolean mobileNO;
    /**
     * Phone number with spaces removed, e.g. "138 0013 8000" becomes "13800138000". It keeps its
     * last value when the field is later shortened, so the click handlers check mobileNO as well
     * as emptiness.
     */
    private String pNum;
    /**
     * Trimmed SMS code read when login is tapped; it must be exactly 6 characters to reach the
     * presenter.
     */
    private String editContentMegCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mQQ = findViewById(R.id.iv_qq);
        mWechat = findViewById(R.id.wechat);
        mSina = findViewById(R.id.iv_sina);
        mEtTel = findViewById(R.id.et_tel);
        mRlClose = findViewById(R.id.rl_close);
        mBtLogin = findViewById(R.id.bt_login);
        mEditSecurityCode = findViewById(R.id.edit_security_code);
        mGetCode = findViewById(R.id.get_code);
        mInvitationCode = findViewById(R.id.et_invitation_code);
        mUserAgreement = findViewById(R.id.tv_user_xy);
        // The presenter keeps this activity as its view, so every result below arrives through the
        // UserContract.loginView callbacks.
        mPresenter = new LoginPresenter(this, Injection.provideUserInfoRepository());
        // Must run after the findViewById calls, because it attaches listeners to those views.
        initClick();
    }


    private void initClick() {
        myTextWatcher = new MyTextWatcher(mEtTel);
        mEtTel.addTextChangedListener(myTextWatcher);
        myTextWatcher.setInputPhoneNumCompleteListener(this);
        mGetCode.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWechat.setOnClickListener(this);
        mSina.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mRlClose.setOnClickListener(this);
    }

    /**
     * 登录页点击事件
     *
     * @param v the View for which this method should be called
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qq:
                if (Utils.isQQClientAvailable()) {
                    // The callback is registered before login starts so the token result can reach
                    // onQQTokenChanged; the WeChat and Weibo branches follow the same order.
                    ShareLoginHelper.getInstance().registerQQCallback(this);
                    ShareLoginHelper.getInstance().loginWithQQ(this);
                } else {
                    showToast("QQ未安装");
                }
                break;
            case R.id.wechat:
                if (Utils.isWeixinAvilible()) {
                    ShareLoginHelper.getInstance().registerWXCallback(this);
                    ShareLoginHelper.getInstance().loginWithWX();
                } else {
                    showToast("微信未安装");
                }
                break;
            case R.id.iv_sina:
                if (Utils.isWeiboInstalled()) {
                    ShareLoginHelper.getInstance().registerSinaCallback(this);
                    ShareLoginHelper.getInstance().loginWithSina(this);
                } else {
                    showToast("微博未安装");
                }
                break;
            case R.id.get_code:
                // The device id is read before validation, even when the request is then refused.
                String deviceId = Utils.getIMEI(this);
                if (TextUtils.isEmpty(pNum)) {
                    ToastUtils.showToast(FApplication.getContext(), "请输入手机号");
                    return;
                }
                if (!mobileNO) {
                    ToastUtils.showToast(FApplication.getContext(), "请正确输入手机号");
                    return;
                }
                // Only reached when pNum is non-empty and mobileNO was set by a 13-character input
                // that passed Utils.isMobileNO.
                mPresenter.getCode(pNum, deviceId, 1, 1);
                break;
            case R.id.bt_login:
                editContentMegCode = mEditSecurityCode.getText().toString().trim();
                String sN = Utils.getIMEI(this);
                if (TextUtils.isEmpty(pNum)) {
                    ToastUtils.showToast(FApplication.getContext(), "请输入手机号");
                    return;
                }
                if (!mobileNO) {
                    ToastUtils.showToast(FApplication.getContext(), "请正确输入手机号");
                    return;
                }
                // A code of any length other than 6, e.g. 5 digits, stops here with a prompt
                // instead of a request.
                if (TextUtils.isEmpty(editContentMegCode) || editContentMegCode.length() != 6) {
                    ToastUtils.showToast(FApplication.getContext(), "请输入短信验证码");
                    return;
                }
                String insertCode = mInvitationCode.getText().toString();
                // The invitation code field allows three cases: empty becomes null (no code), only
                // spaces (e.g. "  ") is rejected, and anything else is passed unchanged, inner
                // spaces included.
                if (TextUtils.isEmpty((insertCode.replaceAll(" ", "")))) {
                    if (insertCode.length() > 0) {
                        showToast("邀请码错误，请重新输入");
                        return;
                    } else {
                        insertCode = null;
                    }
                }
                mPresenter.login(pNum, editContentMegCode, sN, insertCode);
                break;
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_user_xy:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                // The type extra selects which page WebViewActivity shows for the user agreement.
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true, so the default back handling does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void inputPhoneNumComplete(String s) {
        // 13 characters is the full spaced length the watcher produces for an 11-digit number. Any
        // other length clears mobileNO and disables login, so a number that is edited after it was
        // valid is blocked again.
        if (s.length() == 13) {
            pNum = s.replaceAll(" ", "");
            mobileNO = Utils.isMobileNO(pNum);
            if (!mobileNO) {
                showToast("请正确输入手机号");
            } else {
                mBtLogin.setEnabled(true);
                // Only a valid number gets here. The login button stays disabled until then.
                mGetCode.setTextColor(ContextCompat.getColor(this, R.color.bg_division_line));
            }
        } else {
            mobileNO = false;
            mBtLogin.setEnabled(false);
        }
        FLog.d(TAG, s.length() + "");
    }

    @Override
    public void showLoading() {
        show_Loading();
    }

    @Override
    public void hideLoading(boolean softKeyboard) {
        dismiss_Loading(softKeyboard);
    }

    @Override
    public void onError(String msg) {
        FLog.d(TAG, "msg==" + msg);
        // Maps server error codes to user messages by exact string match; any code not listed is
        // shown as received.
        if (msg.equals("INVALID_INPUT:IMAGE_CODE_INVALID")) {
            showToast("图片验证码无效");
        } else if (msg.equals("INVALID_INPUT:VERIFY_CODE_DAY_MAX_REPEAT")) {
            showToast("获取验证码超过每日最大次数");
        } else if (msg.equals("INVALID_INPUT:VERIFY_CODE_SEC_REPEAT")) {
            showToast("60S内重复请求");
        } else if (msg.equals("INVALID_INPUT:EXCEED_VERIFY_CODE_INVALID_NUM")) {
            showToast("验证码错误且次数超过5次");
        } else if (msg.equals("INVALID_INPUT:VERIFY_CODE_INVALID")) {
            showToast("验证码错误");
        } else if (msg.equals("INVALID_INPUT:VERIFY_CODE_SEC_REPEAT")) {
            showToast("60S重复请求");
        } else if (msg.equals("INVALID_INPUT:VERIFY_CODE_DAY_MAX_REPEAT")) {
            showToast("达到当日最大请求次数");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void loginSuccess(LoginResult loginResult) {
        // A null result skips both branches and only writes the log line.
        if (loginResult != null) {
            // New accounts go on to the profile screen to finish setup; the countdown is stopped
            // first so the presenter does not keep updating this screen.
            if (loginResult.getIsnew()) {
                FApplication.getInstance().sendAliRegisterBuilder(String.valueOf(loginResult.getUid()));
                mPresenter.cancelTiming();
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent, true);
            } else {
                // Returning users are saved locally before the event is posted, so the home page
                // can read the new user when it refreshes.
                UserInfoDataMasger.save(loginResult);
                FApplication.getInstance().sendAliLoginBuilder(loginResult.getInfo().name, String.valueOf(loginResult.getUid()));
                //通知首页刷新
                EventBus.getDefault().post(new AppEvent(AppEvent.Type.HOME_PAGE_REFRESH));
                mPresenter.cancelTiming();
                finish();
            }
        }
        FLog.e(TAG, "ilive sdk login success");
    }


    @Override
    public void loginFailure(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void needAppendPhone(LoginResult loginResult) {
        // Sends the user to a separate screen to add a phone number; the login result passed in is
        // not used here.
        startActivity(AppendPhoneActivity.class, true);
    }

    @Override
    public void getCodeSuccess(String result) {
        showToast("验证码发送成功");
        // Makes the code field focusable again and moves focus to it, so the user can type the SMS
        // code right away.
        mEditSecurityCode.setFocusable(true);
        mEditSecurityCode.setFocusableInTouchMode(true);
        mEditSecurityCode.requestFocus();
        mEditSecurityCode.findFocus();
    }

    @Override
    public void refreshCodeContent(String content, boolean isClick) {
        // The presenter drives the countdown: empty content puts back the "get code" label, and
        // any other value is shown with an "s" suffix, e.g. "45" becomes "45s". isClick decides
        // whether the button can be tapped again.
        if (TextUtils.isEmpty(content)) {
            mGetCode.setText(getString(R.string.get_check_code));
            mGetCode.setTextColor(ContextCompat.getColor(this, R.color.bg_division_line));
        } else {
            mGetCode.setTextColor(ContextCompat.getColor(this, R.color.bg_division_line));
            mGetCode.setText(content+"s");
        }
        mGetCode.setEnabled(isClick);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onWXTokenChanged(String code, String wxDenied) {
        // Each token callback first removes the registration made in onClick, then closes the
        // loading dialog, whatever the outcome.
        ShareLoginHelper.getInstance().unWXRegisterCallBack(this);
        dismiss_Loading(true);

        if (!TextUtils.isEmpty(code)) {
            FLog.d(TAG, "onWXTokenChanged");
            String uuid = Utils.getIMEI(this);
            // The third argument tells the providers apart: 1 for WeChat, 2 for QQ, 3 for Weibo.
            // WeChat sends only the authorization code.
            mPresenter.thirdPartyLogin(uuid, 1, 1, null, code, null, null,
                    null, null, null, null, null, null);
        } else {
            showToast(wxDenied);
        }
    }

    @Override
    public void onQQTokenChanged(String openId, String accessToken, Long expires, String qqDenied) {
        ShareLoginHelper.getInstance().unQQRegisterCallBack(this);
        dismiss_Loading(true);

        // QQ needs both an access token and an openId, plus a positive expiry; otherwise the
        // refusal message from the helper is shown.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && expires > 0) {
            String uuid = Utils.getIMEI(this);
            mPresenter.thirdPartyLogin(uuid, 1, 2, null, null, accessToken, expires,
                    null, expires, openId, null, null, null);
        } else {
            showToast(qqDenied);
        }
    }


    @Override
    public void onSinaTokenChanged(Oauth2AccessToken oauthToken, String sinaDenied) {
        ShareLoginHelper.getInstance().unSinaRegisterCallBack(this);
        dismiss_Loading(true);

        if (oauthToken != null) {
            FLog.d(TAG, "onSinaTokenChanged");
            String uuid = Utils.getIMEI(this);
            String token = oauthToken.getToken();
            String refreshToken = oauthToken.getRefreshToken();
            Long expiresTime = oauthToken.getExpiresTime();
            String openId = oauthToken.getUid();
            // Weibo passes its token, refresh token, expiry time and uid as the openId.
            mPresenter.thirdPartyLogin(uuid, 1, 3, null, null, token, expiresTime,
                    refreshToken, expiresTime, openId, null, null, null);
        } else {
            showToast(sinaDenied);
        }
    }
}
