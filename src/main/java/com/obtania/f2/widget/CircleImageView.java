/*
 * Clips the image to a circle and can draw a ring over its edge. onDraw rebuilds the clip path
 * from the current size on every draw, so a resize needs no extra call. The border paint lives for
 * the whole view, and setBorderColor only changes its colour and redraws.
 */
package com.obtania.f2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An ImageView cut to the largest circle that fits it, with a ring of the border colour around the
 * edge (transparent, so unseen, until setBorderColor).
 */
public class CircleImageView extends ImageView {

    private static final int BORDER_WIDTH_DP = 2;

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The 2 dp stroke is turned into pixels once, here, with the display density at
        // construction.
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                BORDER_WIDTH_DP, context.getResources().getDisplayMetrics()));
        mBorderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle is centred and as wide as the shorter side. For a 100x60 view the radius is
        // 30, centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is undone before the ring is drawn, so it affects only the image and never the
        // border.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A fully transparent border is skipped rather than drawn invisibly.
        if (Color.alpha(mBorderPaint.getColor()) != 0) {
            // A stroke is centred on its path, so the circle is pulled in by half the stroke. With
            // a 6 px stroke and radius 30, the ring is drawn at radius 27 and its outer edge lands
            // on 30.
            float inset = mBorderPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(cx, cy, radius - inset, mBorderPaint);
        }
    }
}
