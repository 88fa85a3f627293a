/*
 * Every request follows the same pattern. It shows loading, makes one repository call with an
 * anonymous callback, and then either calls hideLoading(true) and the matching success method or
 * calls hideLoading(false) and onError. Values the view needs back, such as isFirst or a list
 * position, are captured as final parameters and returned unchanged. The presenter holds only the
 * view and the repository. Nothing here stops two requests from running at once, and each one ends
 * loading on its own.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.UserConfigResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.data.model.response.HomePageResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

/**
 * The "me" tab, the settings screen and the feedback screen share this presenter: own videos,
 * user config, gender, feedback, balance, deleting a video and logging out. Each request shows
 * loading and ends it with true or false; failures also go to onError.
 */
public class MePresenter implements UserContract.mePresenter {

    /**
     * Called from every callback with no check that the screen is still alive.
     */
    private UserContract.meView mView;
    private UserRepository mRepository;

    public MePresenter(UserContract.meView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    /**
     * isFirst is not sent; it comes back with the page so the view can tell a first load from an
     * appended one.
     */
    @Override
    public void getPersonVideoInfo(long userId, long lastId, int pageSize, final boolean isFirst) {
        mView.showLoading();
        // The page values userId, lastId and pageSize reach the repository as given, and none of
        // them is checked here.
        mRepository.homePageInfo(userId, lastId, pageSize, new IUserDataSource.IUserHomePageDataCallBack() {
            @Override
            public void getHomePageDataSuccess(HomePageResult result) {
                mView.hideLoading(true);
                // The same isFirst captured at call time is handed back, so overlapping page
                // requests each keep their own flag.
                mView.getPersonVideoSuccess(result, isFirst);
            }

            @Override
            public void getHomePageDataFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    @Override
    public void getUserConfig() {
        mView.showLoading();
        mRepository.getUserConfig(new IUserDataSource.UserConfigCallBack() {
            @Override
            public void getUserConfigSuccess(UserConfigResult result) {
                mView.hideLoading(true);
                mView.getUserConfigSuccess(result);
            }

            @Override
            public void getFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    @Override
    public void sexChange(int sex) {
        mView.showLoading();
        // The sex value is forwarded unchecked, so the repository and the server decide which
        // values are valid.
        mRepository.changeSex(sex, new IUserDataSource.changeSexCallBack() {
            @Override
            public void changeSexSucess() {
                mView.hideLoading(true);
                // The success callback carries no value, so the view must remember which sex it
                // asked for.
                mView.changeSexSuccess();
            }

            @Override
            public void getFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    @Override
    public void report(String content) {
        mView.showLoading();
        // The content is sent as given, and an empty or null string is not rejected at this level.
        mRepository.report(content, new IUserDataSource.IuserDataReportCallback() {
            @Override
            public void onReportSuccess() {
                mView.hideLoading(true);
                mView.reportSuccess();
            }

            @Override
            public void onReportFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    @Override
    public void getGoldResult() {
        mView.showLoading();
        mRepository.gold(new IUserDataSource.IUserGoldDetailsCallBack() {
            @Override
            public void getGoldSuccess(GoldMainResult result) {
                mView.hideLoading(true);
                mView.getGoldSuccess(result);
            }

            @Override
            public void getGoldFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    /**
     * Only videoId goes to the server, and position is kept so the view knows which row to remove.
     */
    @Override
    public void deleteVideo(long videoId, final int position) {
        mView.showLoading();
        mRepository.deletetVideo(videoId, new IUserDataSource.DeleteVideoCallBack() {
            @Override
            public void deleteVideoSuccess() {
                mView.hideLoading(true);
                // The position is the one passed at call time, which may be stale if the list
                // changed while the request ran.
                mView.deleteVideoSuccess(position);
            }

            @Override
            public void getFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }

    /**
     * Logs out on the server only. The IM session is ended by LoginHelper, which the settings
     * screen calls right after this.
     */
    @Override
    public void logout() {
        mView.showLoading();
        mRepository.logout(new IUserDataSource.IUserDataCallbackLogoutt() {
            @Override
            public void onLogoutSuccess() {
                mView.hideLoading(true);
                // After a successful server logout, the view decides what happens next.
                mView.logoutSuccess();
            }

            @Override
            public void onLogoutFailure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }
}
