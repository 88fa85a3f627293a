/*
 * Renders a chat conversation in a RecyclerView, turning each Message's Tencent TIMMessage into
 * one of several row layouts. getItemViewType reads the first element's custom JSON payload
 * (sender, version, type and the element's ext text) to pick a type constant. onCreateViewHolder
 * inflates the matching layout into a holder, and onBindViewHolder dispatches on the holder's
 * class, parses the same payload again into a bean and fills the views. Video and call rows get
 * left or right bubbles by isSelf, tappable avatars and long-press popup menus that report the row
 * position to the caller's listener. The message list is the caller's own object, so rows follow
 * it once the adapter is notified of changes.
 */
package com.obtania.f2.message.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FeedTopicChatActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.activity.VideoPlayerActivity;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.db.UserInfoDataMasger;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.activity.WebViewActivity;
import com.obtania.f2.message.bean.ActiveBean;
import com.obtania.f2.message.bean.DataBean;
import com.obtania.f2.message.bean.FeedTopicBean;
import com.obtania.f2.message.bean.VideoBean;
import com.obtania.f2.message.bean.YangNotificationBean;
import com.obtania.f2.message.model.CustomMessage;
import com.obtania.f2.message.model.Message;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.message.utils.FileUtil;
import com.obtania.f2.message.view.OptionMenuView;
import com.obtania.f2.message.view.PopupMenuView;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CircleImageView;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter {

    private final String TAG = "ChatAdapter";
    private Context context;

    /**
     * The caller's list itself, not a copy, so adding or removing messages elsewhere changes what
     * getItemCount and the bind methods see; the adapter must be notified after such changes.
     */
    private List<Message> messages;
    /**
     * View type codes returned by getItemViewType and mapped to holders in onCreateViewHolder;
     * TYPE_CALL is 0 and the rest run 1 to 8, so each must stay distinct for RecyclerView's pool
     * to keep layouts apart.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_MSGUP = 2;
    private static final int TYPE_HELP_ACTIVE = 3;//帮助类消息
    private static final int TYPE_HELP_YANGNOTIFICATION = 4;//帮助类消息
    private static final int TYPE_HELP_NOTIFICATION = 5;//帮助类消息
    private static final int TYPE_HElP_MSGUP = 6;//帮助类消息
    private static final int TYPE_NOT_KNOW = 7;//未知的消息类型
    private static final int TYPE_FEED_TOPIC = 8;//帮助类消息
    private static final int TYPE_CALL = 0; // 通话类型
    /**
     * Popup for messages from the other party (left side); mSelfPopupMenuView below serves the
     * user's own messages with a separate menu resource.
     */
    private PopupMenuView mPopupMenuView;
    private PopupMenuView mSelfPopupMenuView;

    /**
     * RestrictedApi is suppressed because MenuBuilder is marked as library-internal in the support
     * library, yet each popup needs one to hold its inflated menu.
     */
    @SuppressLint("RestrictedApi")
    public ChatAdapter(Context context, List<Message> data, OptionMenuView.OnOptionMenuClickListener onOptionMenuClickListener) {
        this.context = context;
        // Both popups share the caller's listener, so the listener tells own and other messages
        // apart only by the menu items it receives.
        mPopupMenuView = new PopupMenuView(context, R.menu.chat_pop_item,
                new MenuBuilder(context));
        mPopupMenuView.setSites(0);
        //mPopupMenuView  为弹出来的子项，此处监听是为了获取item的相应的点击时间
        mPopupMenuView.setOnMenuClickListener(onOptionMenuClickListener);

        mSelfPopupMenuView = new PopupMenuView(context, R.menu.chat_self_pop_item,
                new MenuBuilder(context));
        mSelfPopupMenuView.setSites(0);
        mSelfPopupMenuView.setOnMenuClickListener(onOptionMenuClickListener);

        // Stored last; nothing in the constructor reads the list, so it may still be empty here.
        messages = data;
    }

    @Override
    public int getItemCount() {
        // Counts every message, including ones whose payload cannot be parsed; those still get a
        // row through the fallback types.
        return messages.size();
    }

    /**
     * Video rows attach the long press to the bubble card itself, so pressing the avatar or empty
     * space does nothing; own messages use the self menu anchored on the right card.
     */
    private void setLongClickEvent(TIMMessage message, VideoViewHolder holderView, int position) {
        if (message.isSelf()) {
            // The lambda captures the position from bind time; if the list changes without a
            // rebind, the menu reports that older position.
            holderView.rightMessageLayout.setOnLongClickListener(v -> {
                showSelfPopWindow(holderView.rightMessageLayout, position);
                return true;
            });
        } else {
            holderView.leftMessageLayout.setOnLongClickListener(v -> {
                showPopWindow(holderView.leftMessageLayout, position);
                return true;
            });
        }
    }

    /**
     * Unlike the video version, the whole row view listens for the long press, but the popup is
     * still anchored on the left or right bubble card so it appears next to the text.
     */
    private void setLongClickEvent(TIMMessage message, TextViewHolder holderView, int position) {
        if (message.isSelf()) {
            holderView.itemView.setOnLongClickListener(v -> {
                showSelfPopWindow(holderView.rightMessageLayout, position);
                return true;
            });
        } else {
            holderView.itemView.setOnLongClickListener(v -> {
                showPopWindow(holderView.leftMessageLayout, position);
                return true;
            });
        }
    }

    /**
     * Dismissing first lets a second long press re-anchor the menu on the new row instead of
     * leaving it at the old one.
     */
    private void showSelfPopWindow(CardView item, int position) {
        if (mSelfPopupMenuView.isShowing()) {
            mSelfPopupMenuView.dismiss();
        }
        // The position must be set before show so that a menu click reaches the listener with the
        // row it belongs to.
        mSelfPopupMenuView.getMenuView().setItemPosition(position);
        mSelfPopupMenuView.show(item);
    }

    private void showPopWindow(View item, int position) {
        if (mPopupMenuView.isShowing()) {
            mPopupMenuView.dismiss();
        }
        // Same order as the self popup: record the row position, then show anchored on the pressed
        // view.
        mPopupMenuView.getMenuView().setItemPosition(position);
        mPopupMenuView.show(item);
    }

    /**
     * Own messages show the right avatar from the locally stored user profile; others show the
     * left avatar from the URL the chat screen supplies. If no stored profile exists, the right
     * avatar is made visible but left unset.
     */
    public void setHeadIcon(TIMMessage mMessage, VideoViewHolder holderView, String baseHeadURL, String identifity) {
        if (mMessage.isSelf()) {
            holderView.ivLeftHeader.setVisibility(View.GONE);
            holderView.ivRightHeader.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserInfoDataMasger.getUserInfo();
            if (null != userInfo) {
                Utils.setUserAvatar(holderView.ivRightHeader, userInfo.getAvatar());
                // The profile click is attached only when the stored avatar is non-empty; the uid
                // comes from the same stored profile.
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    holderView.ivRightHeader.setOnClickListener(v -> {
                        Intent intent = new Intent(context, PersonHomePageActivity.class);
                        intent.putExtra("uid", userInfo.getUid());
                        context.startActivity(intent);
                    });
                }
            }

        } else { // 用户头像点击事件
            holderView.ivLeftHeader.setVisibility(View.VISIBLE);
            holderView.ivRightHeader.setVisibility(View.GONE);
            // Every incoming message in this chat uses the same avatar, since baseHeadURL comes
            // from the chat screen, not from the message.
            Utils.setUserAvatar(holderView.ivLeftHeader, baseHeadURL);
            holderView.ivLeftHeader.setOnClickListener(v -> {
                Intent intent = new Intent(context, PersonHomePageActivity.class);
                // Long.parseLong runs when the avatar is tapped, not at bind time, so a
                // non-numeric identify only throws on click; for example "12345" opens the profile
                // with uid 12345L.
                intent.putExtra("uid", Long.parseLong(identifity));
                context.startActivity(intent);
            });
        }
    }

    /**
     * Same avatar logic as the video overload, for rows built from the upgrade-prompt layout.
     */
    public void setHeadIcon(TIMMessage mMessage, MessageUpHolder holderView, String baseHeadURL, String identifity) {

        if (mMessage.isSelf()) {
            holderView.ivLeftHeader.setVisibility(View.GONE);
            holderView.ivRightHeader.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserInfoDataMasger.getUserInfo();
            if (null != userInfo) {
                Utils.setUserAvatar(holderView.ivRightHeader, userInfo.getAvatar());
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    holderView.ivRightHeader.setOnClickListener(v -> {
                        Intent intent = new Intent(context, PersonHomePageActivity.class);
                        intent.putExtra("uid", userInfo.getUid());
                        context.startActivity(intent);
                    });
                }
            }

        } else { // 用户头像点击事件
            holderView.ivLeftHeader.setVisibility(View.VISIBLE);
            holderView.ivRightHeader.setVisibility(View.GONE);
            Utils.setUserAvatar(holderView.ivLeftHeader, baseHeadURL);
            holderView.ivLeftHeader.setOnClickListener(v -> {
                Intent intent = new Intent(context, PersonHomePageActivity.class);
                intent.putExtra("uid", Long.parseLong(identifity));
                context.startActivity(intent);
            });
        }
    }

    /**
     * Same avatar logic again for call rows; the three overloads differ only in holder type.
     */
    public void setHeadIcon(TIMMessage mMessage, TextViewHolder holderView, String baseHeadURL, String identifity) {

        if (mMessage.isSelf()) {
            holderView.ivLeftHeader.setVisibility(View.GONE);
            holderView.ivRightHeader.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserInfoDataMasger.getUserInfo();
            if (null != userInfo) {
                Utils.setUserAvatar(holderView.ivRightHeader, userInfo.getAvatar());
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    holderView.ivRightHeader.setOnClickListener(v -> {
                        Intent intent = new Intent(context, PersonHomePageActivity.class);
                        intent.putExtra("uid", userInfo.getUid());
                        context.startActivity(intent);
                    });
                }
            }

        } else { // 用户头像点击事件
            holderView.ivLeftHeader.setVisibility(View.VISIBLE);
            holderView.ivRightHeader.setVisibility(View.GONE);
            Utils.setUserAvatar(holderView.ivLeftHeader, baseHeadURL);
            holderView.ivLeftHeader.setOnClickListener(v -> {
                Intent intent = new Intent(context, PersonHomePageActivity.class);
                intent.putExtra("uid", Long.parseLong(identifity));
                context.startActivity(intent);
            });
        }
    }

    /**
     * Loads a video cover into the bubble on the matching side, with a placeholder and centre
     * crop.
     */
    private void showSnapshot(TIMMessage mMessage, VideoViewHolder holderView, String imgUrl) {

        if (mMessage.isSelf()) {
            holderView.leftPanel.setVisibility(View.GONE);
            holderView.rightPanel.setVisibility(View.VISIBLE);
            // A sender's own cover may still be a local file under the app cache directory, for
            // example a path that begins with FileUtil.cacheDir's absolute path, and is loaded as
            // given; any other value is treated as a relative path and prefixed with the file
            // host.
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith(FileUtil.cacheDir.getAbsolutePath())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.video_placeholder)
                        .centerCrop();

                // Glide is bound to the application context, so the load follows the app's
                // lifecycle rather than the chat screen's.
                Glide.with(FApplication.getContext())
                        .load(imgUrl)
                        .apply(options)
                        .into(holderView.rightMessage);
            } else {

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.video_placeholder)
                        .centerCrop();

                Glide.with(FApplication.getContext())
                        .load(ApiUtils.fileHost("http://resources.cdn.example/") + imgUrl)
                        .apply(options)
                        .into(holderView.rightMessage);
            }
        } else {
            // Incoming covers skip the cache-directory test and are always loaded through the file
            // host prefix.
            holderView.leftPanel.setVisibility(View.VISIBLE);
            holderView.rightPanel.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.video_placeholder)
                    .centerCrop();

            Glide.with(FApplication.getContext())
                    .load(ApiUtils.fileHost("http://resources.cdn.example/") + imgUrl)
                    .apply(options)
                    .into(holderView.leftMessage);
        }
    }

    /**
     * Opens the player with an int extra "path" set to 1 and a bundle whose Parcelable, also under
     * the key "path", carries only the video URL.
     */
    private void showVideo(String videoURL, Context context) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("path", 1);
        Bundle mBundle = new Bundle();
        VideoInfo mVideoInfo = new VideoInfo();
        mVideoInfo.videoUrl = videoURL;
        mBundle.putParcelable("path", mVideoInfo);
        intent.putExtra("bundle", mBundle);
        context.startActivity(intent);
    }

    /**
     * Playback is bound to the bubble on the sender's side; onBindViewHolder calls this only once
     * the message is SendSucc and has a non-empty video URL.
     */
    private void setVideoEvent(TIMMessage mMessage, VideoViewHolder holderView, String videoURL, Context context) {
        if (mMessage.isSelf()) {
            holderView.rightMessageLayout.setOnClickListener(v -> showVideo(videoURL, context));
        } else {
            holderView.leftMessageLayout.setOnClickListener(v -> showVideo(videoURL, context));
        }
    }

    /**
     * Toggles the send-status container, spinner and error icon from the TIMMessage status; states
     * not listed leave the views as they were, which for a recycled holder means the previous
     * row's state.
     */
    public void showStatus(TIMMessage item, VideoViewHolder holderView) {
        switch (item.status()) {
            case Sending://发送状态
                holderView.sendStatus.setVisibility(View.VISIBLE);
                holderView.error.setVisibility(View.GONE);
                holderView.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc://发送成功
                //设置消息成功，发送图标为隐藏状态
                holderView.sendStatus.setVisibility(View.GONE);
                holderView.error.setVisibility(View.GONE);
                holderView.sending.setVisibility(View.GONE);
                break;
            // On failure the error icon replaces the spinner and the left panel is also hidden.
            case SendFail://发送失败
                //设置消息失败，发送图标为显示
                holderView.sendStatus.setVisibility(View.VISIBLE);
                holderView
                        .error
                        .setVisibility(View.VISIBLE);
                holderView.sending.setVisibility(View.GONE);
                holderView.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates through the application context with the parent passed but not attached, so
     * RecyclerView adds the view and the parent's layout params still apply.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_VIDEO == viewType) {
            View itemView =
                    LayoutInflater.from(FApplication.getContext())
                            .inflate(R.layout.item_video_message, parent, false);
            return new VideoViewHolder(itemView);
        } else if (TYPE_CALL == viewType) {
            View itemView =
                    LayoutInflater.from(FApplication.getContext())
                            .inflate(R.layout.item_text_message, parent, false);
            return new TextViewHolder(itemView);
        } else if (TYPE_HElP_MSGUP == viewType){
            return new MessageHelpUpHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_help_msg_up_message, parent, false));
        } else if (TYPE_HELP_ACTIVE == viewType){
            return new HelperActiveHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_help_active, parent, false));
        } else if (TYPE_HELP_YANGNOTIFICATION == viewType){ //儿童模式小密圈审核通知提醒
            return new HelperYangNotificationHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_help_yang_notification, parent, false));
        } else if (TYPE_HELP_NOTIFICATION == viewType){ //小密圈审核提醒
            return new HelperYangNotificationHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_help_notification, parent, false));
        } else if (TYPE_MSGUP == viewType){
            return new MessageUpHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_msg_up_message, parent, false));
        } else if (TYPE_FEED_TOPIC == viewType) { //小圈服务号
            return new FeedTopicHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_help_feed_topic_message, parent, false));
        }else {
            return new NotKnowHolder(LayoutInflater.from(FApplication.getContext())
                    .inflate(R.layout.item_help_msg_up_message, parent, false));
        }
    }

    /**
     * Dispatches on the holder class created in onCreateViewHolder, re-reading the payload from
     * the message rather than caching what getItemViewType parsed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // May be null for a message with no TIMMessage; only the MessageUpHolder branch, which
        // such messages map to, never reads it.
        TIMMessage item = messages.get(position).getMessage();

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder mView = (VideoViewHolder) holder;
            // Long press is wired before parsing so it still works when the JSON fails to parse.
            setLongClickEvent(item, mView, position);
            // The cast holds because TYPE_VIDEO is only returned after element 0 was confirmed to
            // be a TIMCustomElem; bytes are decoded with the platform default charset.
            byte[] data = ((TIMCustomElem) item.getElement(0)).getData();
            String message = new String(data);
            try {
                VideoBean msg = new Gson().fromJson(message, VideoBean.class);

                // Avatars are set only when the adapter was built with the chat screen as its
                // context; otherwise they keep whatever the layout or a previous row left.
                if (context instanceof ChatActivity) {
                    ChatActivity mContext = (ChatActivity) context;
                    setHeadIcon(item, mView, mContext.getFaceUrl(), mContext.getIdentify());
                }
                showStatus(item, mView);
                messages.get(position).showMessage(mView, msg);

                // The cover appears while sending and after success, but the play action is
                // attached only on success; a failed or other state gets neither cover nor click.
                switch (item.status()) {
                    case Sending://发送状态
                        if (null != msg.getMsg() && !TextUtils.isEmpty(msg.getMsg().getCoverUrl())) {
                            showSnapshot(item, mView, msg.getMsg().getCoverUrl());
                        }

                        break;
                    case SendSucc:
                        //未发送图标不显示
                        if (null != msg.getMsg() && !TextUtils.isEmpty(msg.getMsg().getCoverUrl())) {
                            showSnapshot(item, mView, msg.getMsg().getCoverUrl());
                        }
                        // Requires both a parsed inner msg object and a non-empty video URL, so a
                        // success payload without a URL shows a cover that cannot be played.
                        if (null != msg.getMsg() && !TextUtils.isEmpty(msg.getMsg().getVideoUrl())) {
                            setVideoEvent(item, mView, msg.getMsg().getVideoUrl(), context);
                        }
                        break;

                    default:
                        break;
                }
            } catch (JsonParseException e1) {
                e1.printStackTrace();
            }
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder holderView = (TextViewHolder)holder;
            // Raises the right avatar to the top of its parent's drawing order so overlapping
            // siblings do not cover it.
            holderView.ivRightHeader.bringToFront();

            setLongClickEvent(item, holderView, position);

            byte[] data = ((TIMCustomElem) item.getElement(0)).getData();
            String message = new String(data);
            try {
                if (context instanceof ChatActivity) {
                    ChatActivity cContext = (ChatActivity) context;
                    setHeadIcon(item, holderView, cContext.getFaceUrl(), cContext.getIdentify());
                }
                // The message's own showMessage runs before the JSON parse, so a parse failure
                // still leaves that part of the row bound.
                messages.get(position).showMessage(holderView);
                DataBean msg = new Gson().fromJson(message, DataBean.class);

                    // Own messages fill the right bubble and others the left; the text comes from
                    // CustomMessage.getVideoMsgStr, so a Message of another class leaves the
                    // bubble text unchanged.
                    if (item.isSelf()) {
                        holderView.leftPanel.setVisibility(View.GONE);
                        holderView.rightPanel.setVisibility(View.VISIBLE);
                        if (messages.get(position) instanceof CustomMessage) {
                            CustomMessage mMsg = (CustomMessage) messages.get(position);
                            String mContent = mMsg.getVideoMsgStr(msg);
                            holderView.rightMessage.setText(mContent);
                        }

                    } else {
                        holderView.leftPanel.setVisibility(View.VISIBLE);
                        holderView.rightPanel.setVisibility(View.GONE);
                        if (messages.get(position) instanceof CustomMessage) {
                            CustomMessage mMsg = (CustomMessage) messages.get(position);
                            String mContent = mMsg.getVideoMsgStr(msg);
                            holderView.leftMessage.setText(mContent);
                        }
                    }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof MessageHelpUpHolder) {
            try {
                MessageHelpUpHolder holderView = (MessageHelpUpHolder) holder;
                messages.get(position).showMessage(holderView);
                holderView.Panel.setVisibility(View.VISIBLE);
                String text = "[主人，当前版本不支持此类消息，请先去更新最新版本哟!]";
                holderView.Message.setText(text);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof HelperActiveHolder) {
            HelperActiveHolder holderView = (HelperActiveHolder) holder;
            try {
                byte[] message_data = ((TIMCustomElem) item.getElement(0)).getData();
                String message = new String(message_data);
                ActiveBean active_msg = new Gson().fromJson(message, ActiveBean.class);
                messages.get(position).showMessage(holderView);
                if (active_msg.getMsg() != null) {
                    holderView.title.setText(active_msg.getMsg().getTitle());
                    holderView.content.setText(active_msg.getMsg().getContent());
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.video_placeholder)
                            .centerCrop();

                    // The image path is relative and gets the same file host prefix as video
                    // covers.
                    Glide.with(FApplication.getContext())
                            .load(ApiUtils.fileHost("http://resources.cdn.example/") + active_msg.getMsg().getImageUrl())
                            .apply(options)
                            .into(holderView.img);
                    // Tapping the image opens the in-app web view with the payload's url.
                    holderView.img.setOnClickListener(v -> {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", active_msg.getMsg().getUrl());
                        context.startActivity(intent);
                    });
                }

            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof HelperYangNotificationHolder) {  //儿童模式小密圈审核通知
            HelperYangNotificationHolder holderView = (HelperYangNotificationHolder) holder;
            try {
                byte[] message_data = ((TIMCustomElem) item.getElement(0)).getData();
                String message = new String(message_data);
                messages.get(position).showMessage(holderView);
                YangNotificationBean active_msg = new Gson().fromJson(message, YangNotificationBean.class);
                if (active_msg.getMsg() != null) {
                    holderView.title1.setText(active_msg.getMsg().getTitle1());
                    // A colon is appended to the second title, so a title2 of "Reason" shows as
                    // "Reason:".
                    holderView.title2.setText(active_msg.getMsg().getTitle2() + ":");
                    holderView.content1.setText(active_msg.getMsg().getContent1());
                    holderView.content2.setText(active_msg.getMsg().getContent2());
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof HelperNotificationHolder){ //小密圈审核通知
            HelperNotificationHolder holderView = (HelperNotificationHolder) holder;
            try {
                messages.get(position).showMessage(holderView);
                byte[] message_data = ((TIMCustomElem) item.getElement(0)).getData();
                String message = new String(message_data);
                ActiveBean active_msg = new Gson().fromJson(message, ActiveBean.class);
                if (active_msg.getMsg() != null) {
                    holderView.title.setText(active_msg.getMsg().getTitle());
                    holderView.content.setText(active_msg.getMsg().getContent());
                }

            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof MessageUpHolder) {
            MessageUpHolder holderView = (MessageUpHolder) holder;
            try {
                messages.get(position).showMessage(holderView);
                holderView.leftPanel.setVisibility(View.VISIBLE);
                String text = "[主人，当前版本不支持此类消息，请先去更新最新版本哟!]";
                holderView.leftMessage.setText(text);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof FeedTopicHolder) {//小圈忽略消息
            FeedTopicHolder holderView = (FeedTopicHolder) holder;
            try {
                byte[] message_data = ((TIMCustomElem) item.getElement(0)).getData();
                String message = new String(message_data);
                // showMessage runs after this parse, so a Gson failure skips it and leaves the row
                // unbound.
                FeedTopicBean active_msg = new Gson().fromJson(message, FeedTopicBean.class);
                messages.get(position).showMessage(holderView);
                // For example an ext of {"topic":"abc"} yields topic "abc"; a missing key makes
                // getString throw JSONException and the image and click stay unset.
                String message1 = active_msg.getMsg().getExt();
                JSONObject jsonObject = new JSONObject(message1);
                String topic = jsonObject.getString("topic");
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.onion_assistant_placeholder)
                        .centerCrop();

                Glide.with(FApplication.getContext())
                        .load(ApiUtils.fileHost("http://resources.cdn.example/") + active_msg.getMsg().getImageUrl())
                        .apply(options)
                        .into(holderView.message);
                holderView.message.setOnClickListener(v -> FeedTopicChatActivity.actionStart(context, topic));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NotKnowHolder holderView = (NotKnowHolder) holder;
            try {
                messages.get(position).showMessage(holderView);
                holderView.Panel.setVisibility(View.GONE);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Classifies each row from element 0 of its TIMMessage. Missing messages, non-custom elements
     * and non-JSON data all fall back to TYPE_MSGUP, so later casts to TIMCustomElem in
     * onBindViewHolder only run for types that passed this check.
     */
    @Override
    public int getItemViewType(int position) {
        Message msg = messages.get(position);

        if (msg.getMessage() == null) {
            return TYPE_MSGUP;
        }
        if (!(msg.getMessage().getElement(0) instanceof TIMCustomElem)) {
            return TYPE_MSGUP;
        }
        TIMCustomElem elem = (TIMCustomElem) msg.getMessage().getElement(0);

        byte[] data = elem.getData();

        // The data bytes hold the JSON payload; ext, read later in the non-helper branch, is a
        // separate field of the same element.
        String message = new String(data);

        try {
            JSONObject mjsonObject = new JSONObject(message);

            /**
             * 由于针对小助手处理不一样，所以就要通过判断消息的来源，有必要的话，通过对版本号进行判断
             */

            if (!TextUtils.isEmpty(msg.getMessage().getSender()) && "10000".equals(msg.getMessage().getSender())) {
                // Reached only when the sender id is the literal 10000; such messages are
                // classified by the payload's own version and type fields.
                String announcement_version = mjsonObject.optString("version");


                // Checked before type, so a newer version wins: {"version":"1.5","type":1} becomes
                // TYPE_HElP_MSGUP, not TYPE_HELP_ACTIVE; an absent version is an empty string and
                // skips this check.
                if (!TextUtils.isEmpty(announcement_version) && isNewerVersion(announcement_version)) {

                    //小助手版本号比较，如果当前版本不需要去当前更新该版本消息
                    return TYPE_HElP_MSGUP;
                }


                // optInt yields 0 when type is missing or not numeric, and 0 falls through to
                // TYPE_HElP_MSGUP.
                int type = 0;
                try {
                    type = mjsonObject.optInt("type");
                } catch (Exception e) {
                    return TYPE_HElP_MSGUP;
                }
                // Mapping: 1 to the promotion card, 2 and 3 both to the notification layout, 5 to
                // the topic card, anything else to the upgrade prompt; for example {"type":5}
                // gives TYPE_FEED_TOPIC.
                if (type == 1) {
                    return TYPE_HELP_ACTIVE;
                } else if (type == 2) { //儿童模式小密圈消息审核提醒
                    return TYPE_HELP_YANGNOTIFICATION;

                } else if (type == 3) { //儿童模式小密圈消息审核提醒
                    return TYPE_HELP_YANGNOTIFICATION;

                } else if (type == 5) {
                    return TYPE_FEED_TOPIC;  //小圈忽略消息
                } else {
                    return TYPE_HElP_MSGUP;
                }

            } else {

                // For ordinary messages the element's ext text decides the type, while data still
                // supplies the version.
                byte[] ext = elem.getExt();
                String extMessage = new String(ext);

                String announcement_version = mjsonObject.optString("version");

                // As with helper messages, a version above 1.0 or one that is not a plain number
                // shows the upgrade prompt before ext is looked at.
                if (!TextUtils.isEmpty(announcement_version) && isNewerVersion(announcement_version)) {

                    //自定义消息版本号比较，如果当前版本不支持去更新
                    return TYPE_MSGUP;
                }

                // An exact match on "CallNotification" makes the row a call record; the comparison
                // is case-sensitive.
                if (!TextUtils.isEmpty(extMessage) && extMessage.equals("CallNotification")) {
                    //自定义消息如果只是通话记录，则识别为通话类型
                    return TYPE_CALL;
                }

                // The parsed VideoBean is discarded; only whether Gson throws on the ext text
                // decides between TYPE_VIDEO and TYPE_MSGUP.
                try {
                    VideoBean videoBean = new Gson().fromJson(extMessage, VideoBean.class);
                    return TYPE_VIDEO;
                } catch (Exception e) {
                    return TYPE_MSGUP;
                }
            }
        } catch (JSONException e) {
            // Data that is not a JSON object, such as plain text, lands here and shows the upgrade
            // prompt.
            e.printStackTrace();
            return TYPE_MSGUP; //此处的异常使得 ，如果不能识别的消息一律当成升级
        }
    }

    /**
     * True when the version is above 1.0, or when it is not a plain decimal number.
     */
    private static boolean isNewerVersion(String version) {
        try {
            // Compares as a float against 1.0: "1.0" gives false, "1.1" and "2" give true.
            return 1.0F < Float.parseFloat(version);
        } catch (NumberFormatException e) {
            // Multi-part versions such as "2.0.1" do not parse as a float, so they count as newer
            // and get the upgrade prompt.
            return true;
        }
    }

    /**
     * 小圈忽略消息
     */
    public static class FeedTopicHolder extends ViewHolder {

        public CardView MessageLayout;
        public RelativeLayout Panel;
        public ImageView message;
        public TextView tv_time;

        /**
         * Holds the topic card's image and panel; like every holder here it looks up its views
         * once so binding does no findViewById.
         */
        public FeedTopicHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            Panel = itemView.findViewById(R.id.Panel);
            MessageLayout = itemView.findViewById(R.id.MessageLayout);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }

    /**
     * Bound to the upgrade-prompt layout with both left and right avatars and bubbles, though
     * onBindViewHolder only fills the left side.
     */
    public static class MessageUpHolder extends ViewHolder {

        public CardView leftMessageLayout;
        public CircleImageView ivLeftHeader, ivRightHeader;
        public TextView leftMessage;
        public RelativeLayout leftPanel;
        public CardView rightMessageLayout;
        public TextView rightMessage;
        public RelativeLayout rightPanel;
        public TextView tv_time;

        public MessageUpHolder(View itemView) {
            super(itemView);

            ivLeftHeader = itemView.findViewById(R.id.leftAvatar);
            ivRightHeader = itemView.findViewById(R.id.rightAvatar);
            leftMessage = itemView.findViewById(R.id.leftMessage);
            rightMessage = itemView.findViewById(R.id.rightMessage);
            leftPanel = itemView.findViewById(R.id.leftPanel);
            rightPanel = itemView.findViewById(R.id.rightPanel);

            leftMessageLayout =  itemView.findViewById(R.id.leftMessageLayout);
            rightMessageLayout = itemView.findViewById(R.id.rightMessageLayout);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }


    /**
     * Single-panel holder for helper upgrade prompts; its ids come from item_help_msg_up_message.
     */
    public static class MessageHelpUpHolder extends ViewHolder {

        public CardView MessageLayout;
        public RelativeLayout Panel;
        public TextView Message;
        public TextView tv_time;

        public MessageHelpUpHolder(View itemView) {
            super(itemView);
            Message = itemView.findViewById(R.id.Message);
            Panel = itemView.findViewById(R.id.Panel);
            MessageLayout = itemView.findViewById(R.id.MessageLayout);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }

    /**
     * Shares the help-upgrade layout and ids with MessageHelpUpHolder but is a separate class, so
     * onBindViewHolder can hide the panel instead of showing the prompt.
     */
    public static class NotKnowHolder extends ViewHolder {

        public CardView MessageLayout;
        public RelativeLayout Panel;
        public TextView Message;
        public TextView tv_time;

        public NotKnowHolder(View itemView) {
            super(itemView);
            Message = itemView.findViewById(R.id.Message);
            Panel = itemView.findViewById(R.id.Panel);
            MessageLayout = itemView.findViewById(R.id.MessageLayout);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }

    /**
     * Promotion card views: title, content and a clickable image.
     */
    public static class HelperActiveHolder extends ViewHolder {
        public TextView title;
        public ImageView img;
        public TextView content;

        public HelperActiveHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }

    /**
     * Title and content only; the same ActiveBean fields as the promotion card without the image.
     */
    public static class HelperNotificationHolder extends ViewHolder {
        public TextView title;
        public TextView content;

        public HelperNotificationHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }

    /**
     * Two title and content pairs filled from YangNotificationBean.
     */
    public static class HelperYangNotificationHolder extends ViewHolder {
        public TextView title1;
        public TextView title2;
        public TextView content1;
        public TextView content2;

        public HelperYangNotificationHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            content1 = itemView.findViewById(R.id.content1);
            content2 = itemView.findViewById(R.id.content2);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);

        }
    }

    /**
     * Call record row; both sides are looked up here and onBindViewHolder shows one side per
     * message.
     */
    public static class TextViewHolder extends ViewHolder {
        public CircleImageView ivLeftHeader, ivRightHeader;
        public TextView leftMessage;
        public RelativeLayout leftPanel;
        public TextView rightMessage;
        public RelativeLayout rightPanel;
        public CardView leftMessageLayout;
        public CardView rightMessageLayout;

        public TextViewHolder(View itemView) {
            super(itemView);

            ivLeftHeader = itemView.findViewById(R.id.leftAvatar);
            ivRightHeader = itemView.findViewById(R.id.rightAvatar);
            leftMessage = itemView.findViewById(R.id.leftMessage);
            rightMessage = itemView.findViewById(R.id.rightMessage);
            leftPanel = itemView.findViewById(R.id.leftPanel);
            rightPanel = itemView.findViewById(R.id.rightPanel);

            leftMessageLayout =  itemView.findViewById(R.id.leftMessageLayout);
            rightMessageLayout =  itemView.findViewById(R.id.rightMessageLayout);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);
        }
    }

    /**
     * Video bubble on either side plus send-status views; sendStatus contains the sending spinner
     * and the error icon toggled by showStatus.
     */
    public static class VideoViewHolder extends ViewHolder {
        public CircleImageView ivLeftHeader, ivRightHeader;

        public ImageView leftMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout sendStatus;
        public ImageView rightMessage;
        public RelativeLayout rightPanel;
        public CardView leftMessageLayout;
        public CardView rightMessageLayout;
        public TextView tvFrom;
        public CardView tv_form_card;

        public ProgressBar sending;
        public ImageView error;

        public VideoViewHolder(View itemView) {
            super(itemView);

            ivLeftHeader = itemView.findViewById(R.id.leftAvatar);
            ivRightHeader = itemView.findViewById(R.id.rightAvatar);

            leftMessage = itemView.findViewById(R.id.leftMessage);
            rightMessage = itemView.findViewById(R.id.rightMessage);

            leftPanel = itemView.findViewById(R.id.leftPanel);
            sendStatus = itemView.findViewById(R.id.sendStatus);
            rightPanel = itemView.findViewById(R.id.rightPanel);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tv_form_card = itemView.findViewById(R.id.tv_form_card);
            leftMessageLayout =  itemView.findViewById(R.id.leftMessageLayout);
            rightMessageLayout =  itemView.findViewById(R.id.rightMessageLayout);

            sending = itemView.findViewById(R.id.sending);
            error = itemView.findViewById(R.id.sendError);
            ll = itemView.findViewById(R.id.ll);
            tv_time = itemView.findViewById(R.id.systemMessage);
            img_1 = itemView.findViewById(R.id.img_1);
            img_2 = itemView.findViewById(R.id.img_2);
        }
    }

}
