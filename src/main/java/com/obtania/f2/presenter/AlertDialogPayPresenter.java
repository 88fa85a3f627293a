/*
 * Sends a reward payment through the repository and reports one of three outcomes to the dialog
 * view: success with amount and name, a general error, or insufficient funds. Each outcome is
 * followed by hiding loading.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class AlertDialogPayPresenter implements UserContract.AlertDialogPayPresenter {

    private UserContract.AlertDialogPayView mView;
    private UserRepository mRepository;

    public AlertDialogPayPresenter(UserContract.AlertDialogPayView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void payReward(long uid, double amount, final String name) {
        mView.showLoading();
        mRepository.payReward(uid, amount, new IUserDataSource.IPayRewardCallback() {

            @Override
            public void getPayRewardSuccess() {
                // amount and name come back exactly as passed, so payReward(7, 5.0, name) ends in
                // getPayRewardSuccess(5.0, name).
                mView.getPayRewardSuccess(amount, name);
                mView.hideLoading(true);
            }

            @Override
            public void getPayRewardFailure(String error) {
                mView.onError(error);
                mView.hideLoading(false);
            }

            @Override
            public void notSufficientFunds() {
                mView.notSufficientFunds();
                mView.hideLoading(false);
            }
        });
    }
}
