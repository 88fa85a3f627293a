/*
 * Drives the invitation screen through the repository. Each public method shows the view's loading
 * state, sends one repository request, and the callback ends loading with true on success or false
 * on failure before passing on the result or the error. The presenter keeps no state besides the
 * view and the repository, and the callbacks call the view directly without checking whether it is
 * still shown.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.InvitationCodeResult;
import com.obtania.f2.data.model.response.InvitationShareUrlResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

/**
 * Invitation screen: the user's own code, the share link for it, and committing someone else's
 * code.
 */
public class InvitationPresenter implements UserContract.InvitationPresenter {

    /**
     * Held for the presenter's whole life and called from every callback.
     */
    private UserContract.InvitationView mView;
    private UserRepository mRepository;

    /**
     * The code and the share link use one callback type that has a method for each result, so
     * one instance serves both requests and each result reaches its own view method.
     */
    private final IUserDataSource.IUserGetInvitationCodeCallBack mInvitationCallBack =
            new IUserDataSource.IUserGetInvitationCodeCallBack() {
                @Override
                public void getCodeSucess(InvitationCodeResult result) {
                    // The flag given to hideLoading is true on every success path and false on
                    // every failure path.
                    mView.hideLoading(true);
                    mView.getInvitationCodeSuccess(result);
                }

                @Override
                public void getShareUrlSuccess(InvitationShareUrlResult result) {
                    mView.hideLoading(true);
                    mView.getInvitationShareUrlSuccess(result);
                }

                @Override
                public void getFailure(String error) {
                    // A failure of either the code request or the share-link request ends up here,
                    // so the error text alone does not tell the view which one failed.
                    mView.hideLoading(false);
                    mView.onError(error);
                }
            };

    public InvitationPresenter(UserContract.InvitationView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getInvitationCode() {
        mView.showLoading();
        mRepository.getInvitationCode(mInvitationCallBack);
    }

    @Override
    public void getInvitationShareUrl() {
        mView.showLoading();
        mRepository.getInvitationShareUrl(mInvitationCallBack);
    }

    @Override
    public void getInvitationCodeCommit(String invitationCode) {
        mView.showLoading();
        // The commit gets a new callback on each call, because its success method differs from the
        // shared code and link callback.
        mRepository.getInvitationCodeCommit(invitationCode, new IUserDataSource.IuserCommitInvitationCallBack() {
            @Override
            public void getInvitationCodeCommit() {
                mView.hideLoading(true);
                mView.commitCodeSuccess();
            }

            @Override
            public void getFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }
}
