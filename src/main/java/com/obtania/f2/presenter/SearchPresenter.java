/*
 * Performs keyword or tag search through UserRepository in two modes that take the same arguments:
 * search for a fresh result and searchMore for a further page. Neither shows loading. Each routes
 * its outcome to its own pair of view methods, success or error, so the view can tell the two
 * modes apart.
 */
package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.SearchResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class SearchPresenter implements UserContract.SearchPresenter {
    private UserContract.SearchView mView;
    private UserRepository mRepository;

    public SearchPresenter(UserContract.SearchView view, UserRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }


    @Override
    public void search(String nameOrTag, int page, int pagesize) {
        mRepository.search(nameOrTag, page, pagesize, new IUserDataSource.ISearchCallbackRefresh() {
            @Override
            public void searchRefreshSuccess(SearchResult.Result data) {
                mView.onSearchSuccess(data);
            }

            @Override
            public void searchRefreshFailure(String e) {
                mView.onSearchError(e);
            }
        });
    }

    @Override
    public void searchMore(String nameOrTag, int page, int pagesize) {
        mRepository.searchMore(nameOrTag, page, pagesize, new IUserDataSource.ISearchCallbackLoadMore() {
            @Override
            public void searchLoadMoreSuccess(SearchResult.Result data) {
                mView.onSearchMoreSuccess(data);
            }

            @Override
            public void searchLoadMoreFailure(String e) {
                mView.onSearchMoreError(e);
            }
        });
    }
}
