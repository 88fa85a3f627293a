/*
 * Connects a ContentHolder's view fields to the views of one inflated row. The constructor looks
 * up each view by resource id inside the source view and stores it in the matching holder field.
 * unbind later sets those same fields to null so the holder stops referencing the row's views. The
 * constructor must run before unbind, and unbind succeeds only once.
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

public class FeedTopicRelatedAdapter$ContentHolder_ViewBinding implements Unbinder {

    /**
     * The bound holder, or null once unbind has run; unbind uses the null as its "already cleared"
     * marker.
     */
    private FeedTopicRelatedAdapter.ContentHolder target;

    @UiThread
    public FeedTopicRelatedAdapter$ContentHolder_ViewBinding(
            FeedTopicRelatedAdapter.ContentHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted field name only feeds that error message.
        target.mIvUserAvatar =
                Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'",
                        CircleImageView.class);
        target.mTvUserName =
                Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserName'",
                        TextView.class);
        target.mTvVideoTime =
                Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'",
                        TextView.class);
        target.mFlVideoLayout =
                Utils.findRequiredViewAsType(source, R.id.fl_video_button, "field 'mFlVideoLayout'",
                        ViewGroup.class);
        target.mIvVideoImage =
                Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'mIvVideoImage'",
                        ImageView.class);
        target.mTvTopic =
                Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'",
                        TextView.class);
        // These three holder fields are declared as plain View, so the untyped lookup is enough
        // and no cast is checked.
        target.mVWantContact =
                Utils.findRequiredView(source, R.id.tv_want_contact, "field 'mVWantContact'");
        target.mIvGold =
                Utils.findRequiredView(source, R.id.iv_gold, "field 'mIvGold'");
        target.mVShare =
                Utils.findRequiredView(source, R.id.iv_share, "field 'mVShare'");
        target.mTvShareNum =
                Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'mTvShareNum'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedTopicRelatedAdapter.ContentHolder target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer points
        // at the holder even though the local copy is still used below.
        this.target = null;

        // Each field set in the constructor is cleared here; a new bound field needs a line in
        // both places.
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
