package com.obtania.f2.adapter.recycleViewLoadMore;

/**
 * Asked for the next page of a followed user's horizontal video list by its footer row.
 */
public interface OnLoadMoreMineListener {
    void onLoadMoreMine();
}
