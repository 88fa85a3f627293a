package com.obtania.f2.widget.homerecycleView;

import android.view.View;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page of a freshly laid out list is on screen.
     */
    void onInitComplete(View view, int position);

    /**
     * A page left the screen; isNext tells whether the list was moving towards later pages.
     */
    void onPageRelease(View view, boolean isNext, int position);

    /**
     * The list settled on another page; isBottom marks the last one.
     */
    void onPageSelected(int position, boolean isBottom);
}
