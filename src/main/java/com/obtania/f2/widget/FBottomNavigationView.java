package com.obtania.f2.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtania.f2.BaseFragment;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.activity.LoginActivity;
import com.obtania.f2.fragment.FollowFragment;
import com.obtania.f2.fragment.HomeFragment;
import com.obtania.f2.fragment.MeFragment;
import com.obtania.f2.message.MessageFragment;
import com.obtania.f2.utils.LoginHelper;

/**
 * The main screen's bottom tabs: 0 home, 1 follow, 2 me, 3 messages (the tab a push opens). It
 * also swaps the four tab fragments in the activity's R.id.main_fragment_container: each is added
 * the first time it is shown, then hidden and shown again. The me tab needs a signed-in user: a
 * signed-out tap opens the login screen and leaves the tabs as they were. Tapping the tab
 * already shown asks its fragment to refresh.
 */
public class FBottomNavigationView extends LinearLayout implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_FOLLOW = 1;
    public static final int TAB_ME = 2;
    public static final int TAB_MESSAGE = 3;
    private static final int TAB_COUNT = 4;
    private static final String FRAGMENT_TAG = "main_tab_";
    /**
     * Unread counts above this show as "99+".
     */
    private static final long MAX_UNREAD_SHOWN = 99;

    private final TextView[] mTabViews = new TextView[TAB_COUNT];
    private final Fragment[] mFragments = new Fragment[TAB_COUNT];
    private final boolean[] mAdded = new boolean[TAB_COUNT];
    private TextView mUnreadView;
    private FragmentManager mFragmentManager;
    /**
     * The tab the user is on, as recorded by setOldIndex.
     */
    private int mOldIndex;

    public FBottomNavigationView(Context context) {
        this(context, null);
    }

    public FBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_bottom_navigation, this);
        mTabViews[TAB_HOME] = findViewById(R.id.bottom_nav_home);
        mTabViews[TAB_FOLLOW] = findViewById(R.id.bottom_nav_follow);
        mTabViews[TAB_ME] = findViewById(R.id.bottom_nav_me);
        mTabViews[TAB_MESSAGE] = findViewById(R.id.bottom_nav_message);
        mUnreadView = findViewById(R.id.bottom_nav_unread);
        for (int i = 0; i < TAB_COUNT; i++) {
            mTabViews[i].setTag(i);
            mTabViews[i].setOnClickListener(this);
        }
        changeUi(TAB_HOME);
    }

    /**
     * Creates the tab fragments, or takes back the ones the fragment manager restored.
     */
    public void initFragments(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment restored = fragmentManager.findFragmentByTag(FRAGMENT_TAG + i);
            mAdded[i] = restored != null;
            mFragments[i] = restored != null ? restored : newFragment(i);
        }
    }

    private static Fragment newFragment(int index) {
        switch (index) {
            case TAB_FOLLOW:
                return FollowFragment.newInstance();
            case TAB_ME:
                return new MeFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Shows the fragment of the tab and hides the others, and marks the tab.
     */
    public void changeFragment(int index) {
        if (mFragmentManager == null || index < 0 || index >= TAB_COUNT) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i != index && mAdded[i]) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mAdded[index]) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.main_fragment_container, mFragments[index], FRAGMENT_TAG + index);
            mAdded[index] = true;
        }
        transaction.commitAllowingStateLoss();
        changeUi(index);
    }

    public void setOldIndex(int index) {
        mOldIndex = index;
    }

    /**
     * Marks the tab as the selected one.
     */
    public void changeUi(int index) {
        int selected = ContextCompat.getColor(getContext(), R.color.bottom_bar_select);
        int normal = ContextCompat.getColor(getContext(), R.color.text_gray);
        for (int i = 0; i < TAB_COUNT; i++) {
            mTabViews[i].setSelected(i == index);
            mTabViews[i].setTextColor(i == index ? selected : normal);
            mTabViews[i].getPaint().setFakeBoldText(i == index);
            mTabViews[i].invalidate();
        }
    }

    /**
     * The badge on the messages tab; 0 or less hides it.
     */
    public void setUnread_num(long num) {
        if (num <= 0) {
            mUnreadView.setVisibility(GONE);
        } else {
            mUnreadView.setText(num > MAX_UNREAD_SHOWN ? MAX_UNREAD_SHOWN + "+" : String.valueOf(num));
            mUnreadView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index == mOldIndex) {
            if (mFragments[index] instanceof BaseFragment && mFragments[index].getView() != null) {
                ((BaseFragment) mFragments[index]).refresh();
            }
            return;
        }
        if (index == TAB_ME && !isSignedIn()) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        changeFragment(index);
        setOldIndex(index);
    }

    private static boolean isSignedIn() {
        return LoginHelper.isLogin() && FApplication.getInstance().getUserInfo() != null;
    }
}
