// Stand-in for ImmersionBar (barlibrary 2.x): lays content under a coloured status bar, sets the dark font, pushes title bars below it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    // Title bars that already got the status bar's height as margin, so a second init() doesn't add it twice.
    private static final Map<View, Boolean> sMarginApplied = new WeakHashMap<>();
    // Settings per activity or fragment, so what an earlier with(..).init() set (the base activity's dark font)
    // stays for a later one, until destroy(). They hold no views, so the weak keys can go.
    private static final Map<Object, Params> sParams = new WeakHashMap<>();

    private final Object mOwner;
    private final Activity mActivity;
    private final Params mParams;
    private View mTitleBar;

    private static final class Params {
        int statusBarColor = Color.TRANSPARENT;
        boolean darkFont;
    }

    private ImmersionBar(Object owner, Activity activity) {
        mOwner = owner;
        mActivity = activity;
        Params params = sParams.get(owner);
        if (params == null) {
            params = new Params();
            sParams.put(owner, params);
        }
        mParams = params;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment, fragment.getActivity());
    }

    /** colorRes is a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        mParams.statusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mParams.darkFont = darkFont;
        return this;
    }

    /** The view gets the status bar's height added to its top margin, as the content now starts under the bar. */
    public ImmersionBar titleBarMarginTop(View titleBar) {
        mTitleBar = titleBar;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mParams.statusBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = mParams.darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (mTitleBar != null && !sMarginApplied.containsKey(mTitleBar)
                && mTitleBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
            lp.topMargin += statusBarHeight();
            mTitleBar.setLayoutParams(lp);
            sMarginApplied.put(mTitleBar, Boolean.TRUE);
        }
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Forgets this owner's settings; the window keeps what init() applied. */
    public void destroy() {
        sParams.remove(mOwner);
    }
}
