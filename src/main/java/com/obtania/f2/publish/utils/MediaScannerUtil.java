package com.obtania.f2.publish.utils;

import android.media.MediaScannerConnection;

import com.obtania.f2.FApplication;

/**
 * Adds files the app wrote to the device's media store, so the gallery shows them.
 */
public class MediaScannerUtil {

    private MediaScannerUtil() {
    }

    public static void scanFile(String path, String mimeType) {
        MediaScannerConnection.scanFile(FApplication.getContext(), new String[]{path}, new String[]{mimeType}, null);
    }
}
