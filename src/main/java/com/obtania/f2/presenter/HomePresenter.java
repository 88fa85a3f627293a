package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.GetVideoList;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;
import com.obtania.f2.utils.FLog;

/**
 * The home feed and the single-video player: paging the recommended list, following its authors,
 * share info, comment and view counts. position is never sent to the repository; it comes back
 * with the result so the view can update that item.
 */
public class HomePresenter implements UserContract.HomePresenter {

    private static final String TAG = HomePresenter.class.getSimpleName();

    private UserContract.HomeView mView;
    private UserRepository mRepository;

    public HomePresenter(UserContract.HomeView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    /**
     * The list has its own pull indicator, so no loading dialog is shown; errors go to the
     * refresh error method only.
     */
    @Override
    public void getHomeVideoListRefresh(long page, int pageSize, int pullType) {
        mRepository.getVideoListRefresh(page, pageSize, pullType, new IUserDataSource.IVideoListCallbackRefresh() {
            @Override
            public void getVideoListRefreshSuccess(GetVideoList.VideoList result) {
                mView.getHomeVideoListRefreshSuccess(result);
            }

            @Override
            public void getVideoListRefreshFailure(String error) {
                mView.getHomeVideoListRefreshError(error);
            }
        });
    }

    @Override
    public void getHomeVideoListLoadMore(long page, int pageSize, int pullType) {
        mRepository.getVideoListLoadMore(page, pageSize, pullType, new IUserDataSource.IVideoListCallbackLoadMore() {
            @Override
            public void getVideoListLoadMoreSuccess(GetVideoList.VideoList result) {
                mView.getHomeVideoListLoadMoreSuccess(result);
            }

            @Override
            public void getVideoListLoadMoreFailure(String error) {
                mView.getHomeVideoListLoadMoreError(error);
            }
        });
    }

    @Override
    public void follow(long followTargetId, final int position) {
        mView.showLoading();
        mRepository.follow(followTargetId, new IUserDataSource.IUserFollowDateCallback() {
            @Override
            public void followSuccess(FollowData data) {
                mView.hideLoading(true);
                mView.followSuccess(position);
            }

            @Override
            public void followFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    @Override
    public void unfollow(long followTargetId, final int position) {
        mView.showLoading();
        mRepository.unfollow(followTargetId, position, new IUserDataSource.IUserUnFollowDataCallback() {
            @Override
            public void unfollowSuccess(FollowData data) {
                mView.hideLoading(true);
                mView.unFollowSuccess(position);
            }

            @Override
            public void unfollowFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    /**
     * Reports one more comment on the feed. The view has already counted it, so the result is
     * only logged.
     */
    @Override
    public void feedTeease(long id) {
        mRepository.getFeedTeease(id, new IUserDataSource.IFeedTeeaseCallbackFeedShare() {
            @Override
            public void getFeedTeeaseSuccess() {
                FLog.d(TAG, "feedTeease ok: " + id);
            }

            @Override
            public void getFeedTeeaseFailure(String error) {
                FLog.e(TAG, "feedTeease failed: " + error);
            }
        });
    }

    @Override
    public void getFeedShare(long feedId, final int position) {
        mView.showLoading();
        mRepository.getFeedShare(feedId, new IUserDataSource.IVideoListCallbackFeedShare() {
            @Override
            public void getFeedShareSuccess(FeedShareResult.Result result) {
                mView.hideLoading(true);
                mView.getFeedShareSuccess(result, position);
            }

            @Override
            public void getFeedShareFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    /**
     * Counts a view of each feed; the repository sends it and reports nothing back.
     */
    @Override
    public void feedPV(long[] ids) {
        mRepository.feedPV(ids);
    }
}
