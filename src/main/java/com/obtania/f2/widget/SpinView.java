/*
 * Rotates its image in fixed 30-degree steps, driven by a self-reposting runnable. updateSpinning
 * is called on attach, detach, window visibility and view visibility changes. It starts the
 * runnable only when all three conditions hold and removes it when any fails.
 */
package com.obtania.f2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A loading spinner: turns its image by 30 degrees twelve times a second while it is on screen
 * and visible.
 */
public class SpinView extends ImageView {

    private static final int STEP_DEGREES = 30;
    /**
     * Integer division makes each step 83 ms, so there are slightly more than twelve steps a
     * second.
     */
    private static final long STEP_MS = 1000 / 12;

    private boolean mAttached;
    private boolean mSpinning;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps the angle within 0 to 359: 330 + 30 wraps to 0.
            setRotation((getRotation() + STEP_DEGREES) % 360);
            // The step schedules itself again. Only removeCallbacks in updateSpinning ends the
            // chain.
            postDelayed(this, STEP_MS);
        }
    };

    public SpinView(Context context) {
        super(context);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        updateSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        updateSpinning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateSpinning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateSpinning();
    }

    private void updateSpinning() {
        boolean spin = mAttached && getVisibility() == VISIBLE
                && getWindowVisibility() == VISIBLE;
        // Without this guard, a second start would post a second chain and double the speed.
        if (spin == mSpinning) {
            return;
        }
        mSpinning = spin;
        if (spin) {
            postDelayed(mStep, STEP_MS);
        } else {
            removeCallbacks(mStep);
        }
    }
}
