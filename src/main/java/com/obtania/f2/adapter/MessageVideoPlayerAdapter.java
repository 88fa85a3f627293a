/*
 * Shows message entries as rows with a video player, cover image, sender name and signature,
 * backed by the list inherited from PowerAdapter. Each row's content is taken as the video address
 * and routed through the proxy from DataInitHelper before playback. Tapping the chat area opens
 * ChatActivity with the sender's details as Call_To_* extras captured at bind time. cleanrInfo
 * empties the list and redraws every row.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.data.model.response.Messages;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.tools.JZVideoPlayerStandard;

/**
 * 消息adapter
 */
public class MessageVideoPlayerAdapter extends PowerAdapter<Messages> {
    private Context context;
    private LayoutInflater mInflater;
    private static final String TAG = "VideoPlayerAdapter";

    public MessageVideoPlayerAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the rows and sends a full refresh, since every item is removed at once.
     */
    public void cleanrInfo() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public PowerHolder<Messages> onViewHolderCreate(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_message_videoplayer_view, parent, false);
        return new F2ViewHolder(itemView);
    }

    @Override
    public void onViewHolderBind(PowerHolder<Messages> holder, int position) {
        F2ViewHolder f2ViewHolder = (F2ViewHolder) holder;
        f2ViewHolder.setF2ViewHolderData(list.get(position), position);
    }

    public class F2ViewHolder extends PowerHolder<Messages> {

        public JZVideoPlayerStandard jzVideoPlayer;
        public TextView mTvName;
        public TextView mTvHuati;
        public FrameLayout mFlChat;

        public F2ViewHolder(View view) {
            super(view);
            jzVideoPlayer = view.findViewById(R.id.videoplayer);
            mFlChat = view.findViewById(R.id.fl_chat);
            mTvName = view.findViewById(R.id.tv_name);
            mTvHuati = view.findViewById(R.id.tv_huati);
        }

        public void setF2ViewHolderData(final Messages messages, final int position) {
            final Long uid = messages.getUid();
            final int gender = messages.getGender();
            final String nickname = messages.getNickname();
            final String signature = messages.getSignature();
            String videoUrl = messages.getContent();

            // Unlike the home feed, the address is used as stored, with no file host in front.
            String proxyUrl = DataInitHelper.getInstance().getProxy().getProxyUrl(videoUrl);

            jzVideoPlayer.setUp(proxyUrl, 1);

            // The cover comes straight from getCurVideoPic and goes into the player's thumbnail
            // view.
            Glide.with(context).load(messages.getCurVideoPic()).into(jzVideoPlayer.thumbImageView);
            mTvName.setText(nickname);
            mTvHuati.setText(signature);

            mFlChat.setOnClickListener((View) -> {
                Intent intent = new Intent(context, ChatActivity.class);
                // uid is a boxed Long, so this call resolves to the Serializable overload of
                // putExtra rather than the long one.
                intent.putExtra("Call_To_UID", uid);
                intent.putExtra("Call_To_NickName", nickname);
                intent.putExtra("Call_To_Gender", gender);
                intent.putExtra("Call_To_Signature", signature);
                context.startActivity(intent);
            });
        }
    }
}
