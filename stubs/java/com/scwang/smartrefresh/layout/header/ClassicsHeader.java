// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a text header that shows the pull/refresh state and the last update time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    private TextView mTitleText;
    // The app recolours this one by reflection, under this name.
    private TextView mLastUpdateText;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setTextColor(0xff666666);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(0xff999999);
        mLastUpdateText.setVisibility(GONE);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onPulling(false);
    }

    /** While the user drags: tells whether letting go now would refresh. */
    public void onPulling(boolean releaseToRefresh) {
        mTitleText.setText(releaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        mTitleText.setText("正在刷新...");
    }

    /**
     * This stub takes no success flag and always shows the success text, while the library's
     * header can also show a failure text when a refresh did not succeed.
     */
    public void onFinish() {
        mTitleText.setText("刷新完成");
        mLastUpdateText.setText(mFormat.format(new Date()));
        mLastUpdateText.setVisibility(VISIBLE);
    }
}
