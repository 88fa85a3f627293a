/*
 * Inflates a menu resource into the caller's Menu, keeps its visible items as OptionMenu entries,
 * and puts them in an OptionMenuView row held by a wrap-content PopupWindow. show measures that
 * row and tries each side in mSites in order through place. It uses the first position that fits
 * inside the anchor's root view, or the first side's position when none fits.
 * setOnMenuClickListener wraps the caller's listener so that the popup closes before the click is
 * passed on.
 */
package com.obtania.f2.message.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A long-press menu built from a menu resource, shown in a popup next to the pressed view. A click
 * on an entry closes the popup and goes to the listener.
 */
public class PopupMenuView {

    /**
     * Sides of the anchor the popup may open on, in setSites.
     */
    private static final int SITE_TOP = 0;
    private static final int SITE_LEFT = 1;
    private static final int SITE_RIGHT = 2;
    private static final int SITE_BOTTOM = 3;

    private final PopupWindow mPopupWindow;
    private final OptionMenuView mMenuView;
    /**
     * By default the popup tries above the anchor first, then below it.
     */
    private int[] mSites = {SITE_TOP, SITE_BOTTOM};

    /**
     * The resource is inflated into menu and every visible item of menu is listed, so any item
     * already in it would show up too.
     */
    public PopupMenuView(Context context, int menuRes, Menu menu) {
        new MenuInflater(context).inflate(menuRes, menu);
        List<OptionMenu> menus = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, so the position handed to the click listener counts
            // visible entries only.
            if (menu.getItem(i).isVisible()) {
                menus.add(new OptionMenu(menu.getItem(i)));
            }
        }
        mMenuView = new OptionMenuView(context);
        mMenuView.setOptionMenus(menus);
        // The final true makes the popup focusable.
        mPopupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * The sides to try, in order; the first on which the popup fits on screen is used.
     */
    public void setSites(int... sites) {
        // Null or empty input keeps the previous order, so mSites is never empty and show always
        // has a position to use.
        if (sites != null && sites.length > 0) {
            mSites = sites;
        }
    }

    public void setOnMenuClickListener(final OptionMenuView.OnOptionMenuClickListener listener) {
        // Dismisses before forwarding, so the popup closes even when listener is null; the result
        // is the listener's, or false without one.
        mMenuView.setOnOptionMenuClickListener((position, menu, index) -> {
            dismiss();
            return listener != null && listener.onOptionMenuClick(position, menu, index);
        });
    }

    public OptionMenuView getMenuView() {
        return mMenuView;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void show(View anchor) {
        mMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mMenuView.getMeasuredWidth();
        int height = mMenuView.getMeasuredHeight();
        int[] location = new int[2];
        // Positions are worked out in the anchor's window coordinates and checked against the root
        // view's size.
        anchor.getLocationInWindow(location);
        View root = anchor.getRootView();
        int[] chosen = null;
        for (int site : mSites) {
            int[] xy = place(site, location, anchor, width, height);
            // The first side's position is kept as the fallback in case no side fits.
            if (chosen == null) {
                chosen = xy;
            }
            // A side fits only when the whole popup lies inside the root view. For example, an
            // anchor at y=20 with a 60 px tall popup gives y=-40 on top, which fails, so the
            // bottom side is tried next.
            if (xy[0] >= 0 && xy[1] >= 0 && xy[0] + width <= root.getWidth() && xy[1] + height <= root.getHeight()) {
                chosen = xy;
                break;
            }
        }
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, chosen[0], chosen[1]);
    }

    private static int[] place(int site, int[] location, View anchor, int width, int height) {
        // Centers the popup on the anchor along the other axis. For example, an anchor at x=100
        // that is 200 wide, with a popup 120 wide, gives centerX = 100 + 40 = 140.
        int centerX = location[0] + (anchor.getWidth() - width) / 2;
        int centerY = location[1] + (anchor.getHeight() - height) / 2;
        switch (site) {
            case SITE_LEFT:
                return new int[]{location[0] - width, centerY};
            case SITE_RIGHT:
                return new int[]{location[0] + anchor.getWidth(), centerY};
            case SITE_BOTTOM:
                return new int[]{centerX, location[1] + anchor.getHeight()};
            case SITE_TOP:
            default:
                // Any unknown side value falls through to the position above the anchor.
                return new int[]{centerX, location[1] - height};
        }
    }
}
