/*
 * CoordinatorLayout behavior that slides a FloatingActionButton below its resting place when a
 * nested scroll consumes downward movement and back when it consumes upward movement. It only
 * joins vertical nested scrolls, and both directions animate translationY linearly, so repeated
 * scroll events restart the animation toward the same target.
 */
package com.obtania.f2.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

@SuppressWarnings("WeakerAccess")
public class FabScrollBehavior extends FloatingActionButton.Behavior {
    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton
            child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int
            dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0) {
            // User scrolled down -> hide the FAB
            animateOut(child);
        } else if (dyConsumed < 0) {
            // User scrolled up -> show the FAB
            animateIn(child);
        }
    }

    private void animateOut(FloatingActionButton button) {
        // The cast requires the button to sit directly in a CoordinatorLayout; height plus bottom
        // margin moves it fully out, e.g. 56 px and 16 px give 72.
        int bottomMargin = ((CoordinatorLayout.LayoutParams) button.getLayoutParams()).bottomMargin;
        button.animate().translationY(button.getHeight() + bottomMargin).setInterpolator(new
                LinearInterpolator()).start();
    }

    private void animateIn(FloatingActionButton button) {
        button.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child, View directTargetChild, View
                                               target, int nestedScrollAxes) {
        // An equality test, so a scroll reporting both axes is not accepted.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
