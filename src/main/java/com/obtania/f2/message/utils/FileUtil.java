package com.obtania.f2.message.utils;

import android.graphics.Bitmap;

import com.obtania.f2.FApplication;
import com.obtania.f2.utils.FLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类: files the chat keeps in the app's cache directory, such as the covers of video
 * messages that are still being sent.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * The chat's cache directory; the chat list loads covers under it from disk.
     */
    public static File cacheDir = FApplication.getContext().getCacheDir();

    private FileUtil() {
    }

    /**
     * Path of a file in the cache directory. A path that is already absolute is returned as it
     * is, so a recorded video's own path can be passed too.
     */
    public static String getCacheFilePath(String fileName) {
        if (new File(fileName).isAbsolute()) {
            return fileName;
        }
        return new File(cacheDir, fileName).getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG named after name in the cache directory and returns its path,
     * or null when it could not be written.
     */
    public static String createFile(Bitmap bitmap, String name) {
        File file = new File(cacheDir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            FLog.e(TAG, e, "createFile " + name);
            return null;
        }
    }

    /**
     * Size of the file in bytes, 0 when it does not exist.
     */
    public static int getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? (int) file.length() : 0;
    }
}
