/*
 * Shows one user's video feed in a RecyclerView, with an optional footer row at the end for the
 * load-more state. Videos are kept in mDataList, and setList and appendList replace or extend it
 * and choose which change notice to send. getItemCount adds one row while mEnableLoadMore is true,
 * and getItemViewType makes that last row the footer. loadState (1 loading, 2 no more, 3 failed)
 * is set by isLoadingMore and loadMoreError and again when the footer binds; the footer holder is
 * given the adapter itself. Each item row loads its cover with Glide and shows a mask when a
 * cached read flag is set; clicking the row sets that flag and passes the video and its position
 * to the listener.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.AdapterLoaderMine;
import com.obtania.f2.adapter.recycleViewLoadMore.OnLoadMoreMineListener;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.manager.DataInitHelper;
import com.obtania.f2.utils.Constants;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;
import com.obtania.f2.utils.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注个人主页的Feed数据
 */

public class FollowUserFeedListAdapter extends RecyclerView.Adapter implements AdapterLoaderMine {

    private static final String TAG = FollowUserFeedListAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds only the videos and never the footer, so while load-more is enabled getItemCount is
     * one more than getItemRealCount.
     */
    private ArrayList<VideoInfo> mDataList;
    private static final int ITEM = 1;
    private static final int FOOT = 2;
    /**
     * When true, getItemCount adds a footer row at the end; isHasMore returns this same flag.
     */
    public boolean mEnableLoadMore;
    private OnLoadMoreMineListener loadMoreListener;
    /**
     * Starts at 0 until isLoadingMore, loadMoreError or a footer bind sets it to 1, 2 or 3.
     */
    public int loadState;
    /**
     * Used only in the log messages of onBindViewHolder and getItemCount.
     */
    private int mParentPosition;
    private FollowUserFeedClickListener mListener;


    public FollowUserFeedListAdapter(Context context, int parentPosition, FollowUserFeedClickListener listener) {
        mContext = context;
        mParentPosition = parentPosition;
        mListener = listener;
        // The list starts empty, so the first setList or appendList triggers a full refresh.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDataList = new ArrayList<>();
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        FLog.d(TAG, "enableLoadMore==" + enableLoadMore);
        // A full refresh is needed because turning the flag on or off adds or removes the footer
        // row and changes getItemCount.
        notifyDataSetChanged();
    }

    public void setParentPosition(int parentPosition) {
        mParentPosition = parentPosition;
    }

    public OnLoadMoreMineListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(OnLoadMoreMineListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the list is cleared and
     * refilled through appendList, which sees an old size of 0 and sends a full refresh. The raw
     * List is not type-checked, so its elements must be VideoInfo or binding fails with a cast
     * error.
     */
    public void setList(List data) {
        if (data == null) {
            return;
        }
        mDataList.clear();
        appendList(data);
    }


    /**
     * Only the new rows are announced when there were rows before. For example, with 10 items,
     * appending 5 calls notifyItemRangeInserted(10, 5). When the list was empty,
     * notifyDataSetChanged is used instead.
     */
    public final void appendList(List data) {
        int oldsize = mDataList.size();
        mDataList.addAll(data);
        int num = mDataList.size() - oldsize;
        if (oldsize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldsize, num);
        }

    }


    /**
     * Replaces the list, then treats pageSize as the number of leading rows already shown. For
     * example, 15 items with pageSize 10 give notifyItemRangeInserted(10, 5). A pageSize of 0
     * sends a full refresh.
     */
    public void setList(List data, int pageSize) {
        if (data == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        int num = mDataList.size() - pageSize;
        if (pageSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(pageSize, num);
        }

    }

    public final void isLoadingMore() {
        // Returning while already loading keeps repeated calls from sending repeated change
        // notices for the footer.
        if (loadState == 1)
            return;
        loadState = 1;
        // getItemRealCount is the footer's position, so only the footer row rebinds.
        notifyItemRangeChanged(getItemRealCount(), 1);
    }

    /**
     * 加载失败的回调
     */

    public final void loadMoreError() {
        // The footer bind keeps state 3 rather than recomputing it, so the failed footer stays
        // until isLoadingMore sets state 1.
        loadState = 3;
        notifyItemRangeChanged(getItemRealCount(), 1);
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while load-more is enabled. For example, with 5
        // videos and the flag on, the count is 6 and position 5 is FOOT. Every other position is
        // an ITEM.
        if (position == getItemCount() - 1 && mEnableLoadMore) {
            return FOOT;
        } else if (position == getItemCount() - 1 && !mEnableLoadMore) {
            return ITEM;
        } else {
            return ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other view type, but getItemViewType only returns ITEM or FOOT.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM:
                holder = new FollowUserFeedHolder(mInflater.inflate(R.layout.follow_userfeedlist_item, parent, false));
                break;
            case FOOT:
                holder = new BottomViewHolderFollowUserFeedList(mInflater.inflate(R.layout.follow_userfeed_recycler_footer, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }


    /**
     * loadState:
     * 1加载中
     * 2没有更多
     * 3加载失败
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with rather than recomputing it from the position.
        int viewType = holder.getItemViewType();
        FLog.d(TAG, "onBindViewHolder mParentPosition:" + mParentPosition + ",itemViewType:" + viewType + ",position:" + position);
        switch (viewType) {
            case ITEM:
                FollowUserFeedHolder userFeedHolder = (FollowUserFeedHolder) holder;
                userFeedHolder.setUserFeedData(position);
                break;
            case FOOT:
                if (loadState != 3) {
                    // The footer only exists while mEnableLoadMore is true, so this normally sets
                    // state 1 (loading).
                    loadState = isHasMore() ? 1 : 2;
                    BottomViewHolderFollowUserFeedList footerHolder = (BottomViewHolderFollowUserFeedList) holder;
                    // Passes this adapter to the footer holder after loadState has been set for
                    // this bind.
                    footerHolder.bindDateViewHome(this);
                } else {
                    BottomViewHolderFollowUserFeedList footerHolder = (BottomViewHolderFollowUserFeedList) holder;
                    footerHolder.bindDateViewHome(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mEnableLoadMore) {
            // The extra row is the footer.
            count = mDataList.size() + 1;
        } else {
            count = mDataList.size();
        }
        FLog.d(TAG, "getItemCount mParentPosition:" + mParentPosition + ",count:" + count);
        return count;
    }


    public boolean isHasMore() {
        return mEnableLoadMore;
    }


    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /**
     * Number of real videos, which is also the footer's position.
     */
    public int getItemRealCount() {
        return mDataList.size();
    }


    /**
     * Item row holding the cover, the read mask, the first tag, the view count and the time.
     */
    public class FollowUserFeedHolder extends RecyclerView.ViewHolder {
        public ImageView mIvImage;
        public ImageView mIvMask;
        public TextView mTvTags;
        public TextView mTvViewNum;
        public TextView mTvTime;

        public FollowUserFeedHolder(View view) {
            super(view);
            mIvImage = view.findViewById(R.id.video_image);
            mIvMask = view.findViewById(R.id.video_mask);
            mTvTags = view.findViewById(R.id.video_tags);
            mTvViewNum = view.findViewById(R.id.view_num);
            mTvTime = view.findViewById(R.id.tv_time);
        }

        public void setUserFeedData(final int position) {
            // A position past the end of the list skips binding, so the row keeps whatever it
            // showed before.
            if (mDataList != null && mDataList.size() > position) {
                final VideoInfo data = mDataList.get(position);
                String coverUrl = data.getCoverUrl();
                // Rounds the cover corners with a radius of 6 and shows the default video icon
                // until the image loads.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 6)).placeholder(R.drawable.icon_video_default);
                // The cover address is the host returned by ApiUtils.fileHost with the item's
                // coverUrl added after it.
                Glide.with(mContext).load(ApiUtils.fileHost("http://resources.videohost.example/") + coverUrl).apply(options).into(mIvImage);
                // The read flag is stored in the cache under ISREAD_HEAD plus the video id, and
                // the click handler below writes the same key.
                boolean isRead = DataInitHelper.getInstance().getACache().getAsBoolean(Constants.ISREAD_HEAD + data.getId());
                if (isRead) {
                    mIvMask.setVisibility(View.VISIBLE);
                } else {
                    mIvMask.setVisibility(View.GONE);
                }
                String tagsName = data.getTags();
                if (!TextUtils.isEmpty(tagsName)) {
                    //去除数字
                    tagsName = tagsName.replaceAll("\\d+", "").replace(":", "");
                    if (tagsName.contains(",")) {
                        tagsName = tagsName.substring(0, tagsName.indexOf(","));
                    }
                    mTvTags.setText("#" + tagsName);
                    mTvTags.setVisibility(View.VISIBLE);
                } else {
                    mTvTags.setVisibility(View.GONE);
                }
                mTvViewNum.setText(String.valueOf(data.getPvCount()));
                mTvTime.setText(Utils.showTime(data.createTime));
                // Saving the read flag before calling the listener shows the mask at once and
                // keeps it on later binds. The listener gets the position the row had when it was
                // bound.
                itemView.setOnClickListener(v -> {
                    DataInitHelper.getInstance().getACache().put(Constants.ISREAD_HEAD + data.getId(), Boolean.valueOf(true));
                    mIvMask.setVisibility(View.VISIBLE);
                    if (mListener != null) {
                        mListener.onFeedClick(data, position);
                    }

                });
            }

        }
    }


    /**
     * Callback for a click on one video row of this feed.
     */
    public interface FollowUserFeedClickListener {
        void onFeedClick(VideoInfo videoInfo, int position);
    }

}
