package com.obtania.f2.presenter;

import android.text.TextUtils;

import com.obtania.f2.BuildConfig;
import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.CheckUpdateResult;
import com.obtania.f2.data.model.response.GlobalInfoData;
import com.obtania.f2.message.event.MessageEvent;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.Observable;
import java.util.Observer;

/**
 * The main screen's background work: the token refresh at start, the update check, the global
 * config and the unread-message badge. These run without a loading dialog, and their failures are
 * only logged, so a failed background request never interrupts the user.
 */
public class MainPresenter implements UserContract.checkUpdatePresenter, Observer {

    private static final String TAG = MainPresenter.class.getSimpleName();
    /**
     * The platform the update check asks for; the channel is the build flavour.
     */
    private static final String PLATFORM = "android";

    private UserContract.MainView mView;
    private UserRepository mRepository;

    public MainPresenter(UserContract.MainView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
        // New messages change the badge while the main screen is up.
        MessageEvent.getInstance().addObserver(this);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void checkUpdate(int versionCode) {
        mRepository.checkUpdate(BuildConfig.FLAVOR, PLATFORM, versionCode, new IUserDataSource.IUserDataCallbackCheckUpdate() {
            @Override
            public void checkUpdateSuccess(CheckUpdateResult.Result result) {
                mView.checkUpdateSuccess(result);
            }

            @Override
            public void checkUpdateFailure(String error) {
                FLog.e(TAG, "checkUpdate failed: " + error);
            }
        });
    }

    @Override
    public void getGlobalInfo() {
        mRepository.getGlobalInfo(new IUserDataSource.IGlobalInfo() {
            @Override
            public void getGlobalInfoSuccess(GlobalInfoData.Result result) {
                mView.getGlobalInfoSuccess(result);
            }

            @Override
            public void getGlobalInfoFailure(String error) {
                FLog.e(TAG, "getGlobalInfo failed: " + error);
            }
        });
    }

    /**
     * Trades the stored refresh token for a new token pair; the data source stores the new
     * tokens. Without a logged-in user there is nothing to refresh.
     */
    @Override
    public void refreshToken() {
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getRefreshToken())) {
            return;
        }
        mRepository.CARefreshToken(userInfo.getRefreshToken(), new IUserDataSource.IUserDataCallbackCARefreshToken() {
            @Override
            public void CARefreshTokenSuccess() {
                FLog.d(TAG, "token refreshed");
            }

            @Override
            public void CARefreshTokenFailure(String error) {
                FLog.e(TAG, "refreshToken failed: " + error);
            }
        });
    }

    /**
     * Sum of the unread counts of all one-to-one conversations of the IM client.
     */
    public long getTotalUnreadNum() {
        long total = 0;
        long count = TIMManager.getInstance().getConversationCount();
        for (long i = 0; i < count; i++) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            if (conversation != null && conversation.getType() == TIMConversationType.C2C) {
                total += conversation.getUnreadMessageNum();
            }
        }
        return total;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            mView.setUnreadNum(LoginHelper.isLogin() ? getTotalUnreadNum() : 0);
        }
    }
}
