/*
 * Binds VideoViewActivity's views by id and sends back-button clicks to its onClick through a
 * debouncing listener. The constructor looks up each required view in the given root, which is the
 * window's decor view by default, and assigns it to the Activity's public fields. unbind clears
 * those fields and the click listener, and it can be called only once.
 */
package com.obtania.f2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtania.f2.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind clears it; a second unbind then finds it null and throws.
   */
  private VideoViewActivity target;

  private View ivBackView;

  @UiThread
  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper ignores rapid repeat taps before calling the Activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoplaer_recyclerview, "field 'mVideoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.refreshLayout = null;
    target.mVideoRecyclerView = null;

    // The listener is detached so the view no longer holds a reference to the Activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
