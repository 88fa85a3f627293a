package com.obtania.f2.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers.
 */
public class FileUtils {
    private static final int COPY_OK = 1;
    private static final int COPY_NO_SOURCE = 2;
    private static final int COPY_FAILED = 3;

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Creates the folder and its missing parents; true when it exists afterwards.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * @return COPY_OK (1) when copied, COPY_NO_SOURCE (2) when there is no source file,
     * COPY_FAILED (3) when reading or writing failed
     */
    public static int copyFile(String fromPath, String toPath) {
        File from = new File(fromPath);
        if (!from.isFile()) {
            return COPY_NO_SOURCE;
        }
        File to = new File(toPath);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return COPY_OK;
        } catch (Exception e) {
            FLog.e("FileUtils", e, "copy " + fromPath + " to " + toPath + " failed");
            to.delete();
            return COPY_FAILED;
        }
    }

    /**
     * Deletes the folder with everything in it; true when it is gone afterwards.
     */
    public static boolean deleteDirectory(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
