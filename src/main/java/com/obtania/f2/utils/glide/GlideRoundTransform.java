/*
 * A Glide bitmap transformation that turns the radius from dp into pixels once, at construction,
 * and then center-crops and rounds each bitmap it is given. Equality, the hash and the disk-cache
 * key all depend on the class name and that pixel radius alone. Two instances with the same pixel
 * radius therefore share Glide's cached results.
 */
package com.obtania.f2.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to fill its view and rounds its corners by the given radius in dp (0 gives
 * square corners).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final int radiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context.getResources(), radiusDp);
    }

    public GlideRoundTransform(int radiusDp) {
        // Uses the system resources' display density, so this constructor needs no Context.
        this(Resources.getSystem(), radiusDp);
    }

    private GlideRoundTransform(Resources res, int radiusDp) {
        // The radius is rounded to whole pixels. For example, 8 dp at density 2.75 gives 22 px.
        this.radiusPx = Math.round(radiusDp * res.getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A radius of 0 px or less skips rounding and returns the plain crop.
        return radiusPx > 0 ? TransformationUtils.roundedCorners(pool, cropped, radiusPx) : cropped;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(UTF8));
        // Writes the radius as four big-endian bytes after the class name. Different radii then
        // get different cache entries, which matches the fields compared in equals and hashCode.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
