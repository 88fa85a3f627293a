package com.obtania.f2.message.model;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * 会话数据: one row of the conversation list. Rows sort newest last message first, and two rows
 * are the same conversation when they have the same peer identifier.
 */
public abstract class Conversation implements Comparable<Conversation> {

    /**
     * 会话对象id
     */
    protected String identify;

    protected TIMConversationType type;

    /**
     * 会话对象名称 and avatar, filled from the peer's profile.
     */
    protected String name;

    protected String faceUrl;

    /**
     * 跳转到聊天界面
     */
    public abstract void navToDetail(Context context);

    public abstract String getName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    /**
     * Time of the last message, in seconds.
     */
    public abstract long getLastMessageTime();

    public abstract int getAvatar();

    public abstract String getLastMessageSummary();

    public String getIdentify() {
        return identify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    @Override
    public int compareTo(Conversation another) {
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation that = (Conversation) o;
        return identify == null ? that.identify == null : identify.equals(that.identify);
    }

    @Override
    public int hashCode() {
        return identify == null ? 0 : identify.hashCode();
    }
}
