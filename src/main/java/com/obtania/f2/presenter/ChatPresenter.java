/*
 * Reports a chat partner and blocks a user, using the current user's uid from the application as
 * the acting uid. Both methods show loading, check that user info exists, then send a request
 * through the repository. Unlike most presenters here, both hide loading before calling the
 * success or error method on the view.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.request.ChatAccusationRequest;
import com.obtania.f2.data.model.request.ShieldUserRequest;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class ChatPresenter implements UserContract.ChatReportPresenter {

    private UserContract.ChatReportView mView;
    private UserRepository mRepository;

    public ChatPresenter(UserContract.ChatReportView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void chatReport(final Long targetUid, int reason) {
        mView.showLoading();
        //获得本人的 uid
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        // Without user info the request is never sent; loading is hidden as a failure and the view
        // gets a fixed error message.
        if (userInfo != null) {
            final Long uid = userInfo.getUid();
            ChatAccusationRequest request = new ChatAccusationRequest(targetUid, reason);
            mRepository.chatReport(uid, request, new IUserDataSource.IUserDataCallbackReport() {
                @Override
                public void onReportSuccess() {
                    mView.hideLoading(true);
                    mView.onChatReportSuccess();
                }

                @Override
                public void onReportFailure(String error) {
                    mView.hideLoading(false);
                    mView.onError(error);
                }
            });
        } else {
            mView.hideLoading(false);
            mView.onError("User info unavailable");
        }
    }

    @Override
    public void shieldUser(final Long targetUid) {
        mView.showLoading();
        //获得本人的 uid
        UserInfo userInfo = FApplication.getInstance().getUserInfo();
        // Same guard as in chatReport: with no user info, no request is sent and the view gets the
        // fixed error message.
        if (userInfo != null) {
            final Long uid = userInfo.getUid();
            ShieldUserRequest request = new ShieldUserRequest(targetUid);
            mRepository.shieldUser(uid, request, new IUserDataSource.IUserDataCallbackShieldUser() {

                @Override
                public void onShieldSuccess() {
                    mView.hideLoading(true);
                    mView.onShieldUserSuccess();
                }

                @Override
                public void onShieldFailure(String error) {
                    mView.hideLoading(false);
                    mView.onError(error);
                }
            });
        } else {
            mView.hideLoading(false);
            mView.onError("User info unavailable");
        }
    }
}
