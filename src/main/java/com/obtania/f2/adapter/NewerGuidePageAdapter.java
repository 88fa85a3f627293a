/*
 * Shows a fixed list of already built views as pager pages, adding each view to the container when
 * its page is created and removing it when the page is destroyed.
 */
package com.obtania.f2.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per given view, in list order, for the first-run guide.
 */
public class NewerGuidePageAdapter extends PagerAdapter {

    private final List<View> mViews;

    public NewerGuidePageAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is reused, so it must have no parent here; destroyItem removes it
        // first.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
