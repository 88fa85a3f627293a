/*
 * Connects a FeedTopicChatFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's public field of the same role, and routes back-button clicks to
 * the fragment's onClick. unbind undoes all of this by nulling those fields and removing the click
 * listener, and it may run only once per binding. The constructor must run on the UI thread
 * against the fragment's root view before the fragment reads any of these fields.
 */
package com.obtania.f2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtania.f2.R;

public class FeedTopicChatFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, and that is how a second unbind
     * is detected.
     */
    private FeedTopicChatFragment target;

    /**
     * Back button, kept so unbind can remove the listener that holds the fragment.
     */
    private View view7f090113;

    @UiThread
    public FeedTopicChatFragment_ViewBinding(final FeedTopicChatFragment target, View source) {
        this.target = target;

        target.mMainLayout = Utils.findRequiredView(source, R.id.contentview_main, "field 'mMainLayout'");
        // findRequiredView throws if the layout has no view with this id, and the description
        // names the field and method bound to it. A layout change therefore fails at bind time
        // instead of leaving a null field.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mVBackView' and method 'onClick'");
        target.mVBackView = view;
        view7f090113 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
        target.onion_topic_page_entry_btn = Utils.findRequiredViewAsType(source, R.id.onion_topic_page_entry_btn, "field 'onion_topic_page_entry_btn'", ImageView.class);
        target.onion_topic_page_share_btn = Utils.findRequiredViewAsType(source, R.id.onion_topic_page_share_btn, "field 'onion_topic_page_share_btn'", ImageView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topic_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.mRigthBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'mRigthBarLayout'", LinearLayout.class);
        target.tv_active_num = Utils.findRequiredViewAsType(source, R.id.tv_active_num, "field 'tv_active_num'", TextView.class);
        target.mLayoutNoneData = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'mLayoutNoneData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedTopicChatFragment target = this.target;
        // A second unbind on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mVBackView = null;
        target.mTvTitle = null;
        target.mTvDialog = null;
        target.onion_topic_page_entry_btn = null;
        target.onion_topic_page_share_btn = null;
        target.bottom_ll = null;
        target.refreshLayout = null;
        target.bar = null;
        target.mRecyclerView = null;
        target.mRigthBarLayout = null;
        target.tv_active_num = null;
        target.mLayoutNoneData = null;

        // Removes the listener, which captured the fragment as target, from the back button.
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
