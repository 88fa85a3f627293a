/*
 * Wires the list header holder's background layout, participant count text and back icon to their
 * views by ID, and clears those three fields again on unbind.
 */
package com.obtania.f2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtania.f2.R;

public class FeedTopicChatAdapter$VHHeader_ViewBinding implements Unbinder {
  private FeedTopicChatAdapter.VHHeader target;

  @UiThread
  public FeedTopicChatAdapter$VHHeader_ViewBinding(FeedTopicChatAdapter.VHHeader target,
      View source) {
    this.target = target;

    // The background field comes from the view with ID bar and must be a RelativeLayout, or the
    // lookup fails.
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bgLayout'", RelativeLayout.class);
    target.tv_active_num = Utils.findRequiredViewAsType(source, R.id.tv_active_num, "field 'tv_active_num'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTopicChatAdapter.VHHeader target = this.target;
    // Checked before clearing, so unbinding twice throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLayout = null;
    target.tv_active_num = null;
    target.iv_back = null;
  }
}
