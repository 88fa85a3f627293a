/*
 * Wraps a PopupWindow whose settings are collected by PopupWindowBuilder and applied once, in
 * create. showAtLocation first darkens the hosting activity's window if asked, then shows the
 * popup. The PopupWindow's own dismiss listener restores that window and then calls the caller's
 * listener. So the dimming is undone however the popup closes: an outside touch, back, or
 * dissmiss. mDimmedWindow is the state shared between darkening and restoring.
 */
package com.obtania.f2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with PopupWindowBuilder. With the background dark option, the window of the
 * activity it is shown over is dimmed to the given alpha while it is up.
 */
public class CustomPopWindow {

    /**
     * Alpha of the activity behind the popup when darkening and no other value was given.
     */
    private static final float DEFAULT_BG_DARK_ALPHA = 0.7f;

    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;
    private final float mBgDarkAlpha;
    private final PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * The window darkened by the last show, or null when nothing is dimmed. restoreBackground
     * clears it, so a second restore does nothing.
     */
    private Window mDimmedWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mBackgroundDark = builder.mBackgroundDark;
        mBgDarkAlpha = builder.mBgDarkAlpha;
        mOnDismissListener = builder.mOnDismissListener;
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight);
        // Zero means no style was set, and the PopupWindow keeps its default animation.
        if (builder.mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        mPopupWindow.setFocusable(builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // Restoring comes first, so the activity is back to full alpha before the caller's
        // listener runs.
        mPopupWindow.setOnDismissListener(() -> {
            restoreBackground();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The activity is dimmed before the popup appears, so both change together.
        if (mBackgroundDark) {
            darkenBackground(parent);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Closes the popup; does nothing when it is not showing.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    private void darkenBackground(View parent) {
        Activity activity = findActivity(parent.getContext());
        // With no activity anywhere in the context chain, nothing is dimmed, but the popup is
        // still shown.
        if (activity == null) {
            return;
        }
        mDimmedWindow = activity.getWindow();
        WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
        // The builder's alpha goes straight into the window with no range check. By default this
        // is 0.7.
        params.alpha = mBgDarkAlpha;
        mDimmedWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDimmedWindow.setAttributes(params);
    }

    private void restoreBackground() {
        if (mDimmedWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
        params.alpha = 1f;
        mDimmedWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDimmedWindow.setAttributes(params);
        mDimmedWindow = null;
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity turns up. It returns null once a context is no
        // longer a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class PopupWindowBuilder {
        private View mContentView;
        /**
         * Without a call to size, the popup wraps its content in both directions.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimationStyle;
        private boolean mBackgroundDark;
        private float mBgDarkAlpha = DEFAULT_BG_DARK_ALPHA;
        /**
         * Focusable and outside-touchable are on unless turned off here.
         */
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private PopupWindow.OnDismissListener mOnDismissListener;

        /**
         * The popup takes its context from the content view set with setView.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        /**
         * Takes effect only together with enableBackgroundDark(true).
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        /**
         * Every call builds a separate CustomPopWindow with a new PopupWindow.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
