/*
 * Shows a topic page as a RecyclerView list: one header row at position 0, followed by one row per
 * VideoInfo in list. setList and appendList fill the list and notify the view, always leaving room
 * for the header, so adapter position p maps to list index p - 1. The header binds the topic image
 * as a background, the participant count and a back button. Each content row shows author, time,
 * cover, topic text and share count, and its click handlers open profile, player, topic, reward,
 * share or chat actions. The avatar, reward and chat actions first check login and open the login
 * screen otherwise.
 */
package com.obtania.f2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FeedTopicRelatedActivity;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.activity.VideoPlayerActivity;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.PayRewardManager;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.utils.glide.GlideRoundTransform;
import com.obtania.f2.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedTopicChatAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;

    private Context mContext;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Set by attachRecyclerView or setRecyclerView; appendList scrolls it when filling an empty
     * list, so one of those must run first.
     */
    private RecyclerView mRecyclerView;
    /**
     * Backing data for the content rows only; the header row is not stored here.
     */
    public List<VideoInfo> list = new ArrayList<>();
    private BaseFragment mBaseFragment;

    public OnItemChildClickListener mOnItemChildClickListener;
    /**
     * Path appended to the file host to load the header background; it is read on each header
     * bind, so set it before the header is bound.
     */
    private String topicImgUrl;

    public void setPtCount(String ptCount) {
        this.ptCount = ptCount;
    }

    /**
     * Participant count shown in the header followed by a suffix; when null or empty, the header
     * text is left as the layout has it.
     */
    public String ptCount;

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public FeedTopicChatAdapter(Context context, BaseFragment baseFragment, OnItemChildClickListener onItemChildClickListener) {
        mBaseFragment = baseFragment;
        mContext = context;
        mOnItemChildClickListener = onItemChildClickListener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /***
     * 绑定RecyclerView
     */
    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        // The adapter is set before the layout manager check, so on failure the RecyclerView
        // already holds this adapter.
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
        // Calling this before setLayoutManager throws a NullPointerException.
        if (mRecyclerView.getLayoutManager() != null) {
        } else {
            throw new NullPointerException("Did you forget call setLayoutManager() at first?");
        }
    }

    /***
     * 刷新列表
     */
    public final void setList(List<VideoInfo> list) {
        // A null argument leaves the current rows untouched instead of clearing them.
        if (list == null) {
            return;
        }
        // Clearing first makes appendList see size 0, which takes its full-refresh path.
        this.list.clear();
        this.appendList(list);
    }

    public List<VideoInfo> getList() {
        return list;
    }

    /***
     * 追加列表
     */
    public final void appendList(List<VideoInfo> list) {
        // posi is the size before adding and count is the number of rows added; a null argument
        // makes addAll throw.
        int posi = this.list.size();
        this.list.addAll(list);
        int count = this.list.size() - posi;
        // Starting from empty, the whole view is refreshed and scrolled to the top, which needs
        // mRecyclerView to be set.
        if (posi == 0) {
            notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(0);

        } else {
            // The +1 skips the header: with 5 videos present and 3 appended, posi is 5 and adapter
            // positions 6 to 8 are announced.
            notifyItemRangeInserted(posi + 1, count);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType are expected; any other value ends in the
        // exception below.
        if (viewType == TYPE_ITEM) {
            return new ContentHolder(mInflater.inflate(R.layout.feed_topic_related_item, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new VHHeader(mInflater.inflate(R.layout.item_feed_topic_head_layout, parent, false));
        }
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            ContentHolder contentHolder = (ContentHolder) holder;
            // The header takes position 0, so adapter position 3 shows list entry 2.
            contentHolder.setContentHolderData(position - 1);
        } else if (holder instanceof VHHeader) {
            VHHeader vh = (VHHeader) holder;
            String url = ApiUtils.fileHost("http://cdn.example/") + topicImgUrl;

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.onion_assistant_banner_placeholder)
                    .centerCrop();

            // The bitmap goes to a custom target rather than an ImageView, so it can be wrapped as
            // a drawable and set as the header layout's background.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(options)
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                            // View.setBackground exists from API 16 onward; on older devices the
                            // background stays unchanged.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                vh.bgLayout.setBackground(drawable);
                            }
                        }
                    });


            if (!TextUtils.isEmpty(ptCount)) {
                vh.tv_active_num.setText(ptCount + "人参与");
            }

            // The back icon closes the screen only when the adapter's context is an Activity; with
            // any other context it does nothing.
            vh.iv_back.setOnClickListener(v -> {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still gives a count of 1; the count is 0
        // only if list has been set to null.
        return (list != null ? list.size() + 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * An inner class rather than a static one, so it reads the adapter's list, context and
     * listener directly.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_avatar)
        public CircleImageView mIvUserAvatar;

        @BindView(R.id.tv_user_nickname)
        public TextView mTvUserName;

        @BindView(R.id.tv_video_time)
        public TextView mTvVideoTime;

        @BindView(R.id.fl_video_button)
        public ViewGroup mFlVideoLayout;

        @BindView(R.id.iv_video_image)
        public ImageView mIvVideoImage;

        @BindView(R.id.tv_topic)
        public TextView mTvTopic;

        @BindView(R.id.tv_want_contact)
        public View mVWantContact;

        @BindView(R.id.iv_gold)
        public View mIvGold;

        @BindView(R.id.iv_share)
        public View mVShare;

        @BindView(R.id.tv_share_number)
        public TextView mTvShareNum;

        /**
         * position here is the list index, not the adapter position; it is also the value the
         * share and chat actions pass on.
         */
        public void setContentHolderData(final int position) {
            // With an empty list nothing is bound, and the row keeps whatever it showed before.
            if (list != null && list.size() > 0) {
                final VideoInfo user = list.get(position);
                Utils.setUserAvatar(mIvUserAvatar, user.getUserAvatar());
                mTvUserName.setText("@" + user.getNickname());
                mTvVideoTime.setText(Utils.showTime(user.createTime));

                // Covers go through GlideRoundTransform and show a default video icon until the
                // load finishes.
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundTransform(mContext, 6))
                        .placeholder(R.drawable.icon_video_default);
                Glide.with(mContext)
                        .load(ApiUtils.fileHost("http://cdn.example/") + user.getCoverUrl())
                        .apply(options)
                        .into(mIvVideoImage);

                // 显示话题
                if (TextUtils.isEmpty(user.getVideoDesc())) {
                    mTvTopic.setVisibility(View.GONE);
                } else {
                    // A found topic is moved to the front of the text; when the helper finds none
                    // but the description starts with #, the whole description counts as the
                    // topic.
                    String topicContent = Utils.getMatcher("([#＃][^#＃]+?)[\\s#＃]+?", user.getVideoDesc());
                    if (TextUtils.isEmpty(topicContent)&&user.getVideoDesc().startsWith("#")){
                        topicContent=user.getVideoDesc();
                    }
                    // With an empty topic, the replace removes nothing, so content is just the
                    // trimmed description.
                    String content = user.getVideoDesc().replace(topicContent, "").trim();
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText(TextUtils.isEmpty(topicContent) ? content : topicContent + " " + content);
                    // The tag carries the topic for the click handler below; a null tag makes a
                    // tap on the text do nothing.
                    mTvTopic.setTag(TextUtils.isEmpty(topicContent) ? null : topicContent);
                }

                mTvShareNum.setText(user.getShareCount() + "");

                // Listeners are set again on every bind, replacing the previous row's handlers,
                // and each one captures this row's user and position.
                mIvUserAvatar.setOnClickListener(v -> {

                    UserInfo userInfo = FApplication.getInstance().getUserInfo();
                    // Both the login flag and the cached user info are required; if either is
                    // missing, the login screen opens instead.
                    if (LoginHelper.getInstance().isLogin() && null != userInfo) {
                        Intent intent = new Intent(mContext, PersonHomePageActivity.class);
                        intent.putExtra("uid", user.getUid());
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                    }
                });

                mFlVideoLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    // An int extra and the bundle both use the key path; the VideoInfo itself
                    // travels inside the bundle, which requires it to be Parcelable.
                    intent.putExtra("path", 1);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("path", user);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                });

                mTvTopic.setOnClickListener(v -> {
                    if (mTvTopic.getTag() instanceof String) {
                        FeedTopicRelatedActivity.actionStart(mContext, (String) mTvTopic.getTag());
                    }
                });

                mIvGold.setOnClickListener(v -> {
                    UserInfo userInfo = FApplication.getInstance().getUserInfo();
                    if (LoginHelper.getInstance().isLogin() && null != userInfo) {
                        // The reward dialog is anchored to mIvGold and built for this video's id
                        // and its author's nickname.
                        PayRewardManager dialog = new PayRewardManager(mContext,mIvGold);
                        dialog.setVideoId(user.getId()).setNickName(user.getNickname()).builder().show();
                    } else {
                        mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                    }
                });

                mVShare.setOnClickListener(v -> {
                    // Sharing is handed to the listener passed to the constructor, so that
                    // listener must not be null.
                    mOnItemChildClickListener.shareClickListener(user.getId(), position, user.getVideoUrl(), user.getUid());
                });

                mVWantContact.setOnClickListener(v -> {
                    // The analytics hit is sent before the login check, so it also counts taps by
                    // logged-out users.
                    FApplication.getInstance().sendAliCustomHitBuilder("FeedActionChat");
                    UserInfo userInfo = FApplication.getInstance().getUserInfo();
                    if (LoginHelper.getInstance().isLogin() && null != userInfo) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PublishActivity.class);
                        intent.putExtra("from", 2);
                        intent.putExtra("send_video_message", true);
                        intent.putExtra("send_video_message", true);
                        intent.putExtra("position_message", position);
                        intent.putExtra("userName", user.getNickname());
                        intent.putExtra("faceUrl", user.getUserAvatar());
                        intent.putExtra("identify", user.getUid());
                        intent.putExtra("data", user.getCreateTime());
                        // Digit runs and colons are stripped from the tags; for example, a:1,b:22
                        // becomes a,b.
                        if (!TextUtils.isEmpty(user.getTags()))
                            intent.putExtra("tags", user.getTags().replaceAll("\\d+", "").replace(":", ""));

                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                    }
                });
            }
        }

        public ContentHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; setContentHolderData relies on them being
            // set.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives share taps from content rows, with the video id, list index, video URL and author
     * uid.
     */
    public interface OnItemChildClickListener {

        void shareClickListener(long videoId, int position, String url, long touid);

    }

    /**
     * Holds the header row's views; it is created only for position 0.
     */
    public class VHHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.bar)
        public RelativeLayout bgLayout;

        @BindView(R.id.tv_active_num)
        public TextView tv_active_num;

        @BindView(R.id.iv_back)
        public ImageView iv_back;

        public VHHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
