package com.obtania.f2.presenter;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obtania.f2.data.model.request.CodeRequest;
import com.obtania.f2.data.model.request.LoginRequest;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.ilive.viewinterface.ILoginView;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;
import com.obtania.f2.utils.LoginHelper;

/**
 * Login screen presenter: the SMS code with its resend countdown, phone login and third-party
 * login. A server login is followed by the IM login through LoginHelper, which reports back to
 * this object as ILoginView; only then does the view hear of the success.
 */
public class LoginPresenter implements UserContract.LogintPresenter, ILoginView {

    /**
     * 60 s until a new code may be requested, shown once a second, as on the other code screens.
     */
    private static final long CODE_COUNTDOWN_MS = 60 * 1000;
    private static final long CODE_COUNTDOWN_STEP_MS = 1000;

    private UserContract.loginView mView;
    private UserRepository mRepository;
    private CountDownTimer mCountDownTimer;
    /**
     * The result of the last server login, kept until the IM login reports back.
     */
    private LoginResult mLoginResult;

    private final IUserDataSource.IUserDataCallbackLogin mLoginCallback = new IUserDataSource.IUserDataCallbackLogin() {
        @Override
        public void onLoginSuccess(LoginResult result) {
            mLoginResult = result;
            LoginHelper.getInstance().setLoginResult(result);
            // An account without a phone number (a new third-party login) adds one first; the IM
            // login follows that step (AccountPresenter.appendPhone).
            if (result.getInfo() == null || TextUtils.isEmpty(result.getInfo().getMobile())) {
                mView.hideLoading(true);
                mView.needAppendPhone(result);
                return;
            }
            // Set before login() so that its result reaches this presenter.
            LoginHelper.getInstance().setLoginView(LoginPresenter.this);
            LoginHelper.getInstance().login(String.valueOf(result.getUid()), result.getImToken());
        }

        @Override
        public void onLoginFailure(String error) {
            mView.hideLoading(false);
            mView.loginFailure(error);
        }
    };

    public LoginPresenter(UserContract.loginView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    /**
     * The arguments go to the request in the order given: the screen passes the device id third
     * and the invitation code (or null) fourth.
     */
    @Override
    public void login(String phone, String code, String deviceId, String inviteCode) {
        mView.showLoading();
        mRepository.login(new LoginRequest(phone, code, deviceId, inviteCode), mLoginCallback);
    }

    /**
     * The countdown starts with the request, as on the other code screens, and a failed request
     * stops it again.
     */
    @Override
    public void getCode(String phone, String deviceId, Integer type, Integer sign) {
        mView.showLoading();
        startTiming();
        mRepository.getCode(new CodeRequest(phone, deviceId, type, sign), new IUserDataSource.IUserDataCallbackCode() {
            @Override
            public void getCodeSuccess(@NonNull String info) {
                mView.hideLoading(true);
                mView.getCodeSuccess(info);
            }

            @Override
            public void getCodeFailure(String error) {
                mView.hideLoading(false);
                cancelTiming();
                mView.onError(error);
            }
        });
    }

    /**
     * The thirteen values fill the provider-login request in the same order: device id, type,
     * provider, device type, code, access token, its expiry, refresh token, its expiry, open id,
     * app version, channel and OS.
     */
    @Override
    public void thirdPartyLogin(String deviceId, Integer type, Integer provider, String deviceType, String code,
                                String accessToken, Long accessTokenExpiresIn, String refreshToken,
                                Long refreshTokenExpiresIn, String openId, String appVersion, String channelId, String os) {
        mView.showLoading();
        mRepository.thirdPartyLogin(new LoginRequest(deviceId, type, provider, deviceType, code, accessToken,
                accessTokenExpiresIn, refreshToken, refreshTokenExpiresIn, openId, appVersion, channelId, os), mLoginCallback);
    }

    /**
     * Stops the code countdown and gives the button back its label.
     */
    public void cancelTiming() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mView.refreshCodeContent("", true);
    }

    private void startTiming() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(CODE_COUNTDOWN_MS, CODE_COUNTDOWN_STEP_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                mView.refreshCodeContent(String.valueOf(millisUntilFinished / 1000), false);
            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;
                mView.refreshCodeContent("", true);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onLoginSDKSuccess() {
        mView.hideLoading(true);
        mView.loginSuccess(mLoginResult);
    }

    /**
     * The server login has succeeded and is stored; only the IM login failed.
     */
    @Override
    public void onLoginSDKFailed(int code, String message) {
        mView.hideLoading(false);
        mView.loginFailure(message);
    }
}
