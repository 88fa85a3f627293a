package com.obtania.f2.publish.utils;

import android.content.Context;

import com.obtania.f2.FApplication;
import com.obtania.f2.utils.FLog;

import java.io.File;

/**
 * Where the recording screen keeps its segments, and the app's cache clean-up.
 */
public class PathUtils {

    private static final String TAG = "PathUtils";
    private static final String RECORD_DIR = "Record";

    private PathUtils() {
    }

    /**
     * A new, unused .mp4 path for the next recorded segment, under the app's own files; null when
     * the folder cannot be made.
     */
    public static String getRecordVideoPath() {
        File dir = getRecordDir();
        if (!dir.exists() && !dir.mkdirs()) {
            FLog.e(TAG, "cannot create " + dir);
            return null;
        }
        File file = new File(dir, "R_" + System.currentTimeMillis() + ".mp4");
        return file.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Empties the app's cache folders (cached videos and covers among them) and the folder of
     * recorded segments.
     */
    public static void clearCache() {
        Context context = FApplication.getContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(getRecordDir());
    }

    private static File getRecordDir() {
        Context context = FApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, RECORD_DIR);
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                FLog.w(TAG, "cannot delete " + file);
            }
        }
    }
}
