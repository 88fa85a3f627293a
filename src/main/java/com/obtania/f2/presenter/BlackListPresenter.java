/*
 * Loads the blacklist and removes users from it, forwarding repository results to dedicated view
 * success and failure methods. No loading indicator is used by either call.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.BlackListBean;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class BlackListPresenter implements UserContract.BlackListPresenter {

    private UserContract.BlackListView mView;
    private UserRepository mRepository;

    public BlackListPresenter(UserContract.BlackListView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getBlackList(int current, int max) {
        mRepository.getBlackList(current, max, new IUserDataSource.getBlackListCallBack() {
            @Override
            public void getBlackListCallBackSuccess(BlackListBean bean) {
                mView.getBlackListSuccess(bean);
            }

            @Override
            public void getBlackListCallBackFailure(String error) {
                mView.getBlackListFailure(error);
            }
        });
    }

    @Override
    public void delBlackList(int userId, final int position) {
        mRepository.delBlackList(userId, new IUserDataSource.delBlackListCallBack() {
            @Override
            public void delBlackListCallBackSuccess() {
                mView.delBlackListSuccess(position);
            }

            @Override
            public void delBlackListCallBackFailure(String error) {
                mView.delBlackListFailure(error);
            }
        });
    }
}
