/*
 * Connects a FeedTopicRelatedFragment to its layout. The constructor looks up each view by id,
 * assigns it to the fragment's matching public field, and routes back-button clicks to the
 * fragment's onClick. unbind nulls the same fields and removes that listener. The fragment calls
 * unbind from onDestroyView, after which its view fields are null until the next bind.
 */
package com.obtania.f2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtania.f2.R;

public class FeedTopicRelatedFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null, which makes any later unbind throw.
     */
    private FeedTopicRelatedFragment target;

    /**
     * Back button, held so unbind can remove its click listener.
     */
    private View view7f090113;

    @UiThread
    public FeedTopicRelatedFragment_ViewBinding(final FeedTopicRelatedFragment target, View source) {
        this.target = target;

        target.mMainLayout = Utils.findRequiredView(source, R.id.contentview_main, "field 'mMainLayout'");
        // findRequiredView throws if the layout lacks this id; the description names the field and
        // method bound to it.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mVBackView' and method 'onClick'");
        target.mVBackView = view;
        view7f090113 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so one
        // tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topic_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutNoneData = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'mLayoutNoneData'", LinearLayout.class);
        target.onion_topic_page_entry_btn = Utils.findRequiredViewAsType(source, R.id.onion_topic_page_entry_btn, "field 'onion_topic_page_entry_btn'", ImageView.class);
        target.onion_topic_page_share_btn = Utils.findRequiredViewAsType(source, R.id.onion_topic_page_share_btn, "field 'onion_topic_page_share_btn'", ImageView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        // The bar field is looked up by title_bar, the same view the fragment moves below the
        // status bar in onCreateView.
        target.bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'bar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedTopicRelatedFragment target = this.target;
        // A second unbind on the same binding throws here rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mVBackView = null;
        target.mTvTitle = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLayoutNoneData = null;
        target.onion_topic_page_entry_btn = null;
        target.onion_topic_page_share_btn = null;
        target.bottom_ll = null;
        target.bar = null;

        // Removes the listener that captured the fragment, so the back button no longer reaches
        // it.
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
