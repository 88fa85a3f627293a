/*
 * Turns a list of VideoInfo entries into home feed rows, each with a video player, cover image,
 * author name, topic line, counters and action buttons. setList replaces the backing list and
 * appendList adds to it, each sending the matching change notice to the RecyclerView.
 * attachRecyclerView must run after the RecyclerView has a layout manager; on a grid it installs a
 * span lookup that goes through initSpanSize and getSpanSize. While binding, F2ViewHolder reads
 * the signed-in user from FApplication to hide author controls on the user's own posts. Follow and
 * share taps go to the OnItemChildClickListener, while profile, reward and chat screens are opened
 * here after a login check.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FeedTopicRelatedActivity;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.activity.PersonHomePageActivity;
import com.obtania.f2.adapter.recycleViewLoadMore.AdapterLoaderMine;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.RelativeInfo;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.manager.PayRewardManager;
import com.obtania.f2.message.ui.ChatActivity;
import com.obtania.f2.tools.JZVideoPlayerStandard;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.widget.CircleImageView;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页adapter
 */
public class HomeVideoRecyclerViewAdapter extends RecyclerView.Adapter implements AdapterLoaderMine {
    /**
     * Used for inflating, image loading and starting every activity the rows open; stored as
     * given.
     */
    private Context context;
    private LayoutInflater mInflater;
    private static final String TAG = "VideoPlayerAdapter";
    /**
     * Backing list for all positions; only setList and appendList announce changes made to it.
     */
    private ArrayList<VideoInfo> homeList;
    /**
     * Receives follow and share taps and is called without a null check, so a listener must be
     * passed to the constructor.
     */
    public OnItemChildClickListener mOnItemChildClickListener;

    public HomeVideoRecyclerViewAdapter(Context context, OnItemChildClickListener listener) {
        this.context = context;
        this.mOnItemChildClickListener = listener;
        mInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        homeList = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so edits made through it reach the rows only after
     * a separate notify call.
     */
    public ArrayList<VideoInfo> getHomeList() {
        return homeList;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears the feed and, since
     * appendList then sees an old size of 0, triggers a full refresh.
     */
    public void setList(List list) {
        if (list == null) {
            return;
        }
        homeList.clear();
        appendList(list);
    }

    /**
     * Existing rows keep their positions, so only the new tail is reported: with 10 rows and 5
     * appended, positions 10 to 14 are announced as inserted. When the list was empty a full
     * refresh is sent instead. The argument must not be null, as addAll is called on it directly.
     */
    public final void appendList(List list) {
        int oldSize = homeList.size();
        homeList.addAll(list);
        int newSize = homeList.size();
        int diffSize = newSize - oldSize;
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, diffSize);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, so onBindViewHolder can cast each holder to
        // F2ViewHolder.
        View itemView = mInflater.inflate(R.layout.item_home_videoplayer_view, parent, false);
        return new F2ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FLog.d(TAG, "bindviewhold type ======>" + " itemposition===>" + position);
        F2ViewHolder f2ViewHolder = (F2ViewHolder) holder;
        f2ViewHolder.setF2ViewHolderData(homeList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Counts only the backing list, which equals getItemCount in this class.
     */
    public int getItemRealCount() {
        return homeList.size();
    }

    /**
     * Default width of one grid column per row; initSpanSize uses this for every view type it does
     * not list.
     */
    public int getSpanSize(int position) {
        return 1;
    }

    /**
     * The adapter is set first and the layout manager read afterwards, so setLayoutManager must
     * already have been called or a NullPointerException is thrown. Managers other than
     * GridLayoutManager get no span lookup.
     */
    public void attachRecyclerView(@NonNull final RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) throw new NullPointerException("Did you forget call setLayoutManager() at first?");
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return initSpanSize(position, (GridLayoutManager) manager);
                }
            });
        }
    }

    // load-state item types span the whole row
    private int initSpanSize(int position, GridLayoutManager manager) {
        int realSpanSize = 0;
        boolean isSystemSpanSize = true;
        // The three listed view types take the full span count, for example 3 on a 3-column grid;
        // any other type falls through to getSpanSize, which returns 1 here.
        final int type = getItemViewType(position);
        switch (type) {
            case -2147483648:
            case -2147483647:
            case -2147483632:
                isSystemSpanSize = false;
                realSpanSize = manager.getSpanCount();
                break;
        }
        if (isSystemSpanSize) realSpanSize = getSpanSize(position);
        return realSpanSize;
    }

    /**
     * The values passed are those captured when the row was bound, not re-read at tap time.
     */
    public interface OnItemChildClickListener {
        public void followClickListener(long uid, int position, int followStatus);
        public void shareClickListener(long videoId, int position, String videoUrl, long videoUserId);
    }

    /**
     * Holds one row's views; the lookups run once per inflated view and the holder is then rebound
     * as rows scroll.
     */
    public class F2ViewHolder extends RecyclerView.ViewHolder {

        public JZVideoPlayerStandard jzVideoPlayer;
        public TextView mTvName;
        public TextView mTvHuati;
        public ImageView mTvState;
        public FrameLayout rl_head;
        public TextView mTvWantNumber;
        public ImageView mIvFollow;
        public CircleImageView mIvHeadPic;
        public ImageView mIvGold;
        public LinearLayout mRlShare;
        public TextView mTvShareNumber;
        public RelativeInfo relativeInfo;
        /**
         * Id of the video bound last; the reward and share taps read this field when clicked.
         */
        public long id;
        public int mPosition;
        public LinearLayout mHomeChat;

        public F2ViewHolder(View view) {
            super(view);
            jzVideoPlayer = view.findViewById(R.id.videoplayer);
            mHomeChat = view.findViewById(R.id.home_chat);
            mTvName = view.findViewById(R.id.tv_name);
            mTvHuati = view.findViewById(R.id.tv_huati);
            mTvState = view.findViewById(R.id.tv_want_contact);
            rl_head = view.findViewById(R.id.rl_head);
            mTvWantNumber = view.findViewById(R.id.tv_want_num);
            mIvFollow = view.findViewById(R.id.iv_follow);
            mIvHeadPic = view.findViewById(R.id.iv_head_pic);
            mIvGold = view.findViewById(R.id.iv_gold);
            mRlShare = view.findViewById(R.id.rl_share);
            mTvShareNumber = view.findViewById(R.id.tv_share_number);
        }

        public void setF2ViewHolderData(final VideoInfo mVideoInfo, final int position) {
            mPosition = position;
            FLog.d(TAG, "position==" + position + "==getItemCount==" + getItemCount());
            final long uid = mVideoInfo.getUid();
            id = mVideoInfo.getId();
            final int followStatus = mVideoInfo.getFollowStatus();
            final int gender = mVideoInfo.getGender();
            final String nickname = mVideoInfo.getNickname();
            String userAvatar = mVideoInfo.getUserAvatar();
            String videoDesc = mVideoInfo.getVideoDesc();
            final String videoUrl = mVideoInfo.getVideoUrl();
            String coverUrl = mVideoInfo.getCoverUrl();
            relativeInfo = mVideoInfo.getRelated();
            int shareCount = mVideoInfo.getShareCount();
            // Every control is reset to visible first because holders are recycled and an earlier
            // bind may have hidden them.
            rl_head.setVisibility(View.VISIBLE);
            mIvHeadPic.setVisibility(View.VISIBLE);
            mIvFollow.setVisibility(View.VISIBLE);
            mIvGold.setVisibility(View.VISIBLE);
            mHomeChat.setVisibility(View.VISIBLE);
            // 自己的动态不显示发布信息
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            // With no cached user the controls stay shown; each action then goes through the login
            // check in its click handler.
            if (userInfo != null) {
                if (userInfo.getUid() == uid) {
                    //头像、加号、红包、说点啥不显示
                    rl_head.setVisibility(View.GONE);
                    mIvHeadPic.setVisibility(View.GONE);
                    mIvFollow.setVisibility(View.GONE);
                    // Invisible rather than gone, so the reward icon still holds its place in the
                    // layout.
                    mIvGold.setVisibility(View.INVISIBLE);
                    mHomeChat.setVisibility(View.GONE);
                } else {
                    mIvHeadPic.setVisibility(View.VISIBLE);
                    mIvFollow.setVisibility(View.VISIBLE);
                    // 先设置性别
                    if (gender == 1) {
                        mIvFollow.setImageResource(R.drawable.home_page_icon_crown_boy);
                    } else {
                        mIvFollow.setImageResource(R.drawable.home_page_icon_crown_girl);
                    }

                    // Any non-zero follow status hides the follow icon; only 0 keeps it. In the
                    // branch with no cached user the status is not checked, so the icon shows
                    // there.
                    if (followStatus != 0) {
                        mIvFollow.setVisibility(View.GONE);
                    }
                    mIvGold.setVisibility(View.VISIBLE);
                    mHomeChat.setVisibility(View.VISIBLE);
                }
            } else {
                mIvHeadPic.setVisibility(View.VISIBLE);
                mIvFollow.setVisibility(View.VISIBLE);
                // Gender 1 picks the boy crown and any other value the girl crown, the same rule
                // as for other users' posts above.
                if (gender == 1) {
                    mIvFollow.setImageResource(R.drawable.home_page_icon_crown_boy);
                } else {
                    mIvFollow.setImageResource(R.drawable.home_page_icon_crown_girl);
                }
                mIvGold.setVisibility(View.VISIBLE);
                mHomeChat.setVisibility(View.VISIBLE);
            }

            jzVideoPlayer.setTopProgressVisibility(View.GONE);

            // The entry's video path is appended to the host from ApiUtils.fileHost and handed to
            // the proxy; the player is given the URL the proxy returns.
            String mp4VideoPath = ApiUtils.fileHost("http://resources.media.example/") + videoUrl;
            String proxyUrl = DataInitHelper.getInstance().getProxy().getProxyUrl(mp4VideoPath);
            jzVideoPlayer.setUp(proxyUrl, 1, "");

            // The cover is built from the same host but loaded directly, without the proxy, into
            // the player's thumbnail view.
            Glide.with(context).load(ApiUtils.fileHost("http://resources.media.example/") + coverUrl).into(jzVideoPlayer.thumbImageView);
            mTvName.setText("@" + nickname);

            // Cleared first so a recycled row whose new item has no topic keeps no listener from
            // an earlier item.
            mTvHuati.setOnClickListener(null);
            if (TextUtils.isEmpty(videoDesc)) {
                mTvHuati.setVisibility(View.GONE);
            } else {
                // Looks for a topic marked by '#' or full-width '＃' and ending at whitespace or
                // another hash. If nothing matches but the text starts with '#', the whole
                // description becomes the topic.
                String topic = Utils.getMatcher("([#＃][^#＃]+?)[\\s#＃]+?", videoDesc);

                if (TextUtils.isEmpty(topic) && videoDesc.startsWith("#")) {
                    topic = videoDesc;
                }

                if (!TextUtils.isEmpty(topic)) {
                    // The listener reads the view's tag when clicked, and the tag is set to this
                    // item's topic below.
                    mTvHuati.setOnClickListener((View view) -> {
                        if (mTvHuati.getTag() instanceof String) {
                            FeedTopicRelatedActivity.actionStart(context, (String) mTvHuati.getTag());
                        }
                    });
                }

                // The topic is removed from the rest of the text and put back in front. If the
                // match is '#trip' in '#trip sunset', the line reads '#trip sunset' with the tag
                // '#trip'; with no topic the description shows as it is.
                videoDesc = videoDesc.replace(topic, "").trim();
                mTvHuati.setVisibility(View.VISIBLE);
                mTvHuati.setText(TextUtils.isEmpty(topic) ? videoDesc : topic + " " + videoDesc);
                mTvHuati.setTag(topic);
            }
            // Counts are turned into strings because setText with a bare int is read as a resource
            // id.
            mTvShareNumber.setText(shareCount + "");
            mTvWantNumber.setText(mVideoInfo.getMessageCount() + "");
            Utils.setUserAvatar(mIvHeadPic, userAvatar);

            // Profile, name, follow and reward taps clear isCanShowLoginDialog, then require both
            // a logged-in state and a cached user; failing either opens LoginActivity instead.
            mIvHeadPic.setOnClickListener((View view) -> {
                FApplication.getInstance().isCanShowLoginDialog = false;
                UserInfo userInfo12 = FApplication.getInstance().getUserInfo();
                if (!LoginHelper.getInstance().isLogin() || userInfo12 == null) {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                } else {
                    Intent checkPersonInfoIntent = new Intent(context, PersonHomePageActivity.class);
                    checkPersonInfoIntent.putExtra("uid", uid);
                    context.startActivity(checkPersonInfoIntent);
                }
            });

            // setup user name
            mTvName.setOnClickListener((View) -> {
                FApplication.getInstance().isCanShowLoginDialog = false;
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (!LoginHelper.getInstance().isLogin() || userInfo1 == null) {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                } else {
                    Intent checkPersonInfoIntent = new Intent(context, PersonHomePageActivity.class);
                    checkPersonInfoIntent.putExtra("uid", uid);
                    context.startActivity(checkPersonInfoIntent);
                }
            });

            // Follow is handed to the listener with the uid, bind position and status captured
            // when this row was bound.
            mIvFollow.setOnClickListener((View) -> {
                FApplication.getInstance().isCanShowLoginDialog = false;
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (!LoginHelper.getInstance().isLogin() || userInfo1 == null) {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                } else {
                    mOnItemChildClickListener.followClickListener(uid, position, followStatus);
                }
            });

            mIvGold.setOnClickListener((View) -> {
                FApplication.getInstance().isCanShowLoginDialog = false;
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (!LoginHelper.getInstance().isLogin() || userInfo1 == null) {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                } else {
                    // Inside the lambda this is the holder, so the reward dialog uses the video id
                    // bound last, together with the author's nickname.
                    new PayRewardManager(context, mIvGold).setVideoId(this.id).setNickName(nickname).builder().show();
                }
            });

            // Share needs no login and goes straight to the listener.
            mRlShare.setOnClickListener((View) -> {
                mOnItemChildClickListener.shareClickListener(id, position, videoUrl, uid);
            });

            // Chat reports the FeedActionChat event first, then after the login check opens a
            // one-to-one conversation with the author, passing the uid as a string.
            mHomeChat.setOnClickListener((View) -> {
                FApplication.getInstance().sendAliCustomHitBuilder("FeedActionChat");
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (!LoginHelper.getInstance().isLogin() || userInfo1 == null) {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                } else {
                    ChatActivity.navToChat(context, "" + mVideoInfo.getUid(), TIMConversationType.C2C, mVideoInfo.getNickname(), mVideoInfo.getUserAvatar());
                }
            });

        }
    }
}
