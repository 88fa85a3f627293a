/*
 * Runs the search home page queries through UserRepository without any loading indicator.
 * searchHome handles the first load and searchHomeMore the next page, each with its own callback
 * type, so results and errors reach separate view methods. The first load goes to onSearchSuccess
 * or onSearchError, and a further page to onSearchMoreSuccess or onSearchMoreError.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.SearchHomeResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class SearchHomePresenter implements UserContract.SearchHomePresenter {
    private UserContract.SearchHomeView mView;
    private UserRepository mRepository;

    public SearchHomePresenter(UserContract.SearchHomeView view, UserRepository repository) {
        mView = view;
        mRepository = repository;
    }

    /**
     * queryId and count go to the repository unchanged; this presenter does no paging arithmetic.
     */
    @Override
    public void searchHome(long queryId, int count) {
        mRepository.searchHome(queryId, count, new IUserDataSource.ISearchHomeCallbackRefresh() {
            @Override
            public void searchRefreshSuccess(SearchHomeResult.Result data) {
                mView.onSearchSuccess(data);
            }

            @Override
            public void searchRefreshFailure(String e) {
                mView.onSearchError(e);
            }
        });
    }

    @Override
    public void searchHomeMore(long queryId, int size) {
        mRepository.searchHomeMore(queryId, size, new IUserDataSource.ISearchHomeCallbackLoadMore() {
            @Override
            public void searchLoadMoreSuccess(SearchHomeResult.Result data) {
                mView.onSearchMoreSuccess(data);
            }

            @Override
            public void searchLoadMoreFailure(String e) {
                mView.onSearchMoreError(e);
            }
        });
    }
}
