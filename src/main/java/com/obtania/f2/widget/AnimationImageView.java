package com.obtania.f2.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays a frame animation (an animation-list drawable) once and reports its start and end. The end
 * comes after the sum of the frame durations; a drawable that is no animation ends at once.
 */
public class AnimationImageView extends ImageView {

    private Runnable mEndAction;

    public interface OnFrameAnimationListener {
        void onStart();

        void onEnd();
    }

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any animation still running; its end is then not reported.
     */
    public void loadAnimation(int resId, final OnFrameAnimationListener listener) {
        if (mEndAction != null) {
            removeCallbacks(mEndAction);
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        setImageDrawable(drawable);
        long duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(true);
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                duration += animation.getDuration(i);
            }
            animation.stop();
            animation.start();
        }
        if (listener != null) {
            listener.onStart();
        }
        mEndAction = () -> {
            mEndAction = null;
            if (listener != null) {
                listener.onEnd();
            }
        };
        postDelayed(mEndAction, duration);
    }
}
