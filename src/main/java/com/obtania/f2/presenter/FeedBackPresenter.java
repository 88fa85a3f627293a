/*
 * Submits user feedback and pages through the feedback history. Only submission shows loading. The
 * two list loads use separate repository calls and callback types, so first-page and load-more
 * results reach distinct view methods.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.request.FeebBackRequest;
import com.obtania.f2.data.model.response.FeedbackResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class FeedBackPresenter implements UserContract.feedBackPresenter {

    private UserContract.feedBackView mView;
    private UserRepository mRepository;

    public FeedBackPresenter(UserContract.feedBackView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void feedBack(Long uid, String suggestion) {
        mView.showLoading();
        FeebBackRequest request = new FeebBackRequest(uid, suggestion);
        mRepository.feedback(request, new IUserDataSource.IUserDataCallbackFeedback() {
            @Override
            public void onFeedbackSuccess() {
                mView.feedBackSuccess();
                mView.hideLoading(true);
            }

            @Override
            public void onFeedbackFailure(String error) {
                mView.onError(error);
                mView.hideLoading(false);
            }
        });
    }

    @Override
    public void getFeedbackList(Long uid, int page, int pageSize) {
        mRepository.getFeedbackList(uid, page, pageSize, new IUserDataSource.IUserDataCallbackFeedbackList() {
            @Override
            public void getFeedbackListSuccess(FeedbackResult.Result result) {
                mView.getFeedbackListSuccess(result);
            }

            @Override
            public void getFeedbackListFailure(String error) {
                mView.getFeedbackListFailure(error);
            }
        });
    }

    @Override
    public void getFeedbackListLoadMore(Long uid, int page, int pageSize) {
        mRepository.getFeedbackListLoadMore(uid, page, pageSize, new IUserDataSource.IUserDataCallbackFeedbackListLoadMore() {
            @Override
            public void getFeedbackListLoadMoreSuccess(FeedbackResult.Result result) {
                mView.getFeedbackListLoadMoreSuccess(result);
            }

            @Override
            public void getFeedbackListLoadMoreFailure(String error) {
                mView.getFeedbackListLoadMoreFailure(error);
            }
        });
    }
}
