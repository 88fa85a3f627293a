/*
 * Shows a sheet of buttons that slides up from the bottom of the screen. Builder packs every
 * setting into the fragment's argument Bundle, and onCreateDialog builds the panel from that
 * Bundle alone. The listener is handed over as a plain field, not in the Bundle. Each button's tag
 * holds its index, which onClick reads. mIsCancel is the one state that onClick shares with
 * onDismiss, which reports it.
 */
package com.obtania.f2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of buttons at the bottom of the screen: the other buttons in order, then the cancel
 * button. A tap on another button reports its index and closes the sheet; cancel, back, or (when
 * allowed) a touch outside close it as cancelled. onDismiss always follows, with isCancel.
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {
    /**
     * Also the fragment tag that Builder.show adds the sheet under.
     */
    private static final String TAG = "ActionSheet";
    /**
     * These keys name the argument Bundle entries; fragment arguments are restored when the
     * activity is recreated, unlike fields.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final String ARG_OTHER_FIRST_COLOR = "other_first_color";
    private static final String ARG_HAS_OTHER_FIRST_COLOR = "has_other_first_color";
    /**
     * Button indexes run from 0 up, so -1 cannot clash with any of them.
     */
    private static final int CANCEL_BUTTON_ID = -1;

    private ActionSheetListener mListener;
    /**
     * Starts true, so back, a touch outside or the cancel button all report a cancel; only another
     * button's tap sets it false.
     */
    private boolean mIsCancel = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are null for a sheet made without the Builder; the defaults then give no other
        // buttons, the default cancel title and touch-outside cancelling.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createPanel(args));
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window, bottom gravity and full-width layout make the panel sit
            // across the whole bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createPanel(Bundle args) {
        Context context = getActivity();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the 1-pixel bottom margins between the white buttons as
        // dividers, and through the 8 dp gap above cancel.
        panel.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                TextView button = createButton(context, titles[i], i);
                // The flag is needed because a colour of 0 is a valid colour, so the int alone
                // cannot tell whether one was set.
                if (i == 0 && args.getBoolean(ARG_HAS_OTHER_FIRST_COLOR)) {
                    button.setTextColor(args.getInt(ARG_OTHER_FIRST_COLOR));
                }
                panel.addView(button);
            }
        }
        TextView cancel = createButton(context, args.getString(ARG_CANCEL_TITLE, "取消"), CANCEL_BUTTON_ID);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(context, 8);
        panel.addView(cancel);
        return panel;
    }

    private TextView createButton(Context context, String title, int index) {
        TextView button = new TextView(context);
        button.setText(title);
        // onClick reads this index back; the cancel button gets -1.
        button.setTag(index);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        // One raw pixel, not dp, so the dividers stay one pixel thick at any density.
        params.bottomMargin = 1;
        button.setLayoutParams(params);
        return button;
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels with the screen density and cuts off the fraction, so 50 dp at
        // density 1.5 gives 75 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // mIsCancel is set before dismissing, so onDismiss reports the right value whether it runs
        // before or after the listener call below.
        mIsCancel = index == CANCEL_BUTTON_ID;
        dismissAllowingStateLoss();
        ActionSheetListener listener = getListener();
        // A cancel tap calls nothing here; the listener learns of it only through onDismiss.
        if (!mIsCancel && listener != null) {
            listener.onOtherButtonClick(this, index);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The super call removes the fragment; the listener hears of the dismiss only after that.
        super.onDismiss(dialog);
        ActionSheetListener listener = getListener();
        if (listener != null) {
            listener.onDismiss(this, mIsCancel);
        }
    }

    /**
     * After the activity was recreated the builder's listener is gone; an activity that is a
     * listener itself takes its place.
     */
    private ActionSheetListener getListener() {
        if (mListener == null && getActivity() instanceof ActionSheetListener) {
            mListener = (ActionSheetListener) getActivity();
        }
        return mListener;
    }

    public static class Builder {
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside = true;
        private boolean mHasOtherFirstButtonTextColor;
        private int mOtherFirstButtonTextColor;
        private ActionSheetListener mListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setOtherFirstButtonTextColor(int color) {
            mHasOtherFirstButtonTextColor = true;
            mOtherFirstButtonTextColor = color;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Every setting goes into arguments so the sheet can rebuild itself after recreation; a
         * missing cancel title falls back to the default here as well.
         */
        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle != null ? mCancelButtonTitle : "取消");
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            args.putBoolean(ARG_HAS_OTHER_FIRST_COLOR, mHasOtherFirstButtonTextColor);
            args.putInt(ARG_OTHER_FIRST_COLOR, mOtherFirstButtonTextColor);
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(args);
            // Only the listener skips the Bundle, so it is lost on recreation; getListener then
            // falls back to the activity.
            sheet.mListener = mListener;
            sheet.show(mFragmentManager, TAG);
            return sheet;
        }
    }
}
