/*
 * Loads topic-related feed pages and feed share data for a topic view. The first-page and
 * load-more calls share one callback interface but route its results to different view methods.
 * List callbacks skip the view when mView is null; nothing reassigns mView after construction.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.FeedShareResult;
import com.obtania.f2.data.model.response.FeedTopicRelatedResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class FeedFeedTopicRelatedPresenter implements UserContract.FeedTopicRelatedPresenter {

    private UserContract.FeedTopicRelatedView mView;
    private UserRepository mRepository;

    public FeedFeedTopicRelatedPresenter(UserContract.FeedTopicRelatedView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
    }

    @Override
    public void getFeedTopicRelatedList(String topic, long lastId, int pageSize) {
        mRepository.getFeedTopicRelatedList(topic, lastId, pageSize, new IUserDataSource.IFeedTopicRelatedListCallBack() {
            @Override
            public void getFeedTopicRelatedListSuccess(FeedTopicRelatedResult.Result result) {
                if (mView != null)
                mView.getTopicDetailSuccess(result);
            }

            @Override
            public void getFeedTopicRelatedListFailure(String error) {
                if (mView != null)
                mView.getTopicDetailError(error);
            }
        });
    }

    @Override
    public void getFeedTopicRelatedListMore(String topic, long lastId, int pageSize) {
        mRepository.getFeedTopicRelatedListMore(topic, lastId, pageSize, new IUserDataSource.IFeedTopicRelatedListCallBack() {
            @Override
            public void getFeedTopicRelatedListSuccess(FeedTopicRelatedResult.Result result) {
                if (mView != null)
                mView.getTopicDetailMoreSuccess(result);
            }

            @Override
            public void getFeedTopicRelatedListFailure(String error) {
                if (mView != null)
                mView.getTopicDetailMoreError(error);
            }
        });
    }

    @Override
    public void getFeedShare(long feedId, final int position) {
        mView.showLoading();
        mRepository.getFeedShare(feedId, new IUserDataSource.IVideoListCallbackFeedShare() {
            @Override
            public void getFeedShareSuccess(FeedShareResult.Result result) {
                // The braces keep the result delivery and hideLoading(true) under one null check.
                if (mView != null){
                    mView.getFeedShareSuccess(result,position);
                    mView.hideLoading(true);
                }
            }

            @Override
            public void getFeedShareFailure(String error) {
                if (mView != null){
                    mView.onError(error);
                    mView.hideLoading(false);
                }
            }
        });
    }
}
