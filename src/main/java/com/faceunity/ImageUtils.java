/*
 * Static helpers that prepare photos and write files under one base directory. FILEPATH_BASE
 * starts as a public external-storage folder, and initFilePathBase swaps it for the app's own
 * external files folder, so that call should come before any save. A photo is decoded, optionally
 * rotated by an angle (getExifRotation reads one from EXIF), scaled to about 640,000 pixels, then
 * written as a JPEG by saveBitmapToFile, whose File is returned. Failures are printed and become a
 * null or default result rather than being thrown; isDebug only adds log lines.
 */
package com.faceunity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImageUtils {

    private final static String TAG = "ImageUtils";

    /**
     * Default base that ends in a separator, so names can be appended directly; it is not created
     * here.
     */
    static String FILEPATH_BASE = Environment.getExternalStoragePublicDirectory("") + File.separator + "FaceUnity" + File.separator + "FUAvatarGen" + File.separator;

    /**
     * Mirrors FILEPATH_BASE; initFilePathBase updates both together.
     */
    static String APP_FILE_PATH_BASE = FILEPATH_BASE;

    static boolean isDebug = false;

    /**
     * With a null context, both bases keep their public-storage default. Otherwise the
     * app-specific folder is created if needed, and both bases point to it with a trailing slash.
     */
    static void initFilePathBase(Context context) {
        if (context == null) return;
        File files_dir = context.getExternalFilesDir("FUAvatarGen");
        if (!files_dir.exists()) files_dir.mkdirs();
        FILEPATH_BASE = files_dir.getAbsolutePath() + "/";
        APP_FILE_PATH_BASE = FILEPATH_BASE;
    }


    /**
     * Returns null when opening or writing fails; errors are printed.
     */
    public static String saveDataToFile(String prefix, String suffix, byte[] data) {
        // An existing file with the same name is overwritten; for example, prefix "head" and
        // suffix "bin" write FILEPATH_BASE + "head.bin".
        if(isDebug) {
            Log.e(TAG, "saveDataToFile " + prefix + " " + suffix);
        }
        String path = FILEPATH_BASE + prefix + "." + suffix;
        File myCaptureFile = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            fos.write(data);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed even after a failed write. A close error is only printed and
            // does not change the returned path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Decodes the whole file at full size, scales it with compressPhotoBitmap and recycles the
     * decoded source. Any exception, including a file that does not decode, gives null.
     */
    static File compressPhotoFile(File photo_file) {
        File ret = null;
        try {
            if(isDebug) {
                Log.e(TAG, "compressPhotoFile " + photo_file + " " + photo_file.getCanonicalPath());
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap src_bitmap = BitmapFactory.decodeFile(photo_file.getCanonicalPath(),options);
            ret = compressPhotoBitmap(src_bitmap);
            src_bitmap.recycle();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return ret;
    }

    /**
     * Without compression, the file is decoded as is. With compression, only the bounds are read
     * first, to pick a sample size aimed at about 640,000 pixels.
     */
    static Bitmap getBitmapFromPhotoFile(File photo_file, boolean needCompress) {
        try {
            if(!needCompress) {
                return BitmapFactory.decodeFile(photo_file.getCanonicalPath());
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; the
            // flag is cleared before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo_file.getCanonicalPath(),options);
            int w = options.outWidth;
            int h = options.outHeight;
            int dst_pixels = 640 * 1000;
            int src_pixels = w * h;
            float scale = (float) dst_pixels / src_pixels;
            double scale_sqrt = Math.sqrt(scale);
            int new_w = (int)((int)(w * scale_sqrt + 0.5) / 4.0f * 4.0f);

            options.inJustDecodeBounds = false;
            // This is the integer ratio of the old width to the target width. For 4000x3000, new_w
            // is 924 and 4000/924 = 4, which decodes about 1000x750. An image already smaller
            // gives 0, and BitmapFactory treats any value up to 1 as 1.
            options.inSampleSize = w / new_w;
            return BitmapFactory.decodeFile(photo_file.getCanonicalPath(),options);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Scales the bitmap so its area is about 640,000 pixels at the same aspect ratio, saves it
     * with saveBitmapToFile and recycles the scaled copy. The caller keeps ownership of
     * src_bitmap. Because the scale is not capped at 1, small images are enlarged.
     */
    static File compressPhotoBitmap(Bitmap src_bitmap) {
        Log.e(TAG, "photo compress");
        File ret = null;
        try {
            int w = src_bitmap.getWidth();
            int h = src_bitmap.getHeight();
            if(isDebug) {
                Log.e(TAG, "compressPhotoFile from w " + w + " h " + h);
            }

            int dst_pixels = 640 * 1000;
            int src_pixels = w * h;

            // The area ratio's square root scales each side. For 4000x3000: 640000/12000000 ≈
            // 0.0533, root ≈ 0.2309, giving 924x693.
            float scale = (float) dst_pixels / src_pixels;
            double scale_sqrt = Math.sqrt(scale);
            int new_w = (int)((int)(w * scale_sqrt + 0.5) / 4.0f * 4.0f);
            int new_h = (int)((int)(h * scale_sqrt + 0.5) / 4.0f * 4.0f);

            String photo_picture_path_ret = FILEPATH_BASE + getCurrentDate() + '_' + System.currentTimeMillis() + ".jpg";
            Bitmap bitmap = Bitmap.createScaledBitmap(src_bitmap,new_w,new_h,true);

            // The written file's name comes from saveBitmapToFile, not from the path built above.
            ret = saveBitmapToFile(bitmap);
            bitmap.recycle();
            if (isDebug) {
                Log.e(TAG, "compressPhotoFile " + photo_picture_path_ret +
                        "file lenth" + ret.length() +" scale " + scale_sqrt + " new_w " + new_w + " new_h " + new_h);

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes JPEG at quality 90 under a timestamped tmp_ name. Null is returned if opening or
     * writing fails.
     */
    static File saveBitmapToFile(Bitmap bitmap) {
        File myCaptureFile = null;
        FileOutputStream fos = null;
        try {
            String path = FILEPATH_BASE + File.separator + "tmp_" + getCurrentDate() + '_' + System.currentTimeMillis() + ".jpg";
            myCaptureFile = new File(path);
            fos = new FileOutputStream(myCaptureFile);
            // The file already exists once the stream opens, so a failed compress leaves it on
            // disk while null is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                myCaptureFile = null;
            }

            fos.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
            myCaptureFile = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return myCaptureFile;
    }


    /**
     * Decodes at full size, rotates and saves a new tmp_ JPEG, leaving the original file
     * untouched; degree 0 still re-encodes a copy.
     */
    static File rotatePhotoFile(File photo_file, int degree) { // 支持旋转一定角度的bitmap
        File ret = null;
        try {
            String path = photo_file.getAbsolutePath();
            Bitmap pa = BitmapFactory.decodeFile(path);
            Bitmap rotateBitmap =  rotateBitmap(pa, degree);
            ret = saveBitmapToFile(rotateBitmap);
            // When degree is 0, rotateBitmap hands back the decoded bitmap itself, so that is what
            // gets recycled.
            rotateBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Bitmap.createBitmap fits the rotated result to its new bounds; for example, 90 degrees turns
     * 4000x3000 into 3000x4000. Zero returns the same instance, so recycling the result also
     * recycles the input.
     */
    static Bitmap rotateBitmap(Bitmap origin, int degrees) {
        if(degrees != 0) {
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix();
            matrix.preRotate(degrees);
            // 围绕原地进行旋转
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }
        return origin;
    }

    /**
     * Maps the three pure-rotation EXIF orientations to 90, 180 or 270. A missing tag, normal or
     * mirrored orientations, or an unreadable file all give 0.
     */
    static int getExifRotation(File photo_file) {
        int degrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(photo_file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,-1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        Log.e(TAG, "photo orientation " + degrees);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        Log.e(TAG, "photo orientation " + degrees);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        Log.e(TAG, "photo orientation " + degrees);
                        break;
                    default:
                        break;
                }
            } else {
                Log.e(TAG, "photo orientation -1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degrees;
    }


    static String getCurrentDate() {
        // A new formatter on each call means no SimpleDateFormat is shared between threads; the
        // default locale and time zone apply.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curdate = new Date(System.currentTimeMillis());
        return formatter.format(curdate);
    }
}
