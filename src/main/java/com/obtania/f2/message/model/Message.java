/*
 * Abstract base for chat items that wrap a TIMMessage and hold per-item display state. Subclass
 * constructors assign the package-private message field. isSelf, isSendFail, getSender and
 * setHasTime dereference it, so it must be set before they are called. setHasTime compares this
 * item's timestamp with the previous message's to decide whether a time header shows. Each
 * abstract showMessage overload renders that state for one holder type.
 */
package com.obtania.f2.message.model;

import android.content.Context;
import android.widget.RelativeLayout;

import com.obtania.f2.message.adapters.ChatAdapter;
import com.obtania.f2.message.adapters.ViewHolder;
import com.obtania.f2.message.bean.VideoBean;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * 消息体基类
 */
public abstract class Message {

    protected final String TAG = "Message";
    TIMMessage message;
    private String desc;
    /**
     * Starts as an empty string; CustomMessage.getVideoMsgStr reads it to build call-duration
     * text.
     */
    private String ChatingTime = "";
    public boolean hasTime;

    public Message(){
        hasTime = false;

    }


    public TIMMessage getMessage(){
        return message;
    }

    public String getChatingTime() {
        return ChatingTime;
    }

    public void setChatingTime(String chatingTime) {
        ChatingTime = chatingTime;
    }

    public boolean isSelf(){
        return message.isSelf();
    }

    /**
     * 删除消息
     */
    public void remove(){
        if (message != null) {
            message.remove();
        }
    }

    /**
     * 保存消息
     */
    public abstract void save();

    public boolean getHasTime() {
        return hasTime;
    }

    public void setHasTime(TIMMessage lastMessage){
        // A null previous message means nothing comes before this one, so the time is shown.
        if(lastMessage == null){
            hasTime = true;
            return;
        }

        //DiffTime
        long diffTime = message.timestamp() - lastMessage.timestamp();

        // The difference must be strictly greater than 300. Timestamps 1000 then 1300 give false,
        // and 1000 then 1301 give true. A previous message later than this one gives a negative
        // difference and false.
        hasTime = diffTime > 300 ;
    }

    /**
     * 判断消息落地时是否失败了
     * @return
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 获取消息发送者
     * @return
     */
    public String getSender() {
        // A null sender becomes an empty string, so callers get a non-null value.
        if(message.getSender()==null){
            return "";
        }
        return message.getSender();
    }


    /**
     * 显示消息
     * @param viewHolder 界面样式
     * @param context 显示消息的上下文
     */
    public abstract void showMessage(ViewHolder viewHolder, Context context);

    /**
     * 显示消息内容
     * @param holder
     */
    public abstract void showMessage(ChatAdapter.TextViewHolder holder);

    public abstract void showMessage(ChatAdapter.MessageUpHolder holder);

    public abstract void showMessage(ChatAdapter.HelperYangNotificationHolder holder);

    public abstract void showMessage(ChatAdapter.HelperActiveHolder holder);

    public abstract void showMessage(ChatAdapter.HelperNotificationHolder holder);

    public abstract void showMessage(ChatAdapter.MessageHelpUpHolder holder);

    public abstract void showMessage(ChatAdapter.NotKnowHolder holder);

    public abstract void showMessage(ChatAdapter.FeedTopicHolder holder);

    public abstract void showMessage(ChatAdapter.VideoViewHolder holder, VideoBean videoBean);
    /**
     * 更改消息发送状态
     */
    public void showStatus(ViewHolder holder) {
    }

    //获取气泡view
    public RelativeLayout getBubbleView(ViewHolder holder) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    //获取会话摘要
    public String getSummary(){
        // Returns null here; CustomMessage overrides it to return an empty string.
        return null;
    }

}
