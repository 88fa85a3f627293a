package com.obtania.f2.message.event;

import com.tencent.TIMRefreshListener;

import java.util.Observable;

/**
 * 会话刷新通知: tells the chat and conversation presenters to reload what they show, when the IM
 * client refreshes its data or when the app itself changed the stored messages (a call record).
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static volatile RefreshEvent INSTANCE = null;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (INSTANCE == null) {
            synchronized (RefreshEvent.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RefreshEvent();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 数据刷新通知回调
     */
    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
