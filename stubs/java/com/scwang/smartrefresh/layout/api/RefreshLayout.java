// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what the refresh/load-more listeners may call on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void setNoMoreData(boolean noMoreData);
}
