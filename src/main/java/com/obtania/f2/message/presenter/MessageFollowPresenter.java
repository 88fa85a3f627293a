/*
 * Serves the follow list screen by forwarding page loads and follow or unfollow actions to
 * UserRepository and reporting each outcome to the view, passing the list position through so the
 * view can update that row.
 */
package com.obtania.f2.message.presenter;

import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.FollowInfoResult;
import com.obtania.f2.presenter.UserContract;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class MessageFollowPresenter implements UserContract.MessageFollowPresenter{

    private UserContract.MessageFollowView mView;
    private UserRepository mRepository;

    public MessageFollowPresenter(UserContract.MessageFollowView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getMessageFollowInfo(long userId, int page, int limit) {
        // Page and limit are passed unchanged, and no loading indicator is shown for list loads.
        mRepository.getFollowInfo(userId, page, limit, new IUserDataSource.IFollowInfo() {
            @Override
            public void getFollowInfoSuccess(FollowInfoResult.Result result) {
                mView.getMFollowSuccess(result);
            }

            @Override
            public void getFollowInfoFailure(String message) {
                mView.getMFollowError(message);
            }
        });
    }

    @Override
    public void unFollow(long userId, int position) {
        mView.showLoading();
        // The position goes to the repository as well as being kept for the callbacks.
        mRepository.unfollow(userId,position, new IUserDataSource.IUserUnFollowDataCallback() {

            @Override
            public void unfollowSuccess(FollowData followData) {
                mView.hideLoading(true);
                // Loading is hidden before the row update here, whereas follow() updates the row
                // first.
                mView.unFollowSuccess(position);
            }

            @Override
            public void unfollowFailure(String message) {
                mView.hideLoading(false);
                mView.unFollowError(position);
            }

        });
    }

    @Override
    public void follow(long userId, final int position) {
        mView.showLoading();
        mRepository.follow(userId, new IUserDataSource.IUserFollowDateCallback() {
            @Override
            public void followSuccess(FollowData followData) {
                mView.followSuccess(position);
                mView.hideLoading(true);
            }

            @Override
            public void followFailure(String message) {
                // Failure reports only the message, while unFollow's failure reports only the
                // position.
                mView.onError(message);
                mView.hideLoading(false);
            }
        });
    }
}
