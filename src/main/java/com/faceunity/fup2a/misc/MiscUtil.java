package com.faceunity.fup2a.misc;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.obtania.f2.FApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File, bitmap and log helpers of the avatar maker. Its files go under filePath, in the app's own
 * storage.
 */
public class MiscUtil {

    /**
     * Folder of the avatar maker's files, ending with a separator.
     */
    public static String filePath = avatarDir();

    /**
     * Photos above this many pixels are decoded smaller.
     */
    private static final int MAX_PIXELS = 640 * 1000;
    /**
     * Longer side of a thumbnail, in pixels.
     */
    private static final int THUMBNAIL_SIZE = 200;

    private MiscUtil() {
    }

    private static String avatarDir() {
        Context context = FApplication.getContext();
        File dir = context.getExternalFilesDir("FUAvatarGen");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "FUAvatarGen");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static void Logger(String tag, String msg, boolean isError) {
        if (isError) {
            Log.e(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Date and time down to the millisecond, usable in file names.
     */
    public static String getCurrentDateDetail() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * The file behind a file: or content: Uri. A content Uri without a file path is copied into
     * filePath first. Null when it cannot be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Logger("MiscUtil", "query " + uri + ": " + e, true);
        }
        File copy = new File(filePath + "photo_" + getCurrentDateDetail() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            Logger("MiscUtil", "copy " + uri + ": " + e, true);
            return null;
        }
    }

    /**
     * Decodes the photo; a big one is subsampled to about MAX_PIXELS. Null when it cannot be
     * decoded.
     */
    public static Bitmap getBitmapFromPhotoFile(File photoFile, boolean isBig) {
        String path = photoFile.getAbsolutePath();
        if (!isBig) {
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        long pixels = (long) options.outWidth * options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (pixels / ((long) options.inSampleSize * options.inSampleSize) > MAX_PIXELS) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Clockwise rotation the photo's EXIF orientation asks for: 0, 90, 180 or 270.
     */
    public static int getExifRotation(File photoFile) {
        try {
            ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Logger("MiscUtil", "exif " + photoFile + ": " + e, true);
            return 0;
        }
    }

    /**
     * The bitmap turned by degrees; the same bitmap when degrees is 0.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy whose longer side is THUMBNAIL_SIZE pixels, or the bitmap itself when it is already
     * that small.
     */
    public static Bitmap scaleBitmapToThumbNail(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= THUMBNAIL_SIZE) {
            return bitmap;
        }
        float scale = (float) THUMBNAIL_SIZE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    /**
     * Writes the bitmap as a JPEG under filePath and returns its path, or null when it cannot be
     * written. With recycle the bitmap is freed afterwards.
     */
    public static String saveBitmapToFile(Bitmap bitmap, boolean recycle) {
        String path = filePath + "tmp_" + getCurrentDateDetail() + ".jpg";
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(path)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            saved = false;
            Logger("MiscUtil", "save " + path + ": " + e, true);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return saved ? path : null;
    }

    /**
     * Writes the bytes to filePath/name.suffix and returns that path, or null when it cannot be
     * written.
     */
    public static String saveDataToFile(String name, String suffix, byte[] data) {
        String path = filePath + name + "." + suffix;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            Logger("MiscUtil", "save " + path + ": " + e, true);
            return null;
        }
        return path;
    }
}
