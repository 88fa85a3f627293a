/*
 * Bridges the person home page view and UserRepository for three asynchronous requests: loading a
 * page of the person's videos, following and unfollowing. Each public method shows the loading
 * state, then calls the repository with an anonymous callback. That callback first hides loading,
 * passing true on success and false on failure, then hands the result or the error string to the
 * view. The presenter keeps no state of its own beyond the two references set in the constructor.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class PersonHomePagePresenter implements UserContract.homePagePresenter {
    private UserContract.homePageView mHomePageView;
    private UserRepository mUserRepository;

    public PersonHomePagePresenter(UserContract.homePageView homePageView, UserRepository userRepository) {
        mHomePageView = homePageView;
        mUserRepository = userRepository;
    }

    @Override
    public void getPersonVideoInfo(long flashId,long id, int pageNumber, boolean isFirst) {
        mHomePageView.showLoading();
        mUserRepository.homePageInfo(flashId,id, pageNumber, new IUserDataSource.IUserHomePageDataCallBack() {
            @Override
            public void getHomePageDataSuccess(HomePageResult videoResult) {
                mHomePageView.hideLoading(true);
                mHomePageView.getPersonVideoSuccess(videoResult, isFirst);
            }

            @Override
            public void getHomePageDataFailure(String e) {
                mHomePageView.hideLoading(false);
                mHomePageView.onError(e);
            }
        });

    }

    @Override
    public void follow(long followed) {
        mHomePageView.showLoading();
        mUserRepository.follow(followed, new IUserDataSource.IUserFollowDateCallback() {
            @Override
            public void followSuccess(FollowData data) {
                mHomePageView.hideLoading(true);
                mHomePageView.focusSuccess(data);
            }

            @Override
            public void followFailure(String e) {
                mHomePageView.hideLoading(false);
                mHomePageView.onError(e);
            }
        });
    }

    @Override
    public void unfollow(long followTargetId) {
        mHomePageView.showLoading();
        // The fixed 0 is passed through as it is; follow and unfollow both report through
        // focusSuccess, so the view receives the returned FollowData for either action.
        mUserRepository.unfollow(followTargetId, 0, new IUserDataSource.IUserUnFollowDataCallback() {
            @Override
            public void unfollowSuccess(FollowData data) {
                mHomePageView.hideLoading(true);
                mHomePageView.focusSuccess(data);
            }

            @Override
            public void unfollowFailure(String e) {
                mHomePageView.hideLoading(false);
                mHomePageView.onError(e);
            }
        });
    }
}
