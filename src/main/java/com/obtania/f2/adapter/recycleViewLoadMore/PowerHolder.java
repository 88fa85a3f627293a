package com.obtania.f2.adapter.recycleViewLoadMore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a PowerAdapter showing one item of type T.
 */
public class PowerHolder<T> extends RecyclerView.ViewHolder {

    public PowerHolder(View itemView) {
        super(itemView);
    }
}
