/*
 * Stores string values as files under the app's cache folder, one file per URL-encoded key, with
 * one instance per folder so every caller shares its lock. put writes a temporary file and renames
 * it over the key's file, getAsString reads the whole file back as UTF-8, and the boolean methods
 * store and parse the text "true" or "false".
 */
package com.obtania.f2.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache: each key is a file in the app's cache folder, so values outlive the
 * process. A missing key reads as null (or false).
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            // Keyed by absolute path, so repeated get calls from the app return the same instance
            // and its synchronized methods serialize all access.
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public synchronized void put(String key, String value) {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            FLog.e(TAG, "can't create " + cacheDir);
            return;
        }
        File file = fileOf(key);
        // Writing a temp file and renaming keeps a reader from seeing a half-written value; on
        // failure the temp file is removed.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(value.getBytes(UTF8));
        } catch (Exception e) {
            FLog.e(TAG, e, "put " + key + " failed");
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            FLog.e(TAG, "put " + key + " failed: can't replace " + file);
            tmp.delete();
        }
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops; a file that shrank meanwhile
            // ends early at -1 and only the bytes read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF8);
        } catch (Exception e) {
            FLog.e(TAG, e, "get " + key + " failed");
            return null;
        }
    }

    public boolean getAsBoolean(String key) {
        // A missing or unreadable key gives null, which parses as false.
        return Boolean.parseBoolean(getAsString(key));
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    private File fileOf(String key) {
        try {
            // Encoding turns any key into one flat file name, e.g. "a/b c" becomes "a%2Fb+c".
            return new File(cacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
