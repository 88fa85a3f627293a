/*
 * Builds the bar entirely in code: each constructor ends in the two-argument one, which adds three
 * children placed with RelativeLayout rules, all with the same padding. The public setters only
 * change those children: the title text, the back click, and the right-hand image's drawable,
 * click and visibility.
 */
package com.obtania.f2.message.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: a back button on the left, the title in the middle and an optional image button on the
 * right.
 */
public class TemplateTitle extends RelativeLayout {

    private final TextView mBack;
    private final TextView mTitle;
    private final ImageView mMoreImg;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        // attrs goes only to RelativeLayout; the bar reads no settings of its own from XML.
        super(context, attrs);
        // Converts 12 dp to pixels for the screen density; all three children share this value.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        mBack = new TextView(context);
        // The back label is fixed text, and no setter changes it.
        mBack.setText("返回");
        mBack.setTextColor(Color.BLACK);
        mBack.setGravity(Gravity.CENTER_VERTICAL);
        mBack.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Kept to one line and centered on the whole bar, not between the two side buttons.
        mTitle.setSingleLine(true);
        mTitle.setPadding(padding, padding, padding, padding);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        // Starts visible but has no drawable until setMoreImg, so at first it takes up only its
        // padding.
        mMoreImg = new ImageView(context);
        mMoreImg.setPadding(padding, padding, padding, padding);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        moreParams.addRule(CENTER_VERTICAL);
        addView(mMoreImg, moreParams);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setBackListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    /**
     * Shows the right-hand button with the given drawable.
     */
    public void setMoreImg(int resId) {
        mMoreImg.setImageResource(resId);
        // Visibility is set again here, so a button hidden with setMoreImgGone comes back when a
        // new drawable is given.
        mMoreImg.setVisibility(VISIBLE);
    }

    public void setMoreImgAction(View.OnClickListener listener) {
        mMoreImg.setOnClickListener(listener);
    }

    public void setMoreImgGone() {
        mMoreImg.setVisibility(GONE);
    }
}
