package com.obtania.f2.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Picture helpers.
 */
public class ImgUtils {
    private static final String TAG = "ImgUtils";

    /**
     * Saves the bitmap as a JPEG in Pictures/F2 and registers it with the media store, so the
     * gallery shows it. True when the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "F2");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            FLog.e(TAG, "can't create " + dir);
            return false;
        }
        File file = new File(dir, "F2_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                file.delete();
                return false;
            }
        } catch (Exception e) {
            FLog.e(TAG, e, "save " + file + " failed");
            file.delete();
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            // the file is saved; the gallery finds it at its next scan
            FLog.w(TAG, "media store insert failed: " + e);
        }
        return true;
    }
}
