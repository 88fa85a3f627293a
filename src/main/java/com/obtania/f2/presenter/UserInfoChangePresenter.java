/*
 * Saves profile data and checks nicknames for a UserInforChangeView, passing requests to
 * UserRepository and turning its callbacks into view calls. The two save calls show loading first,
 * then end with hideLoading and either a success callback or onError. The nickname check does not
 * show loading and reports straight to isNameLegal or onError.
 */
package com.obtania.f2.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obtania.f2.data.model.request.UserSaveRequest;
import com.obtania.f2.repository.IUserDataSource;
import com.obtania.f2.repository.UserRepository;

public class UserInfoChangePresenter implements UserContract.UserInforChangePresenter {
    private final static String TAG="UserInfoChangePresenter";

    private UserContract.UserInforChangeView mView;

    private UserRepository mRepository;

    public UserInfoChangePresenter(UserContract.UserInforChangeView view, UserRepository repository){
        mView=view;
        mRepository=repository;
    }


    /*
    * 注册后完善个人资料*/
    @Override
    public void perfectUserInfo(Integer sex, String nickName, String province, String city, Long birthday) {
        mView.showLoading();
        // Fills UserSaveRequest in constructor order: sex, nickname, province, city, birthday.
        mRepository.perfectUserInfo(new UserSaveRequest(sex, nickName, province, city, birthday),
                new IUserDataSource.IUserDataCallbackPerfectUserInfo(){

                    @Override
                    public void perfectUserInfoSuccess() {
                        mView.hideLoading(true);
                        mView.perfectUserInfoSuccess();
                    }

                    @Override
                    public void perfectUserInfoFailure(String errorMessage) {
                        mView.hideLoading(false);
                        mView.onError(errorMessage);
                    }
                }
        );
    }

    @Override
    public void updateUserInfo(String nickName,String signature, Long birthday) {
        mView.showLoading();
        // Reuses UserSaveRequest with sex and province set to null, and puts the signature in the
        // fourth slot, which perfectUserInfo fills with city. Editing also goes through the
        // perfect-info callback type, and its success is mapped to editUserInfoSuccess.
        mRepository.EditUserInfo(new UserSaveRequest(null,nickName,null,signature,birthday),
                new IUserDataSource.IUserDataCallbackPerfectUserInfo(){
                    @Override
                    public void perfectUserInfoSuccess() {
                        mView.hideLoading(true);
                        mView.editUserInfoSuccess();
                    }

                    @Override
                    public void perfectUserInfoFailure(String errorMessage) {
                        mView.hideLoading(false);
                        mView.onError(errorMessage);
                    }
                }
        );
    }

    /**
     * 昵称是否可用，
     * */
    @Override
    public void isLegal(@Nullable String nick){
        // No showLoading is called here, so this check leaves the loading indicator untouched. A
        // failure goes to onError without hideLoading.
        mRepository.isLegal(nick, new IUserDataSource.IUserDataIsLegalCallback(){

            @Override
            public void isLegal(@NonNull boolean isLegal) {
                mView.isNameLegal(isLegal);
            }

            @Override
            public void getDataFailure(String errorMessage) {
                mView.onError(errorMessage);
            }
        });
    }



}
