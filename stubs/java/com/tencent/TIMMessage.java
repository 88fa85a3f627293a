// Stand-in for Tencent IM's message: its elements, sender, server time and sequence, send state and conversation, kept by the IM stand-in.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static int localIds;

    final List<TIMElem> elements = new ArrayList<>();
    String msgId;
    /** The relay's sequence number; 0 while the message exists only on this device. */
    long seq;
    long time;
    String sender;
    boolean self;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;
    private int customInt;
    private TIMMessageOfflinePushSettings offlinePushSettings;

    public TIMMessage() {
        TIMManager manager = TIMManager.getInstance();
        synchronized (TIMMessage.class) {
            msgId = "local-" + (++localIds);
        }
        sender = manager.getLoginUser();
        self = true;
        time = manager.serverTime();
    }

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public long timestamp() {
        return time;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgId() {
        return msgId;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Ties a message shown before it is sent to its conversation (ChatPresenter reaches it by reflection). */
    private void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    /** Removes the message from its conversation on this device; it stays gone after a restart. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    public boolean DeleteFromStorage() {
        return remove();
    }
}
