/*
 * Drives the recommended-video view: it loads related videos, follows and unfollows a user, and
 * fetches share data, each through UserRepository with an anonymous callback. Every call shows
 * loading first. Unlike the other presenters here, the callbacks deliver the result or error to
 * the view before hiding loading, with true on success and false on failure. The Type enum lets
 * one request method serve both a RELATIVE load and a MORE load.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.RelativeVideoResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class RecomendInfoPresenter implements UserContract.RelativeVideoPresenter {
    private UserContract.RelativeVideoView mView;
    private UserRepository mRepository;

    /**
     * A Type value is never inspected here; it is passed back unchanged in both the success and
     * the error callback so the view knows which list the response belongs to.
     */
    public enum Type {RELATIVE, MORE}

    public RecomendInfoPresenter(UserContract.RelativeVideoView view, UserRepository repository) {
        mView = view;
        mRepository = repository;
    }


    @Override
    public void getRelativeVideo(long next, int page, int count, Type type) {
        mView.showLoading();
        mRepository.getRelativeVideo(next, page, count,new IUserDataSource.IVideoListCallbackRelative() {
            @Override
            public void getRelativeVideoSuccess(RelativeVideoResult.Result data) {
                mView.getRelativeVideoSuccess(data, type);
                mView.hideLoading(true);
            }

            @Override
            public void getRelativeVideoFailure(String e) {
                mView.getRelativeVideoError(e, type);
                mView.hideLoading(false);
            }
        });
    }

    public void follw(long followed) {
        mView.showLoading();
        mRepository.follow(followed, new IUserDataSource.IUserFollowDateCallback() {
            @Override
            public void followSuccess(FollowData data) {
                // Follow and unfollow results carry no data to the view, only which of the two
                // succeeded; the repository's FollowData is dropped.
                mView.follwSuccess();
                mView.hideLoading(true);
            }

            @Override
            public void followFailure(String e) {
                mView.onError(e);
                mView.hideLoading(false);
            }
        });
    }

    public void unfollow(long followTargetId) {
        mView.showLoading();
        // The second argument is the same fixed 0 that the home page presenter passes.
        mRepository.unfollow(followTargetId, 0, new IUserDataSource.IUserUnFollowDataCallback() {
            @Override
            public void unfollowSuccess(FollowData data) {
                mView.unfollwSuccess();
                mView.hideLoading(true);
            }

            @Override
            public void unfollowFailure(String e) {
                mView.onError(e);
                mView.hideLoading(false);
            }
        });
    }

    public void getFeedShare(long id) {
        mView.showLoading();
        mRepository.getFeedShare(id, new IUserDataSource.IVideoListCallbackFeedShare() {
            @Override
            public void getFeedShareSuccess(FeedShareResult.Result data) {
                mView.getFeedShareSuccess(data);
                mView.hideLoading(true);
            }

            @Override
            public void getFeedShareFailure(String e) {
                mView.onError(e);
                mView.hideLoading(false);
            }
        });
    }
}
