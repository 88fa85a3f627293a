/*
 * Lets a view react when a sent message changes status.
 */
package com.obtania.f2.message.viewfeatures;

public interface MessageView {

    enum Status {NORMAL, SENDING, ERROR}

    /**
     * 发送消息的状态发生改变
     */
    void onStatusChange(Status status);
}
