/*
 * Conversation backed by a TIMConversation, whose type and peer are copied into the inherited type
 * and identify fields at construction. It also holds the last and second-last Message items that
 * callers set. The last one is combined with the conversation's draft to compute a sort time.
 * Unread count and mark-read go straight to the wrapped conversation.
 */
package com.obtania.f2.message.model;

import android.content.Context;

import com.obtania.f2.message.ui.ChatActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class NormalConversation extends Conversation {


    private TIMConversation conversation;
    private Message last2Message;
    private Message lastMessage;

    public NormalConversation(TIMConversation conversation){
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }


    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Message getLast2Message() {
        return last2Message;
    }

    public void setLast2Message(Message secondMessage) {
        this.last2Message = secondMessage;
    }


    @Override
    public void navToDetail(Context context) {
        // Passes the inherited name and faceUrl, which this class never assigns itself.
        ChatActivity.navToChat(context, identify, type, name, faceUrl);
    }

    @Override
    public String getName(){
        return name;
    }

    @Override
    public long getUnreadNum() {
        // Returns 0 when no conversation is wrapped.
        if(conversation == null)    return 0;
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {        // Read all messages
        if(conversation!=null)
        conversation.setReadMessage();

    }

    @Override
    public long getLastMessageTime() {
        //有草稿时取草稿与最后消息中较晚的时间，否则就是最后消息时间
        if (conversation.hasDraft()){
            // Example: a draft at 500 and a last message at 400 returns 500. With no last message,
            // the draft time is used.
            if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp()){
                return conversation.getDraft().getTimestamp();
            }
            else
                return lastMessage.getMessage().timestamp();
        }
        else if (lastMessage == null){
            // No draft and no last message gives 0.
            return 0;
        }
        else{
            return lastMessage.getMessage().timestamp();
        }
    }

    public TIMConversationType getType() {
        // Reads the type from the wrapped conversation on each call, not from the field copied in
        // the constructor.
        return conversation.getType();
    }

    @Override
    public int getAvatar() {
        return 0;
    }

    @Override
    public String getLastMessageSummary() {
        return "";
    }


}
