// Stand-in for pickerview's TimePickerView: a bottom dialog of NumberPicker date wheels above the app's own layout.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mCurrent;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final FrameLayout mRoot;
    private final LinearLayout mContainer;
    private View mCustomView;
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : dayOf(1900, 0, 1);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : dayOf(2100, 11, 31);
        mCurrent = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();

        mRoot = new FrameLayout(options.context);
        mContainer = new LinearLayout(options.context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(options.bgColor);
        mContainer.setClickable(true);
        mRoot.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            // Months are 0-based in Calendar and shown 1-based.
            final int shown = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            final String label = i < options.labels.length && options.labels[i] != null ? options.labels[i] : "";
            // Wheels are platform NumberPickers in this stub, where pickerview draws its own
            // WheelView, so a test turns them through NumberPicker values.
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(value -> (value + shown) + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i] = wheel;
        }
        mContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWheels();

        if (options.layoutRes != 0) {
            mCustomView = LayoutInflater.from(options.context).inflate(options.layoutRes, mContainer, false);
            mContainer.addView(mCustomView);
            if (options.customListener != null) {
                options.customListener.customLayout(mCustomView);
            }
        }

        if (options.isDialog) {
            mDialog = new Dialog(options.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRoot);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // Shown over the activity's content; a tap on the dimmed part closes it.
            mRoot.setBackgroundColor(0x60000000);
            mRoot.setOnClickListener(v -> dismiss());
        }
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keeps the day inside the new month (31 Jan -> Feb stays in Feb).
            int day = mCurrent.get(Calendar.DAY_OF_MONTH);
            mCurrent.set(Calendar.DAY_OF_MONTH, 1);
            mCurrent.set(field, value);
            mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mCurrent.set(field, value);
        }
        clamp();
        refreshWheels();
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(mCurrent.getTime());
        }
    }

    private void clamp() {
        if (mCurrent.before(mStart)) {
            mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mCurrent.after(mEnd)) {
            mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /** Each wheel spans its field's range, narrowed to the range's bounds while the wheels before it sit on them. */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = mCurrent.get(field);
            if (mWheels[i] != null) {
                int min = atStart ? mStart.get(field) : mCurrent.getActualMinimum(field);
                int max = atEnd ? mEnd.get(field) : mCurrent.getActualMaximum(field);
                if (min > mWheels[i].getMaxValue()) {
                    mWheels[i].setMaxValue(max);
                    mWheels[i].setMinValue(min);
                } else {
                    mWheels[i].setMinValue(min);
                    mWheels[i].setMaxValue(max);
                }
                mWheels[i].setValue(value);
                mWheels[i].setWrapSelectorWheel(false);
            }
            atStart = atStart && value == mStart.get(field);
            atEnd = atEnd && value == mEnd.get(field);
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mRoot.getParent() == null && mOptions.context instanceof Activity) {
            // Outside dialog mode this stub adds the picker to the activity's content view,
            // whereas pickerview adds it to the window's decor view.
            ViewGroup content = ((Activity) mOptions.context).findViewById(android.R.id.content);
            content.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    /** Hands the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            // The view handed over is the app's layout, or the wheel panel when there is none;
            // pickerview passes the view given to show(View), which is null after a plain show().
            mOptions.timeSelectListener.onTimeSelect(mCurrent.getTime(), mCustomView != null ? mCustomView : mContainer);
        }
    }

    /** Null unless built with isDialog(true). */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The panel holding the wheels and the app's layout; it sits in a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
