/*
 * Adapts the image picker's loader interface to Glide, loading each picture from a local file path
 * with a center crop.
 */
package com.obtania.f2.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.obtania.f2.FApplication;

import java.io.File;

/**
 * The image picker's loader: shows local pictures through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().centerCrop();
        // 0 means the picker leaves the size to the view
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, so clearing does not depend on the activity the picker is
        // in.
        Glide.get(FApplication.getContext()).clearMemory();
    }
}
