/*
 * Shows a list of video posts. Each item inflates item_home_videoplayer_view, and an F2ViewHolder
 * binds one VideoInfo into a video player, a cover image, the author name, topic text, counters
 * and action buttons. Data enters through setList, which replaces the items, or appendList, which
 * adds to them, and both notify the RecyclerView. attachRecyclerView must be called after the
 * RecyclerView has its layout manager, and for a grid it installs a span lookup. Follow and share
 * taps go to the OnItemChildClickListener given at construction, while topic, reward and chat taps
 * open screens directly and send signed-out users to login.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.FeedTopicRelatedActivity;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.adapter.recycleViewLoadMore.AdapterLoaderMine;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.RelativeInfo;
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

public class VideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterLoaderMine{
    private static final String TAG = "VideoPlayerAdapter";
    /**
     * Backs every position: getItemCount, getItemRealCount and binding all read it. getHomeList
     * returns this same instance, so edits made through it reach the RecyclerView only if someone
     * notifies it.
     */
    private ArrayList<VideoInfo> homeList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Receives follow and share taps and is called without a null check, so it must be set before
     * those buttons are tapped.
     */
    public OnItemChildClickListener mOnItemChildClickListener;

    public ArrayList<VideoInfo> getHomeList() {
        return homeList;
    }

    public VideoViewAdapter(Context context, OnItemChildClickListener listener) {
        this.context = context;
        this.mOnItemChildClickListener = listener;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        homeList = new ArrayList<>();
    }


    /**
     * A null list is ignored and the current items stay. Otherwise the items are cleared and the
     * new ones appended; because the list is then empty, appendList takes its full
     * notifyDataSetChanged path.
     */
    public void setList(List list) {
        if (list == null) {
            return;
        }
        homeList.clear();
        appendList(list);
    }

    /**
     * Works out the inserted range from the sizes before and after addAll. For example, 10 items
     * plus 5 new ones gives notifyItemRangeInserted(10, 5), while a list that started empty gets a
     * full refresh. A null argument throws from addAll, since only setList checks for null.
     */
    public final void appendList(List list) {
        int oldCount = homeList.size();
        homeList.addAll(list);
        int newCount = homeList.size();
        int insertCount = newCount - oldCount;

        if (oldCount == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldCount, insertCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every position uses the same layout, and the view type is ignored.
        return new F2ViewHolder(mInflater.inflate(R.layout.item_home_videoplayer_view, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FLog.d(TAG, "bindviewhold type ======> itemposition===>" + position);
        F2ViewHolder f2ViewHolder = (F2ViewHolder) viewHolder;
        // The cast holds because onCreateViewHolder only creates F2ViewHolder.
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
     * 给RecyclerView添加Adapter的时候，做一些处理
     */
    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        // The adapter is attached before the layout manager is checked, so the exception below is
        // thrown with the adapter already set.
        recyclerView.setAdapter(this);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null)
            throw new NullPointerException("Did you forget call setLayoutManager() at first?");
        // Only grids need a span lookup. Other layout managers keep their default item sizing.
        if (manager instanceof GridLayoutManager) { //处理网格空占位布局
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return initSpanSize(position, (GridLayoutManager) manager);
                }
            });
        }
    }

    /**
     * The three listed view types take the full span count, and every other type uses getSpanSize.
     * This class does not override getItemViewType, so each position reports the default type 0
     * and gets getSpanSize's single column.
     */
    private int initSpanSize(int position, GridLayoutManager gridLayoutManager) {
        int type = getItemViewType(position);
        switch (type) {
            // 特殊类型（头部、底部等）占满整行
            case -2147483648:
            case -2147483647:
            case -2147483632:
                return gridLayoutManager.getSpanCount();
        }
        return getSpanSize(position);
    }
    public int getItemRealCount() {
        return homeList.size();
    }

    /**
     * Each item fills one grid column. A subclass can override this to widen items.
     */
    public int getSpanSize(int position) {
        return 1;
    }





    public class F2ViewHolder extends RecyclerView.ViewHolder  { 
        /**
         * Both are overwritten on every bind. The reward and share handlers read id when tapped,
         * so they act on the video last bound to this holder.
         */
        public int mPosition;
        public long id;
 
        public FrameLayout rl_head;
        public ImageView mIvHeadPic;
        public TextView mTvName;
        public TextView mTvHuati;
        public TextView mTvShareNumber;
        public LinearLayout mRlShare;
        public TextView mTvWantNumber;
        public ImageView mIvFollow;
        public ImageView mIvGold;
        public JZVideoPlayerStandard jzVideoPlayer;

        public LinearLayout mHomeChat;
        public ImageView mTvState;
        public RelativeInfo relativeInfo;
        public View mRightLayout;
        public View mLeftLayout;



        public F2ViewHolder(View itemView) {
            super(itemView);
            jzVideoPlayer = itemView.findViewById(R.id.videoplayer);
            mHomeChat = itemView.findViewById(R.id.home_chat);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvHuati = itemView.findViewById(R.id.tv_huati);
            mTvState = itemView.findViewById(R.id.tv_want_contact);
            rl_head = itemView.findViewById(R.id.rl_head);
            mTvWantNumber = itemView.findViewById(R.id.tv_want_num);
            mIvFollow = itemView.findViewById(R.id.iv_follow);
            mIvHeadPic = itemView.findViewById(R.id.iv_head_pic);
            mIvGold = itemView.findViewById(R.id.iv_gold);
            mRlShare = itemView.findViewById(R.id.rl_share);
            mTvShareNumber = itemView.findViewById(R.id.tv_share_number);
            mLeftLayout = itemView.findViewById(R.id.homevideo_leftlayout);
            mRightLayout = itemView.findViewById(R.id.homevideo_rightlayout);

        }

        /**
         * Reads all needed fields from data first. It then sets visibility by whether the post
         * belongs to the signed-in user, resets and loads the player, fills the texts and
         * counters, and finally replaces every click listener, so a recycled holder acts on the
         * current item's captured values.
         */
        public void setF2ViewHolderData(VideoInfo data, int position) {
            mPosition = position;
            FLog.d(TAG, "position==" + position + "" + "==getItemCount==" + getItemCount()+"");

            final long uid = data.getUid();
            id = data.getId();
            final int followStatus = data.getFollowStatus();
            final int gender = data.getGender();
            final String nickName = data.getNickname();
            final String avatar = data.getUserAvatar();
            String descriptionString = data.getVideoDesc();
             final String videoUrl = data.getVideoUrl();
            String coverUrl = data.getCoverUrl();
             relativeInfo = data.getRelated();
            int shareCount = data.getShareCount();

            UserInfo userInfo = FApplication.getInstance().getUserInfo();


            // Without user info, the avatar and follow icon are hidden, while the reward and chat
            // buttons stay visible.
            if (userInfo != null) {
                //个人相关
                if (userInfo.getUid().longValue() == uid) {
                    rl_head.setVisibility(View.GONE);
                    mIvHeadPic.setVisibility(View.GONE);
                    mIvFollow.setVisibility(View.GONE);
                    mIvGold.setVisibility(View.INVISIBLE);
                    mHomeChat.setVisibility(View.GONE);
                    // 他人相关
                } else if (userInfo.getUid().longValue() != uid) {
                    rl_head.setVisibility(View.VISIBLE);
                    mIvHeadPic.setVisibility(View.VISIBLE);
                    // The follow icon shows only when followStatus is 0. Gender 1 picks the girl
                    // crown image and any other value picks the boy one.
                    if (followStatus == 0) {
                        mIvFollow.setVisibility(View.VISIBLE);
                        // 性别判断,调号
                        if (gender == 1) {
                            mIvFollow.setImageResource(R.drawable.home_page_icon_crown_girl);
                        } else {
                            mIvFollow.setImageResource(R.drawable.home_page_icon_crown_boy);
                        }
                    } else {
                        mIvFollow.setVisibility(View.GONE);
                    }
                    mIvGold.setVisibility(View.VISIBLE);
                    mHomeChat.setVisibility(View.VISIBLE);
                }
            } else {
                
                mIvHeadPic.setVisibility(View.GONE);
                mIvFollow.setVisibility(View.GONE);
                mIvGold.setVisibility(View.VISIBLE);
                mHomeChat.setVisibility(View.VISIBLE);

            }
            
            
            // Player progress and overlay margins are reset on every bind: the top progress is
            // hidden, the bottom seek progress is set to 0, and both side layouts get a 0 dp
            // bottom margin.
            jzVideoPlayer.setTopProgressVisibility(View.GONE);
            jzVideoPlayer.setBottomSeekProgress(0);
            jzVideoPlayer.setProgressMarginBottom(0);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) mLeftLayout.getLayoutParams();
            leftLayoutParams.bottomMargin = Utils.dip2px(0);
            RelativeLayout.LayoutParams rightlayoutParams = (RelativeLayout.LayoutParams) mRightLayout.getLayoutParams();
            rightlayoutParams.bottomMargin = Utils.dip2px(0);

            // The relative videoUrl is prefixed with the file host and then passed through the
            // proxy from DataInitHelper, and the player is set up with the proxy address. The
            // cover uses the same host prefix and is loaded by Glide into the player's thumbnail.
            String proxyUrl = DataInitHelper.getInstance().getProxy()
                    .getProxyUrl(ApiUtils.fileHost("http://resources.example/") + videoUrl);

            jzVideoPlayer.setUp(proxyUrl
                    , 1, "");
            Glide.with(context).load(ApiUtils.fileHost("http://resources.example/") + coverUrl).into(jzVideoPlayer.thumbImageView);

            mTvName.setText("@" + nickName);

            if (TextUtils.isEmpty(descriptionString)) {
                mTvHuati.setVisibility(View.GONE);
            } else {
                // 匹配话题
                String topic = Utils.getMatcher("([#\uff03][^#\uff03]+?)[\\s#\uff03]+?", descriptionString);
                // When no topic is matched but the description starts with an ASCII #, the whole
                // description becomes the topic, which leaves the content empty after the replace
                // below.
                if (TextUtils.isEmpty(topic) && descriptionString.startsWith("#")) {
                    topic = descriptionString;
                }
                String content = descriptionString.replace(topic, "").trim();
                mTvHuati.setVisibility(View.VISIBLE);
                // Shows the topic and content joined by a space, or the content alone. The tag
                // holds the topic or null, and the topic click handler opens the related-topic
                // screen only when the tag is a String.
                mTvHuati.setText(TextUtils.isEmpty(topic) ? content : topic + " " + content);
                mTvHuati.setTag(TextUtils.isEmpty(topic) ? null : topic);
            }

            // The counts are turned into strings first, because setText with an int would look the
            // number up as a resource id.
            mTvShareNumber.setText(shareCount + "");
            mTvWantNumber.setText(data.getMessageCount() + "");

            Utils.setUserAvatar(mIvHeadPic, avatar);




            mIvHeadPic.setOnClickListener(v -> {

            });

            mTvName.setOnClickListener(v -> {

            });

            mTvHuati.setOnClickListener(v -> {
                if (mTvHuati.getTag() instanceof String) {
                    FeedTopicRelatedActivity.actionStart(context, (String) mTvHuati.getTag());
                }
            });

            // Following needs both a logged-in state and user info, or the login screen opens
            // instead. The uid, position and followStatus captured at bind are passed to the
            // listener.
            mIvFollow.setOnClickListener(v -> {
                UserInfo userInfo2 = FApplication.getInstance().getUserInfo();

                if (LoginHelper.getInstance().isLogin() && userInfo2 != null) {
                    mOnItemChildClickListener.followClickListener(uid, position, followStatus);
                } else {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });

            mIvGold.setOnClickListener(v -> {
                UserInfo userInfo2 = FApplication.getInstance().getUserInfo();

                // The reward dialog is built for the holder's id as read at tap time, along with
                // the author nickname captured at bind.
                if (LoginHelper.getInstance().isLogin() && userInfo2 != null) {
                    // 打赏
                    new PayRewardManager(context,mIvGold)
                            .setVideoId(id)
                            .setNickName(nickName)
                            .builder()
                            .show();


                } else {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });

            mRlShare.setOnClickListener(v -> {
                // Passes the holder's id field as read at tap time, together with data.getId()
                // from the captured item.
                mOnItemChildClickListener.shareClickListener(id, position, videoUrl, data.getId(), uid);

            });

            mHomeChat.setOnClickListener(v -> {
                // The FeedActionChat hit is sent before the login check, so taps by signed-out
                // users are counted too.
                FApplication.getInstance().sendAliCustomHitBuilder("FeedActionChat");

                UserInfo userInfo2 = FApplication.getInstance().getUserInfo();

                if (LoginHelper.getInstance().isLogin() && userInfo2 != null) {
                    // When signed in, opens PublishActivity with from set to 2, the video-message
                    // flag, the position and the author's name, avatar, uid and creation time.
                    Intent intent = new Intent();
                    intent.setClass(context, PublishActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra("send_video_message",true);
                    intent.putExtra("send_video_message",true);
                    intent.putExtra("position_message", position);
                    intent.putExtra("userName", data.getNickname());
                    intent.putExtra("faceUrl", data.getUserAvatar());
                    intent.putExtra("identify", data.getUid());
                    intent.putExtra("data", data.getCreateTime());
                    if (!TextUtils.isEmpty(data.getTags())){

                        // Every run of digits and every colon is stripped from the tags. For
                        // example, "travel:12" becomes "travel". Empty tags leave this extra out.
                        intent.putExtra("tags",data.getTags().replaceAll("\\d+","").replace(":", ""));
                    }

                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(FApplication.getContext(), LoginActivity.class));
                }
            });

        }

    }

    /**
     * Implemented by the list's host to handle share and follow taps. The position it receives is
     * the adapter position captured when the item was bound.
     */
    public interface OnItemChildClickListener {
        void shareClickListener(long id, int position, String videoUrl, long videoId, long uid);

        void followClickListener(long uid, int position, int followStatus);
    }
}
