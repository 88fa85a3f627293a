/*
 * Sends a report about a video through UserRepository. reportIllegalVideo shows loading and
 * forwards the id, reason, content type and content. On success it hides loading with true and
 * notifies the view; on failure it hides loading with false and passes the error string to
 * onError.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class ReportPresenter implements UserContract.ReportPresenter {
    private UserContract.ReportView mView;
    private UserRepository mRepository;

    public ReportPresenter(UserContract.ReportView view, UserRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void reportIllegalVideo(Long id, String reason, int contentType, String content) {
        mView.showLoading();
        mRepository.reportIllegalVideo(id,reason,contentType,content, new IUserDataSource.IUserReportIllegalCallback() {
            @Override
            public void reportIlleageSuccess() {
                mView.hideLoading(true);
                mView.reportIllegalVideoSuccess();
            }

            @Override
            public void reportIlleageFailure(String e) {
                mView.hideLoading(false);
                mView.onError(e);
            }
        });
    }
}
