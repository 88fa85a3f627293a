/*
 * Serves a video screen by passing each request to UserRepository and replaying the result on the
 * VideoViewView given at construction. Each request that has a repository callback shows loading
 * first and ends with hideLoading(true), or with hideLoading(false) plus onError. The position and
 * isFirst arguments are not sent to the repository. The anonymous callbacks capture them and hand
 * them back unchanged.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FollowData;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class VideoViewPresenter implements UserContract.VideoViewPresenter{

    private UserContract.VideoViewView mVideoViewView;
    private UserRepository mUserRepository;

    public VideoViewPresenter(UserContract.VideoViewView videoViewView,UserRepository userRepository){
        mVideoViewView=videoViewView;
        mUserRepository=userRepository;
    }

    @Override
    public void getPersonVideoInfo(long userId, long lastId, int pageSize, boolean isFirst) {
        mVideoViewView.showLoading();
        mUserRepository.homePageInfo(userId, lastId, pageSize,
                new IUserDataSource.IUserHomePageDataCallBack() {
                    @Override
                    public void getHomePageDataSuccess(HomePageResult homePageResult) {
                        mVideoViewView.hideLoading(true);
                        // isFirst is captured from the outer call. For example,
                        // getPersonVideoInfo(42, 0, 20, true) later leads to
                        // getPersonVideoSuccess(result, true).
                        mVideoViewView.getPersonVideoSuccess(homePageResult,isFirst);
                    }

                    @Override
                    public void getHomePageDataFailure(String errorString) {
                        mVideoViewView.onError(errorString);
                        mVideoViewView.hideLoading(false);
                    }
                });
    }

    @Override
    public void feedTeease(long id) {

    }

    @Override
    public void follow(long userId, int position) {
        mVideoViewView.showLoading();
        // Only the user id reaches the repository. The position stays with the callback and is
        // returned with the FollowData, so following from row 3 ends in focusSuccess(data, 3).
        mUserRepository.follow(userId, new IUserDataSource.IUserFollowDateCallback() {

            @Override
            public void followSuccess(FollowData followData) {
                mVideoViewView.hideLoading(true);
                mVideoViewView.focusSuccess(followData,position);
            }

            @Override
            public void followFailure(String errorMessage) {
                mVideoViewView.hideLoading(false);
                mVideoViewView.onError(errorMessage);
            }
        });
    }

    @Override
    public void getFeedShare(long feedId, int position) {
        mVideoViewView.showLoading();
        mUserRepository.getFeedShare(feedId, new IUserDataSource.IVideoListCallbackFeedShare() {
            @Override
            public void getFeedShareSuccess(FeedShareResult.Result result) {
                // Here the view gets the share result before hideLoading(true), the reverse of the
                // order in the follow path.
                mVideoViewView.getFeedShareSuccess(result,position);
                mVideoViewView.hideLoading(true);
            }

            @Override
            public void getFeedShareFailure(String errorMessage) {
                mVideoViewView.onError(errorMessage);
                mVideoViewView.hideLoading(false);
            }
        });
    }

    @Override
    public void deleteVideo(long videoId, int position) {
        mVideoViewView.showLoading();
        // The success callback carries no data, so the view learns only the position it passed in,
        // returned through deleteVideoSuccess.
        mUserRepository.deletetVideo(videoId, new IUserDataSource.DeleteVideoCallBack() {
            @Override
            public void deleteVideoSuccess() {
                mVideoViewView.deleteVideoSuccess(position);
                mVideoViewView.hideLoading(true);            }

            @Override
            public void getFailure(String errorMessage) {
                mVideoViewView.hideLoading(false);
                mVideoViewView.onError(errorMessage);
            }
        });
    }
}
