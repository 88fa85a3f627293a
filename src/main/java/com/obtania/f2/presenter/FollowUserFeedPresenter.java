/*
 * Loads the followed-users feed by refresh and load-more, fetches share data for a feed item, and
 * sends a teease request for a feed. The two list loads use different bounds and different view
 * methods, and none of their callbacks check the view for null.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class FollowUserFeedPresenter implements UserContract.FollowUserFeedPresenter {

    private UserContract.FollowUserFeedListView mView;
    private UserRepository mRepository;

    public FollowUserFeedPresenter(UserContract.FollowUserFeedListView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getFollowFeedListRefresh(long uid, long minId, int pageSize) {
        mRepository.getFollowFeedListRefresh(uid, minId, pageSize, new IUserDataSource.IUserDataCallbackFollowFeedListRefresh() {
            @Override
            public void getFollowFeedListRefreshSuccess(HomeAttentionResult result) {
                mView.getFollowUserFeedSuccess(result);
            }

            @Override
            public void getFollowFeedListRefreshFailure(String error) {
                mView.getFollowUserFeedError(error);
            }
        });

    }

    @Override
    public void getFollowFeedListLoadMore(long uid, long maxId, int pageSize) {
        mRepository.getFollowFeedListLoadMore(uid, maxId, pageSize, new IUserDataSource.IUserDataCallbackFollowFeedListLoadMore() {
            @Override
            public void getFollowFeedListLoadMoreSuccess(HomeAttentionResult result) {
                mView.getFollowUserFeedMoreSuccess(result);
            }

            @Override
            public void getFollowFeedListLoadMoreFailure(String error) {
                mView.getFollowUserFeedMoreError(error);
            }
        });

    }

    @Override
    public void getFeedShare(long feedId, final int position) {
        mView.showLoading();
        mRepository.getFeedShare(feedId, new IUserDataSource.IVideoListCallbackFeedShare() {
            @Override
            public void getFeedShareSuccess(FeedShareResult.Result result) {
                mView.getFeedShareSuccess(result,position);
                mView.hideLoading(true);
            }

            @Override
            public void getFeedShareFailure(String error) {
                mView.onError(error);
                mView.hideLoading(false);
            }
        });
    }

    @Override
    public void feedTeease(long feedId) {
        mRepository.getFeedTeease(feedId, new IUserDataSource.IFeedTeeaseCallbackFeedShare() {
            @Override
            public void getFeedTeeaseSuccess() {

            }

            @Override
            public void getFeedTeeaseFailure(String error) {

            }
        });
    }
}
