/*
 * Callbacks for a conversation list screen: loaded conversations and user profiles, their
 * failures, refresh and removal requests.
 */
package com.obtania.f2.message.viewfeatures;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.List;

public interface ConversationView extends MvpView {
    void refreshConversations();

    /**
     * Passes both the old and the new message together with a conversation id.
     */
    void updateMessage(TIMMessage oldMessage, TIMMessage newMessage, int conversationId);

    void getConversationsSuccess(List<TIMConversation> list);

    void getConversationsFailure(String error);

    void getUserProfilesSuccess(List<TIMUserProfile> list);

    void getUserProfilesFailure(String error);

    void removeConversation(String uid);
}
