/*
 * Connects a ContentHolder's fields to the views in its item layout and later releases them. The
 * constructor looks up each view by ID in the given root view and stores it on the holder. Fields
 * typed as plain View use the untyped lookup, and the rest are checked against their declared
 * class. unbind clears the stored holder before nulling the fields, so it can run only once per
 * binding.
 */
package com.obtania.f2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtania.f2.R;
import com.obtania.f2.widget.CircleImageView;

public class FeedTopicChatAdapter$ContentHolder_ViewBinding implements Unbinder {
  private FeedTopicChatAdapter.ContentHolder target;

  @UiThread
  public FeedTopicChatAdapter$ContentHolder_ViewBinding(FeedTopicChatAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserName'", TextView.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
    target.mFlVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_button, "field 'mFlVideoLayout'", ViewGroup.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'mIvVideoImage'", ImageView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    // These three fields are declared as plain View on the holder, so no type check is applied to
    // them.
    target.mVWantContact = Utils.findRequiredView(source, R.id.tv_want_contact, "field 'mVWantContact'");
    target.mIvGold = Utils.findRequiredView(source, R.id.iv_gold, "field 'mIvGold'");
    target.mVShare = Utils.findRequiredView(source, R.id.iv_share, "field 'mVShare'");
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'mTvShareNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTopicChatAdapter.ContentHolder target = this.target;
    // A second call finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views of the layout.
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvVideoTime = null;
    target.mFlVideoLayout = null;
    target.mIvVideoImage = null;
    target.mTvTopic = null;
    target.mVWantContact = null;
    target.mIvGold = null;
    target.mVShare = null;
    target.mTvShareNum = null;
  }
}
