/*
 * The snap helper and a child attach listener are hooked to the RecyclerView when this manager is
 * attached, and the listener is removed on detach. The scroll overrides record the sign of the
 * last step in mDrift, which the detach callback reads for onPageRelease. When scrolling turns
 * idle, the snapped item is compared with mSelectedPosition, and onPageSelected fires only on a
 * change.
 */
package com.obtania.f2.widget.homerecycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that pages one item at a time (a PagerSnapHelper settles every fling or
 * drag on a single item) and reports page events to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * The last scroll step: positive while moving towards later items.
     */
    private int mDrift;
    /**
     * No page has been reported before the first layout. The value is set by onInitComplete and
     * onPageSelected alike, so the first page is not reported a second time.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnChildAttachStateChangeListener mChildListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The only child of a list that was empty: a fresh layout's first page.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mSelectedPosition = getPosition(view);
                        mOnViewPagerListener.onInitComplete(view, mSelectedPosition);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null) {
                        // mDrift starts at 0, so a page released before any scroll counts as
                        // moving to later pages.
                        mOnViewPagerListener.onPageRelease(view, mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        // Layout is never reversed, so a positive scroll step always means towards later items.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper works on the RecyclerView this manager is attached to.
        mSnapHelper.attachToRecyclerView(view);
        // Removing first keeps a re-attached list from holding the listener twice, which would
        // report every event twice.
        view.removeOnChildAttachStateChangeListener(mChildListener);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A page is reported only once scrolling has settled.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) {
            return;
        }
        // The snap view is the item the helper aligns to after the scroll; with no children it is
        // null.
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            // isBottom compares with the last adapter position: with 10 items, position 9 gives
            // true.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the step is recorded, not consumed; the parent class still does the scrolling.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
