/*
 * Start screen contract: reports login state, routes home or login.
 */
package com.obtania.f2.message.viewfeatures;

public interface SplashView extends MvpView {

    boolean isUserLogin();

    void navToHome();

    void navToLogin();
}
