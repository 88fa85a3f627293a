/*
 * Serves pre-built fragments by index for a ViewPager, taking page titles from a parallel list,
 * and inflates a custom tab view per title. It keeps the caller's lists rather than building its
 * own.
 */
package com.obtania.f2.message.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obtania.f2.FApplication;
import com.obtania.f2.R;

import java.util.ArrayList;
import java.util.List;

public class MessagePageAdapter extends FragmentPagerAdapter {
    List<String> tabTitles;
    /**
     * The empty list created here is replaced by the constructor argument.
     */
    List<Fragment>  fragments=new ArrayList<>();
    public MessagePageAdapter(FragmentManager fm, List<String> tabTitles, List<Fragment>  fragments) {
        super(fm);
        this.tabTitles = tabTitles;
        this.fragments=fragments;
    }

    /**
     * 设置自定义View
     */
    public View getTabView(int position) {
        // Inflated with the application instance and no parent, so the caller attaches it, for
        // example as a tab's custom view.
        View view = LayoutInflater.from(FApplication.getInstance()).inflate(R.layout.view_custom_tab, null);
        TextView tv = view.findViewById(R.id.tab_title);
        tv.setText(tabTitles.get(position));
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so tabTitles needs at least that many entries for
        // getPageTitle and getTabView.
        return fragments != null ? fragments.size() : 0;
    }
}
