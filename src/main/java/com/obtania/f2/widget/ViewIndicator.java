/*
 * Builds one dot view per page, each with its own oval GradientDrawable as background.
 * setIndicatorViewNum rebuilds all the dots. setCurrentIndex recolours them in place, without new
 * views.
 */
package com.obtania.f2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per banner page; the dot of the current page is white, the others grey.
 */
public class ViewIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_GAP_DP = 4;
    private static final int COLOR_CURRENT = Color.WHITE;
    /**
     * White at roughly half opacity.
     */
    private static final int COLOR_OTHER = Color.parseColor("#80FFFFFF");

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows count dots, the first one current.
     */
    public void setIndicatorViewNum(int count) {
        removeAllViews();
        // Dot size and gap are converted from dp with the current density.
        int size = dp(DOT_SIZE_DP);
        int gap = dp(DOT_GAP_DP);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half the gap goes on each side, so neighbouring dots sit one full gap apart. At
            // density 2, 4 dp gives 8 px: 4 px per side, 8 px between dots.
            params.leftMargin = gap / 2;
            params.rightMargin = gap / 2;
            // Each dot needs its own drawable, so setColor in setCurrentIndex changes only that
            // one dot.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot, params);
        }
        // With a count of 0 there are no children, so this call is ignored and the row stays
        // empty.
        setCurrentIndex(0);
    }

    /**
     * Indexes outside the dots are ignored.
     */
    public void setCurrentIndex(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only while every child is a dot built in setIndicatorViewNum.
            GradientDrawable shape = (GradientDrawable) getChildAt(i).getBackground();
            shape.setColor(i == index ? COLOR_CURRENT : COLOR_OTHER);
        }
    }

    private int dp(int dp) {
        // The cast truncates: 6 dp at density 1.5 is exactly 9 px, but any fraction is dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
