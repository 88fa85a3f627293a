/*
 * Lists followed users in a RecyclerView, one row per HomeAttentionResult, each row hosting a
 * FollowDetailUserFeedView that shows that user's feed. Binding hands the view its row position,
 * the owning fragment, the outer RecyclerView and the result, which the view receives both as user
 * data and as video data.
 */
package com.obtania.f2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.R;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerAdapter;
import com.obtania.f2.adapter.recycleViewLoadMore.PowerHolder;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.widget.FollowDetailUserFeedView;

public class FollowDetailUserListAdapter extends PowerAdapter<HomeAttentionResult> {
    private static final String TAG = FollowDetailUserListAdapter.class.getSimpleName();
    /**
     * The outer RecyclerView is passed to every row's feed view. It stays null until
     * setRecyclerView is called, so that call must come before rows bind.
     */
    private RecyclerView mRecyclerView;
    private FollowUserItemClickListener mListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private BaseFragment mBaseFragment;

    public FollowDetailUserListAdapter(Context context, BaseFragment baseFragment, FollowUserItemClickListener listener) {
        mBaseFragment = baseFragment;
        mContext = context;
        mListener = listener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PowerHolder<HomeAttentionResult> onViewHolderCreate(ViewGroup root, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new ContentHolder(mInflater.inflate(R.layout.follow_detail_userlist_item, root, false));
    }

    @Override
    public void onViewHolderBind(PowerHolder<HomeAttentionResult> holder, int position) {
        ((ContentHolder) holder).setContentHolderData(position);
    }

    public void setFollowUserItemClickListener(FollowUserItemClickListener listener) {
        mListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public interface FollowUserItemClickListener {
        boolean onItemClick(long uid);
    }

    public class ContentHolder extends PowerHolder<HomeAttentionResult> {
        public FollowDetailUserFeedView mFeedListView;

        public ContentHolder(View itemView) {
            super(itemView);
            mFeedListView = itemView.findViewById(R.id.my_follow_userfeed_list);
        }

        public void setContentHolderData(int position) {
            // list is the item data held by PowerAdapter, and a position outside it leaves the row
            // unbound. The same HomeAttentionResult feeds both setUserData and setVideoResult.
            if (list != null && list.size() > position) {
                HomeAttentionResult videoInfoList = list.get(position);
                mFeedListView.setParentPosition(position);
                mFeedListView.setBaseFragment(mBaseFragment);
                mFeedListView.setParentRecyclerView(mRecyclerView);
                mFeedListView.setUserData(videoInfoList);
                mFeedListView.setVideoResult(videoInfoList);
            }
        }
    }
}
