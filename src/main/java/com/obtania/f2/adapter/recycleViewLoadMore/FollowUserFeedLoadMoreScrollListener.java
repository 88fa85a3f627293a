package com.obtania.f2.adapter.recycleViewLoadMore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obtania.f2.adapter.FollowUserFeedListAdapter;

/**
 * Watches a followed user's horizontal video list: once its last row (the footer) is in view and
 * more videos may come, the adapter is put in its loading state, whose footer asks for the next
 * page. A failed page keeps its tap-to-retry footer.
 */
public class FollowUserFeedLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView mRecyclerView;

    public FollowUserFeedLoadMoreScrollListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(mRecyclerView.getAdapter() instanceof FollowUserFeedListAdapter)
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        FollowUserFeedListAdapter adapter = (FollowUserFeedListAdapter) mRecyclerView.getAdapter();
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (adapter.isHasMore() && adapter.loadState != 3
                && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            adapter.isLoadingMore();
        }
    }
}
