package com.obtania.f2.adapter.recycleViewLoadMore;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * What the video-list adapters that page on their own have in common: replace or extend their
 * rows, attach to a list, and count their rows without a footer.
 */
public interface AdapterLoaderMine {
    void setList(List list);

    void appendList(List list);

    void attachRecyclerView(RecyclerView recyclerView);

    int getItemRealCount();
}
