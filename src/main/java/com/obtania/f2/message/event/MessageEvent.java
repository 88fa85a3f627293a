package com.obtania.f2.message.event;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obtania.f2.data.model.AppEvent;
import com.obtania.f2.message.bean.DataBean;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 新消息通知
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile MessageEvent INSTANCE = null;

    /**
     * Every new instance adds one more listener to TIMManager.
     */
    private MessageEvent(){
        //注册消息监听
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance(){
        if (INSTANCE == null) {
            synchronized (MessageEvent.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MessageEvent();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        for (final TIMMessage message : list) {
            // Observable clears its changed flag after each notify, so every message needs its own
            // setChanged, or observers are skipped. setReadStatus starts before observers see the
            // message.
            setChanged();
            setReadStatus(message);
            notifyObservers(message);
        }
        return false;
    }

    /**
     * Looks only at element 0. For sender "10000", a version above 1.0 or a type above 5 marks the
     * message read, then removes and deletes it. For other senders, a "CallNotification" ext with
     * UserAction 129 or 130 is only marked read. Any parse failure is printed and ignored.
     */
    private void setReadStatus(final TIMMessage message) {

        // 获取会话扩展实例
        TIMConversation con = TIMManager.getInstance().getConversation(TIMConversationType.C2C, message.getSender() + "");
        if (message.getElement(0) instanceof TIMCustomElem) {
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            byte[] data = elem.getData();
            String meg = new String(data);
            JSONObject myJSONObject;
            try {
                myJSONObject = new JSONObject(meg);
                if (!TextUtils.isEmpty(message.getSender()) && "10000".equals(message.getSender())) {
                    String version = myJSONObject.optString("version");
                    int type = myJSONObject.optInt("type");


                    // && binds tighter than ||, so a type above 5 alone is enough. Version "1.5"
                    // qualifies; "1.0" with type 3 does not; "abc" throws NumberFormatException,
                    // which is caught below and leaves the message as is.
                    if (!TextUtils.isEmpty(version) && Float.parseFloat(version) > 1.0f || type > 5) {

                        con.setReadMessage(message, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {
                                // Removal, deletion and the unread-count event happen only after
                                // the read mark succeeds. onError leaves the message untouched.
                                message.remove();
                                message.DeleteFromStorage();
                                AppEvent notifyEvent = new AppEvent(AppEvent.Type.UPDATE_MESSAGE_NUM);
                                EventBus.getDefault().post(notifyEvent);
                            }
                        });
                    }
                } else {
                    byte[] data1 = elem.getExt();
                    String ext = new String(data1);
                    if (!TextUtils.isEmpty(ext) && ext.equals("CallNotification")) {

                        Gson gson = new Gson();
                        // Malformed JSON makes Gson throw, and the catch below swallows it.
                        DataBean callBean = gson.fromJson(meg, DataBean.class);

                        if (callBean.getUserAction() == 129) {
                            con.setReadMessage(message, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {

                                    AppEvent notifyEvent = new AppEvent(AppEvent.Type.UPDATE_MESSAGE_NUM);
                                    EventBus.getDefault().post(notifyEvent);
                                }
                            });

                        }
                        if (callBean.getUserAction() == 130) {
                            con.setReadMessage(message, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {

                                    AppEvent notifyEvent = new AppEvent(AppEvent.Type.UPDATE_MESSAGE_NUM);
                                    EventBus.getDefault().post(notifyEvent);
                                }
                            });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notifies observers of a single message without any read-status handling.
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);

    }

    /**
     * 释放资源
     */
    public void clear(){
        // Only drops the reference. The listener from the constructor stays registered, and the
        // next getInstance adds another.
        INSTANCE = null;
    }
}
