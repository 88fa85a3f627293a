package com.obtania.f2.presenter;

import com.obtania.f2.data.model.response.GoldDetailsResult;
import com.obtania.f2.data.model.response.GoldMainResult;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

/**
 * Wallet screens: the balance with the pool figures, and the paged list of gold moves. Each
 * request shows loading and ends it with true or false.
 */
public class GoldPresenter implements UserContract.GoldPresenter {

    private UserContract.GoldView mView;
    private UserRepository mRepository;

    public GoldPresenter(UserContract.GoldView mView, UserRepository mRepository) {
        this.mView = mView;
        this.mRepository = mRepository;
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
     * id is the cursor of the page (0 for the first one) and page the number of rows asked for;
     * both go to the repository unchanged.
     */
    @Override
    public void getGoldDetails(long id, int page) {
        mView.showLoading();
        mRepository.goldDetails(id, page, new IUserDataSource.IUserGoldDetailAnnouceCallBack() {
            @Override
            public void getGoldDetailsSuccess(GoldDetailsResult goldDetailsResult) {
                mView.hideLoading(true);
                mView.getGoldDetailsSuccess(goldDetailsResult);
            }

            @Override
            public void getFaliure(String error) {
                mView.hideLoading(false);
                mView.onError(error);
            }
        });
    }
}
