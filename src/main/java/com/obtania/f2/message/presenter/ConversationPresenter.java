/*
 * Feeds the conversation list view: it lists the non-system conversations from the IM manager,
 * loads user profiles for them, and reports each C2C conversation's latest local message together
 * with its list position. Any non-null TIMMessage event re-queries every conversation and its last
 * message, while a refresh event asks the view to refresh itself. All results reach the screen
 * only through ConversationView callbacks.
 */
package com.obtania.f2.message.presenter;

import android.util.Log;

import com.obtania.f2.message.event.MessageEvent;
import com.obtania.f2.message.event.RefreshEvent;
import com.obtania.f2.message.viewfeatures.ConversationView;
import com.obtania.f2.utils.FLog;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the conversation list. It registers with both event singletons at construction and
 * deletes itself from them in stop().
 */
public class ConversationPresenter implements Observer {
    private final static String TAG = ConversationPresenter.class.getSimpleName();

    private ConversationView view;



    /**
     * 初始化会话presenter，用来获取会话信息
     */
    public ConversationPresenter(ConversationView view) {
        //注册消息事件的被观察者
        MessageEvent.getInstance().addObserver(this);
        //注册刷新事件的被观察者
        RefreshEvent.getInstance().addObserver(this);
        this.view = view;

    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * 被观察者更新时，回调消息监听器或者刷新会话刷新列表通知
     *
     * @param observable 被观察者
     */
    @Override
    public void update(Observable observable, Object data) {
        FLog.i("HwReceiver","ConversationPresenter update=");
        //收到消息刷新事件
        if (observable instanceof MessageEvent) {
            // Only a non-null TIMMessage triggers a reload; the message itself is not used, and
            // every conversation is queried again.
            if (data instanceof TIMMessage){
                TIMMessage message = (TIMMessage) data;
                //刷新会话
                getConversationLastMessages(getConversation());
            }
        } else if (observable instanceof RefreshEvent) {
            //刷新会话信息
            view.refreshConversations();
        }
    }

    /**
     * 获取当前会话
     */
    public List<TIMConversation> getConversation() {
        // Manager indexes run from 0 to count minus 1; system conversations are skipped, so list
        // positions can differ from manager indexes.
        List<TIMConversation> conversationList = new ArrayList<>();
        //获取会话数量
        long count = TIMManager.getInstance().getConversationCount();
        //遍历会话
        for (long i = 0; i < count; i++) {
            //获取索引指定位置的会话
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            //过滤系统会话
            if (conversation.getType() != TIMConversationType.System) {
                conversationList.add(conversation);
            }
        }
        // The view receives the list before it is also returned to the caller.
        view.getConversationsSuccess(conversationList);
        return conversationList;
    };
    /**
     * 删除会话
     */
    public boolean delConversation(TIMConversationType type , String  identify ){
        // Returns the manager's boolean result unchanged.
        return TIMManager.getInstance().deleteConversation(type,identify);
    }

    /**
     * 通过IMSDK接口获取用户资料
     */
    public void getUserProfilesWithConversations(List identifyList, final List<TIMConversation> conversations){
        // On success the view gets the profiles first, then the last messages are loaded for the
        // given conversations.
        TIMFriendshipManager.getInstance().getUsersProfile(identifyList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                view.getUserProfilesFailure(s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                view.getUserProfilesSuccess(timUserProfiles);
                getConversationLastMessages(conversations);
            }
        });
    }

    public void getConversationLastMessages(List<TIMConversation> conversations ){
        //会话刷新
        List<TIMConversation> c2cList =  new ArrayList();
        // Only C2C conversations are kept, so the index later passed to the view is the position
        // in this filtered list, not in the input list.
        for (TIMConversation conversion : conversations){
            switch (conversion.getType()) {
                case C2C:
                    c2cList.add(conversion);//单聊消息
                    break;
            }
        }

        for (int i = 0; i < c2cList.size(); i++) {
            // finalI captures the position so each asynchronous callback reports which row its
            // message belongs to.
            final int finalI = i;
            // Asks for one locally stored message with no anchor, that is, the newest one.
            c2cList.get(i).getLocalMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    // An empty result sends nothing; a second message is passed only when the list
                    // has more than one entry and index 1 is non-null, otherwise null.
                    if (msgs.size() > 0) {
                        if (msgs.size()>1 && msgs.get(1)!=null){
                            view.updateMessage(msgs.get(0), msgs.get(1),finalI);
                        }else{
                            view.updateMessage(msgs.get(0), null,finalI);
                        }
                    }
                }
            });
        }
    }
}
