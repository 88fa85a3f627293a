package com.obtania.f2.adapter.recycleViewLoadMore;

/**
 * Asked by PowerAdapter for the next page when its load-more footer comes into view, or when its
 * error footer is tapped.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
