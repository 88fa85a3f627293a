package com.obtania.f2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording bar: progress in ticks out of a maximum, drawn left to right, with a clapboard
 * point (a white mark) where each recorded segment began. Removing the last point also takes the
 * progress back to it, since that segment is gone.
 */
public class CameraProgressBar extends View {

    /**
     * Ticks between two long-scale marks (one second of 100 ms ticks).
     */
    private static final int SCALE_TICKS = 10;
    private static final int POINT_WIDTH_PX = 3;

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    private final Paint mPointPaint = new Paint();
    private final Paint mScalePaint = new Paint();
    private final List<Integer> mClapboardPoints = new ArrayList<>();
    private int mMaxProgress = 100;
    private int mProgress;
    private boolean mLongScale;

    public CameraProgressBar(Context context) {
        this(context, null);
    }

    public CameraProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.parseColor("#66000000"));
        mProgressPaint.setColor(Color.parseColor("#FF6633FF"));
        mPointPaint.setColor(Color.WHITE);
        mScalePaint.setColor(Color.parseColor("#99FFFFFF"));
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    /**
     * With a long scale, a mark is drawn along the bar at every second.
     */
    public void setLongScale(boolean longScale) {
        mLongScale = longScale;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
    }

    /**
     * Marks the current progress as the start of a new segment.
     */
    public void addClapboardPoint() {
        mClapboardPoints.add(mProgress);
        invalidate();
    }

    public void removeLastClapboardPoint() {
        if (mClapboardPoints.isEmpty()) {
            return;
        }
        mProgress = mClapboardPoints.remove(mClapboardPoints.size() - 1);
        invalidate();
    }

    public void clearClapboardPoint() {
        mClapboardPoints.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, mBackgroundPaint);
        canvas.drawRect(0, 0, xOf(mProgress), height, mProgressPaint);
        if (mLongScale) {
            for (int tick = SCALE_TICKS; tick < mMaxProgress; tick += SCALE_TICKS) {
                float x = xOf(tick);
                canvas.drawRect(x, height / 2f, x + 1, height, mScalePaint);
            }
        }
        for (int point : mClapboardPoints) {
            if (point <= 0) {
                continue;
            }
            float x = xOf(point);
            canvas.drawRect(x - POINT_WIDTH_PX, 0, x, height, mPointPaint);
        }
    }

    private float xOf(int progress) {
        return getWidth() * (float) progress / mMaxProgress;
    }
}
