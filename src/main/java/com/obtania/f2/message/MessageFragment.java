/*
 * Hosts two tabs, chat and contacts, as child fragments in a ViewPager tied to a TabLayout with
 * custom tab views. onCreateView inflates the root view once and reuses it, then runs findViews,
 * initDatas and initViews in that order, because initViews needs both the views and the titles.
 * The child fragments are kept in fields, so a rebuilt view reuses the same instances. Selection
 * is marked by a bold title and a visible indicator, toggled in the tab listener methods. When
 * this fragment is shown again, both children are told through changeToMessageFragment().
 */
package com.obtania.f2.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.R;
import com.obtania.f2.message.adapters.MessagePageAdapter;
import com.obtania.f2.message.ui.ConversationFragment;
import com.obtania.f2.message.ui.MessageFollowFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Root view cached across onCreateView calls, so the layout is inflated only on the first
     * call.
     */
    private View view;
    private TabLayout mTabLayout;
    private ViewPager viewPager;

    /**
     * Tab titles; index i names the page at index i of mFragments.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private MessagePageAdapter mAdapter;

    private ConversationFragment mConversationFragment;
    private MessageFollowFragment mMessageFollowFragment;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_message, container, false);
        }
        // findViews must run first because initViews reads mTabLayout and viewPager.
        findViews();
        initDatas();
        initViews();
        return view;
    }

    private void initDatas() {
        // Clearing first keeps the list at exactly two titles when the view is created again.
        mDatas.clear();
        mDatas.add("聊天");
        mDatas.add("联系人");
    }

    private void findViews() {
        mTabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void initViews() {

        if (mConversationFragment == null) {
            mConversationFragment = new ConversationFragment();
        }
        if (mMessageFollowFragment == null) {
            mMessageFollowFragment = new MessageFollowFragment();
        }

        // Cleared and refilled so the list always holds the same two cached fragments in the same
        // order.
        mFragments.clear();
        mFragments.add(mConversationFragment);
        mFragments.add(mMessageFollowFragment);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new MessagePageAdapter(getChildFragmentManager(), mDatas, mFragments);
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // after it.
        mTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(mAdapter.getTabView(i));
            // The first tab starts with its indicator visible and every other tab starts with it
            // hidden.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
            } else {
                tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
            }
        }
        // Removing before adding keeps a repeated onCreateView from registering this listener
        // twice.
        mTabLayout.removeOnTabSelectedListener(this);
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's page.
        viewPager.setCurrentItem(tab.getPosition());
        TextView tabtitle = tab.getCustomView().findViewById(R.id.tab_title);
        // Fake bold marks the selected title; onTabUnselected switches it back off.
        tabtitle.getPaint().setFakeBoldText(true);
        tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabtitle = tab.getCustomView().findViewById(R.id.tab_title);
        tabtitle.getPaint().setFakeBoldText(false);
        tab.getCustomView().findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            if (mConversationFragment != null) {
                mConversationFragment.changeToMessageFragment();
            }
            if (mMessageFollowFragment != null) {
                mMessageFollowFragment.changeToMessageFragment();
            }
        }
    }
}
