package com.obtania.f2.widget.homerecycleView;

import android.content.Context;

/**
 * The pager for a list nested in a page of another pager, e.g. a followed user's horizontal videos
 * inside the vertical list of users. It pages and reports like ViewPagerLayoutManager.
 */
public class ChildViewPagerLayoutManager extends ViewPagerLayoutManager {

    public ChildViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }
}
