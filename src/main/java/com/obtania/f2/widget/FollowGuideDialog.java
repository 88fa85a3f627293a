/*
 * Shows a full-screen, non-cancelable, two-step guide. Step one shows the first layout with its
 * image moving down and back; a tap switches to the second layout, whose image moves sideways. A
 * tap there dismisses the dialog. onStart and onStop start and cancel the looping animation that
 * belongs to the visible step.
 */
package com.obtania.f2.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtania.f2.R;
import com.obtania.f2.utils.Utils;

public class FollowGuideDialog extends Dialog {

    protected        String  TAG = getClass().getSimpleName();

    @BindView(R.id.followguide_mainlayout1)
    public View mGuideLayout1;

    @BindView(R.id.followguide_mainlayout2)
    public View mGuideLayout2;

    @BindView(R.id.followguide_layout1_view1)
    public ImageView mGuideImage1;

    @BindView(R.id.followguide_layout2_view1)
    public ImageView mGuideImage2;


    private Context mContext;

    private ObjectAnimator mGuideAnimator1;

    private ObjectAnimator mGuideAnimator2;

    public FollowGuideDialog(Context context) {
        // Everything is built in the constructor, so the views are bound and the first animation
        // is already running before the dialog is shown.
        super(context, R.style.Dialog_FS);
        init(context);
    }

    /**
     * The content view has to be set before initView, because binding looks the views up in the
     * window's decor view. The window is stretched to match its parent, and both back and outside
     * taps are blocked.
     */
    public void init(Context ctx) {
        this.mContext = ctx;
        setContentView(R.layout.layout_follow_guide);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.color.new_guide_bgcolor);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Picks the animator of the step that is visible; the isStarted check keeps the one
        // started in initView from being restarted.
        ObjectAnimator current = mGuideLayout2.getVisibility() == View.VISIBLE
                ? mGuideAnimator2 : mGuideAnimator1;
        if (current != null && !current.isStarted()) current.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels both looping animations so neither keeps running while the dialog is stopped.
        if (mGuideAnimator1 != null) mGuideAnimator1.cancel();
        if (mGuideAnimator2 != null) mGuideAnimator2.cancel();
    }


    private void initView() {
        ButterKnife.bind(this, this);
        mGuideLayout1.setVisibility(View.VISIBLE);
        mGuideLayout2.setVisibility(View.GONE);

        // Moves the image down by 140 dp converted to pixels and back over 1500 ms, at a steady
        // speed and repeated forever; it is a translation, not a fade.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mGuideImage1,
                "translationY", 0, Utils.dip2px(140),0);
        fadeIn.setRepeatMode(ObjectAnimator.RESTART);
        fadeIn.setRepeatCount(ObjectAnimator.INFINITE);
        fadeIn.setDuration(1500);
        fadeIn.setInterpolator(new LinearInterpolator());
        fadeIn.start();
        mGuideAnimator1 = fadeIn;

    }


    public void setCancelable(boolean boo) {
        super.setCancelable(boo);
    }

    @OnClick({R.id.followguide_mainlayout1, R.id.followguide_mainlayout2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.followguide_mainlayout1:
                mGuideLayout1.setVisibility(View.GONE);
                mGuideLayout2.setVisibility(View.VISIBLE);
                // Stops step one's animation, because its layout is now gone, then loops step
                // two's image 160 dp sideways in the same way.
                if (mGuideAnimator1 != null) mGuideAnimator1.cancel();
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mGuideImage2,
                        "translationX", 0, Utils.dip2px(160), 0);
                fadeIn.setRepeatMode(ObjectAnimator.RESTART);
                fadeIn.setRepeatCount(ObjectAnimator.INFINITE);
                fadeIn.setDuration(1500);
                fadeIn.setInterpolator(new LinearInterpolator());
                fadeIn.start();
                mGuideAnimator2 = fadeIn;
                break;
            case R.id.followguide_mainlayout2:
                // The isShowing check keeps dismiss from running on a dialog that is not showing.
                if (isShowing()) dismiss();
                break;
        }
    }

}
