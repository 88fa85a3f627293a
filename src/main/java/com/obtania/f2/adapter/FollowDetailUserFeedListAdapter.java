/*
 * Feeds a RecyclerView with one video-player row per VideoInfo, plus a trailing footer row while
 * load-more is enabled. Callers replace or extend the data through setList and appendList, which
 * choose between a full refresh and a ranged insert notification. isLoadingMore and loadMoreError
 * drive the footer by changing loadState and redrawing only the footer position. Each
 * FollowUserFeedHolder fills the player, cover, name, topic and counters from its VideoInfo, and
 * wires click handlers that send the user to login or open a profile, topic, reward or message
 * screen, or hand sharing to the OnItemChildClickListener.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreMineListener;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.manager.PayRewardManager;
import com.obtania.f2.publish.PublishActivity;
import com.obtania.f2.tools.JZVideoPlayerStandard;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.LoginHelper;
import com.obtania.f2.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FollowDetailUserFeedListAdapter extends RecyclerView.Adapter implements AdapterLoaderMine {
    private static final String TAG = FollowDetailUserFeedListAdapter.class.getSimpleName();
    /**
     * View type for a video row; FOOT is the view type for the single load-more footer, which
     * exists only while mEnableLoadMore is true.
     */
    private static final int ITEM = 1;
    private static final int FOOT = 2;
    private FollowUserFeedClickListener mListener;
    /**
     * Position of the enclosing row that owns this adapter, written into log messages.
     */
    private int mParentPosition;
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<VideoInfo> mDataList;

    private OnLoadMoreMineListener loadMoreListener;
    public OnItemChildClickListener mOnItemChildClickListener;
    /**
     * When true, getItemCount adds one extra position at the end and getItemViewType reports that
     * position as FOOT.
     */
    public boolean mEnableLoadMore = false;
    /**
     * Footer state read by the footer holder: 1 while loading and 3 after loadMoreError;
     * onBindViewHolder keeps 3 but otherwise recomputes it from isHasMore, using 2 when there is
     * nothing more.
     */
    public int loadState;

    public FollowDetailUserFeedListAdapter(Context context, int parentPosition, FollowUserFeedClickListener listener) {
        mContext = context;
        mParentPosition = parentPosition;
        mListener = listener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDataList = new ArrayList<>();
    }

    /**
     * Toggling the flag adds or removes the footer position, so the whole list is refreshed rather
     * than a single change being notified.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        FLog.d(TAG, "enableLoadMore==" + enableLoadMore);
        notifyDataSetChanged();
    }

    public void setParentPosition(int parentPosition) {
        mParentPosition = parentPosition;
    }

    public OnLoadMoreMineListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(OnLoadMoreMineListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the data is cleared and
     * refilled through appendList, which then sees a start index of 0 and does a full refresh.
     */
    public void setList(List list) {
        if (list == null) {
            return;
        }
        mDataList.clear();
        appendList(list);
    }

    /**
     * Works out the inserted range from the size before and after the add. With 10 items and 5
     * appended, startIndex is 10 and count is 5, giving notifyItemRangeInserted(10, 5); when the
     * list was empty, a full refresh is used instead. The argument must not be null, since
     * ArrayList.addAll throws on null.
     */
    public final void appendList(List list) {
        int startIndex = mDataList.size();
        mDataList.addAll(list);
        int count = mDataList.size() - startIndex;
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, count);
        }
    }

    /**
     * Replaces all items but reports only the positions from startIndex onward as new, so the
     * caller must pass the previous size and leave the earlier items unchanged. For example, a
     * 15-item list with startIndex 10 gives notifyItemRangeInserted(10, 5).
     */
    public void setList(List list, int startIndex) {
        if (list == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        int count = mDataList.size() - startIndex;
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, count);
        }
    }

    /**
     * Marks the footer as loading and redraws only the footer, whose position equals the data
     * size. Returning early when the state is already 1 skips a repeated redraw.
     */
    public final void isLoadingMore() {
        if (loadState == 1) {
            return;
        }
        loadState = 1;
        notifyItemRangeChanged(getItemRealCount(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is only ever the last position, and only while load-more is enabled. With 4
        // items and the flag on, position 4 is FOOT and positions 0 to 3 are ITEM.
        if (position == getItemCount() - 1 && mEnableLoadMore) return FOOT;
        return ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        RecyclerView.ViewHolder vh = null;
        switch (itemType) {
            case ITEM:
                // Inflated with attachToRoot false so that the RecyclerView, not the inflater,
                // adds the row to the parent.
                vh = new FollowUserFeedHolder(mInflater.inflate(R.layout.item_home_videoplayer_view, viewGroup, false));
                break;
            case FOOT:
                vh = new BottomViewHolderFollowDetailUserFeedList<>(mInflater.inflate(R.layout.follow_userfeed_recycler_footer, viewGroup, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemType = holder.getItemViewType();
        FLog.d(TAG, "onBindViewHolder mParentPosition:" + mParentPosition + ",itemViewType:" + itemType + ",position:" + position);
        switch (itemType) {
            case ITEM:
                // A position past the data leaves the row as it was last bound.
                if (mDataList != null && mDataList.size() > position) {
                    VideoInfo videoInfo = mDataList.get(position);
                    ((FollowUserFeedHolder) holder).setF2ViewHolderData(videoInfo, position);
                }
                break;
            case FOOT:
                // An error state set by loadMoreError survives rebinding; any other state is
                // recomputed before the footer holder reads it from this adapter.
                if (loadState == 3) {
                    loadState = 3;
                } else {
                    if (isHasMore()) {
                        loadState = 1;
                    } else {
                        loadState = 2;
                    }
                }

                ((BottomViewHolderFollowDetailUserFeedList) holder).bindDateViewHome(this);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;
        // The footer adds one position after the data, so 10 items with load-more on give a count
        // of 11.
        if (mEnableLoadMore) itemCount = mDataList.size() + 1;
        else itemCount = mDataList.size();
        FLog.d(TAG, "getItemCount mParentPosition:" + mParentPosition + ",count:" + itemCount);
        return itemCount;
    }

    /**
     * Reports more data exactly when load-more is enabled, so it always matches mEnableLoadMore.
     */
    public boolean isHasMore() {
        return mEnableLoadMore;
    }

    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public interface FollowUserFeedClickListener {
        void onFeedClick(VideoInfo videoInfo, int position);
    }

    public interface OnItemChildClickListener {
        void followClickListener(long uid, int position, int followStatus);

        void shareClickListener(long videoId, int position, String videoUrl, long uid);
    }

    /**
     * Holds one video row. The bound VideoInfo, position and id are kept in fields; the reward and
     * share handlers read id from here.
     */
    public class FollowUserFeedHolder extends RecyclerView.ViewHolder {
        public JZVideoPlayerStandard jzVideoPlayer;
        public ImageView mIvFollow, mIvHeadPic, mIvGold, mTvState;
        public LinearLayout mHomeChat, mRlShare;
        public TextView mTvName, mTvHuati, mTvWantNumber, mTvShareNumber;
        public VideoInfo mVideoInfo;
        public int mPosition;
        public long id;

        public FollowUserFeedHolder(View itemView) {
            super(itemView);
            jzVideoPlayer = itemView.findViewById(R.id.videoplayer);
            mHomeChat = itemView.findViewById(R.id.home_chat);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvHuati = itemView.findViewById(R.id.tv_huati);
            mTvState = itemView.findViewById(R.id.tv_want_contact);
            mTvWantNumber = itemView.findViewById(R.id.tv_want_num);
            mIvFollow = itemView.findViewById(R.id.iv_follow);
            mIvHeadPic = itemView.findViewById(R.id.iv_head_pic);
            mIvGold = itemView.findViewById(R.id.iv_gold);
            mRlShare = itemView.findViewById(R.id.rl_share);
            mTvShareNumber = itemView.findViewById(R.id.tv_share_number);
        }

        /**
         * Fills every view from the VideoInfo and replaces every click handler on each bind, so a
         * recycled holder does not keep the previous item's actions.
         */
        public void setF2ViewHolderData(final VideoInfo videoInfo, final int position) {
            this.mVideoInfo = videoInfo;
            this.mPosition = position;
            FLog.d(TAG, "position==" + position + "==getItemCount==" + FollowDetailUserFeedListAdapter.this.getItemCount());
            final long uid = mVideoInfo.getUid();
            id = mVideoInfo.getId();
            mVideoInfo.getGender();
            final String nickname = mVideoInfo.getNickname();
            String headPic = mVideoInfo.getUserAvatar();
            String desc = mVideoInfo.getVideoDesc();
            String videoLink = mVideoInfo.getVideoUrl();
            String coverLink = mVideoInfo.getCoverUrl();
            int shareCount = mVideoInfo.getShareCount();
            UserInfo userInfo = FApplication.getInstance().getUserInfo();
            // Visibility depends on whose video this is. For the viewer's own video, the avatar
            // and chat are hidden and the reward icon is INVISIBLE so it keeps its space. For
            // someone else's, the avatar, reward and chat all show. With no user info, the avatar
            // is hidden but reward and chat show. The follow icon is GONE in every case.
            if (userInfo != null) {
                if (userInfo.getUid() == uid) {
                    mIvHeadPic.setVisibility(View.GONE);
                    mIvFollow.setVisibility(View.GONE);
                    mIvGold.setVisibility(View.INVISIBLE);
                    mHomeChat.setVisibility(View.GONE);
                } else {
                    mIvHeadPic.setVisibility(View.VISIBLE);
                    mIvFollow.setVisibility(View.GONE);
                    mIvGold.setVisibility(View.VISIBLE);
                    mHomeChat.setVisibility(View.VISIBLE);
                }
            } else {
                mIvHeadPic.setVisibility(View.GONE);
                mIvFollow.setVisibility(View.GONE);
                mIvGold.setVisibility(View.VISIBLE);
                mHomeChat.setVisibility(View.VISIBLE);
            }
            jzVideoPlayer.setTopProgressVisibility(View.GONE);
            jzVideoPlayer.setBottomSeekProgress(0);
            jzVideoPlayer.setProgressMarginBottom(0);
            // The video path is appended to the file host and passed through the proxy to get the
            // URL the player loads; the cover uses the same host prefix without the proxy.
            String mUp = DataInitHelper.getInstance().getProxy().getProxyUrl(ApiUtils.fileHost("http://resources.app.example/") + videoLink);
            jzVideoPlayer.setUp(mUp, 1, "");
            Glide.with(mContext).load(ApiUtils.fileHost("http://resources.app.example/") + coverLink).into(jzVideoPlayer.thumbImageView);
            mTvName.setText("@" + nickname);
            if (TextUtils.isEmpty(desc)) {
                mTvHuati.setVisibility(View.GONE);
            } else {
                // Leading topic tag of the description
                String huatiString = Utils.getMatcher("([#＃][^#＃]+?)[\\s#＃]+?", desc);
                // The pattern takes a '#' or full-width '＃' followed by the shortest run of
                // non-hash characters that ends at whitespace or another hash. If it yields
                // nothing and the text starts with '#', the whole description becomes the topic.
                if (TextUtils.isEmpty(huatiString)) {
                    if (desc.startsWith("#")) {
                        huatiString = desc;
                    }
                }
                // Every occurrence of the topic is cut from the description, and the topic is
                // shown first. For example, if the match is '#travel' in '#travel beach day', the
                // rest trims to 'beach day' and the shown text is '#travel beach day'. An empty
                // topic leaves the description as it is.
                desc = desc.replace(huatiString, "").trim();
                mTvHuati.setVisibility(View.VISIBLE);
                mTvHuati.setText(TextUtils.isEmpty(huatiString) ? desc : huatiString + " " + desc);
                // The topic click handler reads this tag, so setting it to null makes taps on the
                // text do nothing.
                mTvHuati.setTag(TextUtils.isEmpty(huatiString) ? null : huatiString);
            }
            mTvShareNumber.setText(shareCount + "");
            mTvWantNumber.setText(mVideoInfo.getMessageCount() + "");
            Utils.setUserAvatar(mIvHeadPic, headPic);
            // Avatar and name taps open the author's profile with their uid only when the user is
            // logged in and user info is loaded; otherwise they open the login screen.
            mIvHeadPic.setOnClickListener(v -> {
                UserInfo userInfoTemp = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfoTemp != null) {
                    Intent intent = new Intent(mContext, PersonHomePageActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });
            mTvName.setOnClickListener(v -> {
                UserInfo userInfoTemp = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfoTemp != null) {
                    Intent intent = new Intent(mContext, PersonHomePageActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });
            mTvHuati.setOnClickListener(view -> {
                if (mTvHuati.getTag() instanceof String) {
                    String topic = (String) mTvHuati.getTag();
                    FeedTopicRelatedActivity.actionStart(mContext, topic);
                }
            });
            mIvGold.setOnClickListener(view -> {
                UserInfo userInfo1 = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfo1 != null) {
                    // Opens a reward dialog anchored on the reward icon, carrying this video's id
                    // and the author's nickname.
                    new PayRewardManager(mContext, mIvGold).setVideoId(id).setNickName(nickname).builder().show();
                } else {
                    mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });
            // Sharing is left to the OnItemChildClickListener when one is set; the raw video path
            // is passed, not the proxied URL.
            mRlShare.setOnClickListener(view -> {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.shareClickListener(id, position, videoLink, uid);
                }
            });
            mHomeChat.setOnClickListener(view -> {
                // The analytics hit is sent before the login check, so it is recorded even when
                // the user is sent to login.
                FApplication.getInstance().sendAliCustomHitBuilder("FeedActionChat");
                UserInfo userInfoTemp = FApplication.getInstance().getUserInfo();
                if (LoginHelper.getInstance().isLogin() && userInfoTemp != null) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, PublishActivity.class);
                    mIntent.putExtra("from", 2);
                    mIntent.putExtra("send_video_message", true);
                    mIntent.putExtra("send_video_message", true);
                    mIntent.putExtra("position_message", position);
                    mIntent.putExtra("userName", videoInfo.getNickname());
                    mIntent.putExtra("faceUrl", videoInfo.getUserAvatar());
                    mIntent.putExtra("identify", videoInfo.getUid());
                    mIntent.putExtra("data", videoInfo.getCreateTime());
                    if (!TextUtils.isEmpty(videoInfo.getTags())) {
                        // Digits and colons are stripped from the tag string, so 'a:1,b:2' becomes
                        // 'a,b'.
                        mIntent.putExtra("tags", (videoInfo.getTags().replaceAll("\\d+", "")).replace(":", ""));
                    }
                    mContext.startActivity(mIntent);
                } else {
                    mContext.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });
        }
    }

    /**
     * Puts the footer into the error state (3) and redraws only the footer position.
     * onBindViewHolder keeps this state until isLoadingMore sets it back to 1.
     */
    public final void loadMoreError() {
        loadState = 3;
        notifyItemRangeChanged(getItemRealCount(), 1);
    }

    /**
     * Counts the data items without the footer; this number is also the footer's position.
     */
    public int getItemRealCount() {
        return mDataList.size();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }
}
