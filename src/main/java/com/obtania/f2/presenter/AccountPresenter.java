/*
 * Drives account screens. Most methods show loading, call the repository and map its callback to a
 * view call, pairing hideLoading(true) with success and hideLoading(false) with failure. Appending
 * a phone takes a longer path: after the repository confirms, the cached login result gets the new
 * mobile, is saved, and the SDK login is run again with this presenter registered as the login
 * view. That flow then ends in onLoginSDKSuccess or onLoginSDKFailed rather than in the repository
 * callback.
 */
package com.obtania.f2.presenter;

import android.support.annotation.NonNull;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.request.CodeRequest;
import com.obtania.f2.data.model.request.LoginRequest;
import com.obtania.f2.data.model.response.AccountListResult;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.data.model.response.ThirdBindResult;
import com.obtania.f2.ilive.viewinterface.ILoginView;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;
import com.obtania.f2.utils.LoginHelper;

import java.util.List;

public class AccountPresenter implements UserContract.AccountPresenter, ILoginView {

    /**
     * Receives every result, including the ones from the SDK login that appendPhone starts.
     */
    private UserContract.AccountView mView;
    private UserRepository mRepository;

    public AccountPresenter(UserContract.AccountView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void updatePhone(String phone, String smsCode, String captcha, String token) {
        mView.showLoading();
        mRepository.updatePhone(phone, smsCode, captcha, token, new IUserDataSource.IUserUpdatePhoneCallBack() {
            @Override
            public void updatePhoneSuccess() {
                mView.hideLoading(true);
                mView.updatePhoneSuccess();
            }

            @Override
            public void updatePhoneFailure(String error) {
                mView.onError(error);
                mView.hideLoading(false);
            }
        });

    }

    @Override
    public void appendPhone(final String mobile, final String smsCode) {
        mView.showLoading();
        mRepository.updatePhone(mobile, smsCode, null, null, new IUserDataSource.IUserUpdatePhoneCallBack() {
            @Override
            public void updatePhoneSuccess() {
                // Sets the application's write-db-action-end flag to true before the cached login
                // data is rewritten.
                FApplication.getInstance().setWriteDbActionEnd(true);
                // Registering before login() makes the login's outcome arrive at onLoginSDKSuccess
                // or onLoginSDKFailed in this presenter.
                LoginHelper.getInstance().setLoginView(AccountPresenter.this);
                LoginResult loginResult = LoginHelper.getInstance().getLoginResult();
                // The uid is turned into a string by concatenation, so uid 42 is passed as "42".
                // With no cached login result, no SDK login starts and the view receives no
                // further call on this path.
                if (loginResult != null) {
                    //更新登录信息
                    loginResult.getInfo().mobile = mobile;
                    //更改缓存中的用户信息
                    UserInfoDataMasger.save(loginResult);
                    //登录SDK
                    LoginHelper.getInstance().login("" + loginResult.getUid(), loginResult.getImToken());
                }
            }

            @Override
            public void updatePhoneFailure(String error) {
                mView.onError(error);
                mView.hideLoading(false);
            }
        });
    }

    @Override
    public void getCode(String mobile, String areaCode, Integer codeType, Integer type, final boolean isNew) {
        mView.showLoading();
        CodeRequest request = new CodeRequest(mobile, areaCode, codeType, type);
        mRepository.getCode(request, new IUserDataSource.IUserDataCallbackCode() {
            @Override
            public void getCodeSuccess(@NonNull String captchaToken) {
                mView.getCodeSuccess(captchaToken, isNew);
                mView.hideLoading(true);
            }

            @Override
            public void getCodeFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    @Override
    public void getAccount() {
        mView.showLoading();
        mRepository.accountList(new IUserDataSource.IUserAccountListCallBack() {
            @Override
            public void getAccoutListSuccess(List<AccountListResult> list) {
                mView.getAccountSuccess(list);
                mView.hideLoading(true);
            }

            @Override
            public void getAccountListFailure(String error) {
                mView.onError(error);
                mView.hideLoading(false);
            }
        });
    }

    @Override
    public void bindThirdParty(int type, int newUser, String openid, String token, String nickName, String headPhoto, Long expireTime, String unionId, Long sex, String country, String currentProvince, String currentCity, String language) {
        LoginRequest loginRequest = new LoginRequest(openid, type, newUser, token, nickName, headPhoto, expireTime, unionId, sex, country, language, currentProvince, currentCity);
        mRepository.accountBindThirdParty(loginRequest, new IUserDataSource.IUserBindCallBack() {
            @Override
            public void getAccountBindSuccess(ThirdBindResult result) {
                mView.bindThirdPartySuccess(result);
            }

            @Override
            public void getAccountBindFailure(String error) {
                mView.onError(error);
            }
        });
    }

    @Override
    public void onLoginSDKSuccess() {
        mView.hideLoading(true);
        mView.updatePhoneSuccess();
    }

    @Override
    public void onLoginSDKFailed(int i, final String s) {
        mView.onError(s);
        mView.hideLoading(false);
    }
}
