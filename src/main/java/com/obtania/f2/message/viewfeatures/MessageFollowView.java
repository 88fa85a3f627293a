/*
 * Marker view contract that adds nothing to MvpView.
 */
package com.obtania.f2.message.viewfeatures;

public interface MessageFollowView extends MvpView {
}
