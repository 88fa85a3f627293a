/*
 * One second after start() it posts to the Looper of the calling thread and routes to home or
 * login, depending on whether the view reports a logged-in user.
 */
package com.obtania.f2.message.presenter;

import android.os.Handler;

import com.obtania.f2.message.viewfeatures.SplashView;

public class SplashPresenter {

    private final static String TAG = SplashPresenter.class.getSimpleName();
    SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }
    public void start(){
        //延时一秒
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                //跳到login or home

                if(view.isUserLogin()){
                    view.navToHome();
                }else{
                    view.navToLogin();
                }


            }
        }, 1000);
    }
}
