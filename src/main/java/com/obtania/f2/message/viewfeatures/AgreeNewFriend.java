/*
 * View contract for a screen that must open the profile screen.
 */
package com.obtania.f2.message.viewfeatures;

public interface AgreeNewFriend extends MvpView {

    /**
     * 跳转到个人信息界面
     */
    void jumpIntoProfileActicity();
}
