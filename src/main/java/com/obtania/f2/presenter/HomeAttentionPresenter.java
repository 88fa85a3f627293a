package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.HomeAttention;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

/**
 * The followed-users tab. The first page and the following pages make the same repository call;
 * they differ only in the cursor the view passes and in the view methods the result goes to. No
 * loading indicator is shown, the list has its own.
 */
public class HomeAttentionPresenter implements UserContract.HomeAttentionPresenter {

    private UserContract.HomeAttentionListView mView;
    private UserRepository mRepository;

    public HomeAttentionPresenter(UserContract.HomeAttentionListView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getHomeAttention(long userId, int pageSize) {
        mRepository.getHomeAttention(userId, pageSize, new IUserDataSource.IHomeAttentionCallBack() {
            @Override
            public void getHomeAttentionCallBackSuccess(HomeAttention.Result result) {
                mView.getHomeAttentionCallBackSuccess(result);
            }

            @Override
            public void getHomeAttentionCallBackFailure(String error) {
                mView.getHomeAttentionCallBackFailure(error);
            }
        });
    }

    /**
     * userId is the cursor the previous page returned.
     */
    @Override
    public void getMoreHomeAttention(long userId, int pageSize) {
        mRepository.getHomeAttention(userId, pageSize, new IUserDataSource.IHomeAttentionCallBack() {
            @Override
            public void getHomeAttentionCallBackSuccess(HomeAttention.Result result) {
                mView.getHomeAttentionMoreCallBackSuccess(result);
            }

            @Override
            public void getHomeAttentionCallBackFailure(String error) {
                mView.getHomeAttentionMoreCallBackFailure(error);
            }
        });
    }
}
