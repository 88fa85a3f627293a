/*
 * Loads the followed-user list from the repository, first page and load-more, each routed to its
 * own pair of view methods. Neither call shows loading.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.HomeAttention;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class FollowUserPresenter implements UserContract.FollowUserPresenter {

    private UserContract.FollowUserListView mView;
    private UserRepository mRepository;

    public FollowUserPresenter(UserContract.FollowUserListView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getFollowListTop(long lastId, int pageSize) {
        mRepository.getFollowListTop(lastId, pageSize, new IUserDataSource.IUserDataCallbackFollowList() {
            @Override
            public void getFollowListSuccess(HomeAttention.Result result) {
                mView.getFollowUserListSuccess(result);
            }

            @Override
            public void getFollowListFailure(String error) {
                mView.getFollowUserListError(error);
            }
        });
    }

    @Override
    public void getFollowListLoadMoreTop(long lastId, int pageSize) {
        mRepository.getFollowListLoadMoreTop(lastId, pageSize, new IUserDataSource.IUserDataCallbackFollowListLoadMore() {
            @Override
            public void getFollowListLoadMoreSuccess(HomeAttention.Result result) {
                mView.getFollowUserListMoreSuccess(result);
            }

            @Override
            public void getFollowListLoadMoreFailure(String error) {
                mView.getFollowUserListMoreError(error);
            }
        });
    }
}
