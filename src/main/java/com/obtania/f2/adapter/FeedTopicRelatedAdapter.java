/*
 * Binds a list of VideoInfo items to the rows of a RecyclerView that shows a feed of videos for
 * one topic. The adapter inflates each row into a ContentHolder, and on bind the holder reads the
 * item at that position. It then fills in the avatar, nickname, time, cover, topic text and share
 * count, and attaches click handlers. The handlers open the author's page, the player, the topic
 * page, a reward dialog or a message screen, and send users who are not logged in to
 * LoginActivity. Share clicks are passed to the OnItemChildClickListener held by the adapter.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FeedTopicRelatedActivity;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.activity.VideoPlayerActivity;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.PayRewardManager;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.utils.glide.GlideRoundTransform;
import com.obtania.f2.widget.CircleImageView;

/**
 * 话题详情adapter
 *
 */
public class FeedTopicRelatedAdapter extends PowerAdapter<VideoInfo> {

    private static final String TAG = FeedTopicRelatedAdapter.class.getSimpleName();

    private Context mContext;

    private BaseFragment mBaseFragment;

    private LayoutInflater mInflater;

    public OnItemChildClickListener mOnItemChildClickListener;

    private RecyclerView mRecyclerView;

    public FeedTopicRelatedAdapter(final Context context, BaseFragment fragment,
            OnItemChildClickListener onItemChildClickListener) {
        mBaseFragment = fragment;
        mContext = context;
        mOnItemChildClickListener = onItemChildClickListener;
        // The inflater comes from the context given to the constructor, so rows inflate with that
        // context's theme.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public PowerHolder<VideoInfo> onViewHolderCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        return new ContentHolder(mInflater.inflate(R.layout.feed_topic_related_item, parent, false));
    }

    @Override public void onViewHolderBind(PowerHolder<VideoInfo> holder, int position) {
        ContentHolder contentHolder = (ContentHolder) holder;
        // All binding happens inside the holder, which reads the item from the list by position
        // rather than receiving it.
        contentHolder.setContentHolderData(position);
    }

    /**
     * Replaces the listener given to the constructor. The share handler reads this field when it
     * is clicked, so rows that are already bound use the new listener too.
     */
    public void setFollowUserItemClickListener(OnItemChildClickListener onItemClickListener) {
        this.mOnItemChildClickListener = onItemClickListener;
    }

    /**
     * item里的组件的点击事件回调
     */
    public interface OnItemChildClickListener {
        /**
         * The arguments are the video id, the adapter position, the video URL and the uploader's
         * uid, taken from the clicked item.
         */
        void shareClickListener(long videoId, int position, String videoUrl, long uid);

        void followClickListener(long userId, int position, int type);
    }

    public interface FollowUserItemClickListener {
        boolean onItemClick(long userId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * This is an inner class, so it reads the adapter's mContext and mOnItemChildClickListener
     * directly.
     */
    public class ContentHolder extends PowerHolder<VideoInfo> {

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

        public ContentHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding, which throws if any id
            // is absent from feed_topic_related_item.
            ButterKnife.bind(this, itemView);
        }

        public void setContentHolderData(final int position) {
            // An out-of-range position returns without binding, so the recycled row keeps its
            // previous content and click handlers.
            if (list == null || list.size() <= position) {
                return;
            }
            final VideoInfo info = list.get(position);
            Utils.setUserAvatar(mIvUserAvatar, info.getUserAvatar());
            mTvUserName.setText("@" + info.getNickname());
            // The time text is built from the raw createTime field, not from the getter used by
            // the message handler below.
            mTvVideoTime.setText(Utils.showTime(info.createTime));
            // The cover gets rounded corners of 6 through GlideRoundTransform and shows
            // icon_video_default while it loads.
            RequestOptions options = new RequestOptions().transform(
                    new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.icon_video_default);
            Glide.with(mContext)
                    .load(ApiUtils.fileHost("http://resources.kinstalk.com/") + info.getCoverUrl())
                    .apply(options)
                    .into(mIvVideoImage);
            //title
            if (TextUtils.isEmpty(info.getVideoDesc())) {
                mTvTopic.setVisibility(View.GONE);
            } else {
                // tp is the leading hashtag picked out by the pattern, a '#' or full-width '＃' run
                // ended by whitespace or another hash. If nothing matches but the description
                // starts with '#', the whole description counts as the topic, so con becomes
                // empty.
                String tp = Utils.getMatcher("([#＃][^#＃]+?)[\\s#＃]+?", info.getVideoDesc());
                if (TextUtils.isEmpty(tp) && info.getVideoDesc().startsWith("#")) {
                    tp = info.getVideoDesc();
                }
                // The topic is removed from the description and shown first. If tp were "#dance"
                // in "#dance fun", con is "fun" and the text reads "#dance fun".
                String con = info.getVideoDesc().replace(tp, "").trim();
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText(TextUtils.isEmpty(tp) ? con : tp + " " + con);
                // The tag holds the topic for the click handler below. It is reset to null when
                // there is no topic, so a recycled row cannot open a stale topic.
                mTvTopic.setTag(TextUtils.isEmpty(tp) ? null : tp);
            }

            mTvShareNum.setText("" + info.getShareCount());

            // The login check runs at click time, not at bind time, so logging in after the row
            // was bound takes effect at once.
            mIvUserAvatar.setOnClickListener(v -> {
                UserInfo userInfo = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfo != null) {
                    Intent intent = new Intent(mContext, PersonHomePageActivity.class);
                    intent.putExtra("uid", info.getUid());
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });

            mFlVideoLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                // The int extra and the bundle both use the key "path": the int sits on the intent
                // and the parcelable VideoInfo sits inside the "bundle" extra.
                intent.putExtra("path", 1);
                Bundle bundle = new Bundle();
                bundle.putParcelable("path", info);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            });

            mTvTopic.setOnClickListener(v -> {
                // The handler does nothing unless the tag set during binding holds a topic string.
                if (mTvTopic.getTag() instanceof String){
                    FeedTopicRelatedActivity.actionStart(mContext,(String)mTvTopic.getTag());
                }
            });

            // Both views are made visible first because holders are reused; without this, a row
            // that once showed the user's own video would keep them hidden.
            mIvGold.setVisibility(View.VISIBLE);
            mVWantContact.setVisibility(View.VISIBLE);
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            // The reward and contact buttons are hidden on videos whose uid equals the logged-in
            // user's uid.
            if (userInfo != null && info.uid == userInfo.getUid()) {
                mIvGold.setVisibility(View.GONE);
                mVWantContact.setVisibility(View.GONE);
            }

            mIvGold.setOnClickListener(v -> {
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfo1 != null) {
                    // PayRewardManager is built around the clicked view with this video's id and
                    // nickname, then shown.
                    new PayRewardManager(
                            mContext, v)
                            .setVideoId(info.getId())
                            .setNickName(info.getNickname())
                            .builder()
                            .show();
                } else {
                    mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });

            // The position captured here is the one from binding time, not the holder's current
            // position.
            mVShare.setOnClickListener(
                    v -> mOnItemChildClickListener.shareClickListener(info.getId(), position,info.getVideoUrl(),info.getUid()));
            mVWantContact.setOnClickListener(
                    v -> {
                        // The analytics event is sent before the login check, so it is counted
                        // even for users who are then sent to LoginActivity.
                        FApplication.getInstance().sendAliCustomHitBuilder("FeedActionChat");

                        UserInfo userInfo12 = FApplication.getInstance().getUserInfo();
                        if (LoginHelper.getInstance().isLogin() && userInfo12 != null) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PublishActivity.class);
                            // PublishActivity reads these extras to prefill a message to the
                            // video's author: name, avatar, uid, the bound position and the
                            // creation time under "data".
                            intent.putExtra("from", 2);
                            intent.putExtra("send_video_message", true);
                            intent.putExtra("send_video_message", true);
                            intent.putExtra("position_message", position);
                            intent.putExtra("userName", info.getNickname());
                            intent.putExtra("faceUrl", info.getUserAvatar());
                            intent.putExtra("identify", info.getUid());
                            intent.putExtra("data", info.getCreateTime());
                            if (!TextUtils.isEmpty(info.getTags())) {
                                // Digits and colons are removed from the tags, so "12:dance"
                                // becomes "dance".
                                intent.putExtra("tags", info.getTags().replaceAll("\\d+", "").replace(":", ""));
                            }
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                        }
                    });
        }
    }
}
