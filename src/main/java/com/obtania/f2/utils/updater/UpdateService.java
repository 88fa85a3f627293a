/*
 * Downloads an APK on a worker thread and then, back on the main thread, either opens the
 * installer or shows a failure toast. onStartCommand reads the URL extra, and download writes to a
 * temporary file and renames it onto one fixed path in the cache folder. installApp rereads that
 * same path on its own, so each download replaces the previous APK. Each start stops itself by its
 * own start id once its result has been handled.
 */
package com.obtania.f2.utils.updater;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.obtania.f2.FApplication;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK from the "URL" extra into the app's cache folder, then opens
 * the system installer on it. installApp() installs the APK downloaded before, if there is one.
 */
public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    private static final String EXTRA_URL = "URL";
    private static final String APK_NAME = "f2_update.apk";
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final int TIMEOUT_MS = 15000;

    /**
     * Results from the download thread are posted here, so that toasts and startActivity run on
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null or lack the extra. Either way the service stops at once without
        // downloading.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            FLog.e(TAG, "no download url");
            // stopSelf(startId) stops the service only if no newer start request has arrived
            // since.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ToastUtils.showToast(this, "正在下载新版本");
        File apk = apkFile(this);
        // Network I/O is not allowed on the main thread, so the download runs on its own thread
        // named after the tag.
        new Thread(() -> {
            boolean ok = download(url, apk);
            mMainHandler.post(() -> {
                if (ok) {
                    installApp();
                } else {
                    ToastUtils.showToast(this, "下载失败，请稍后再试");
                }
                // Runs after success and failure alike, so every start request is eventually
                // released.
                stopSelf(startId);
            });
        }, TAG).start();
        return START_NOT_STICKY;
    }

    /**
     * The APK goes to the app's external cache folder, or its internal one when there is no
     * external storage.
     */
    private static File apkFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, APK_NAME);
    }

    /**
     * Writes to a temporary file first, so that installApp never sees half an APK.
     */
    private static boolean download(String url, File target) {
        // The partial file sits next to the target, for example f2_update.apk.tmp.
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // This call opens the connection. Any status other than 200 counts as a failure, and
            // nothing is written.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                FLog.e(TAG, "download " + url + ": HTTP " + code);
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // renameTo is not guaranteed to overwrite an existing file, so the old APK is removed
            // first.
            target.delete();
            if (!tmp.renameTo(target)) {
                FLog.e(TAG, "can't move the download to " + target);
                return false;
            }
            FLog.d(TAG, "downloaded " + url + " to " + target + " (" + target.length() + " bytes)");
            return true;
        } catch (Exception e) {
            FLog.e(TAG, e, "download " + url + " failed");
            return false;
        } finally {
            // After a successful rename the temporary file no longer exists, so this only clears a
            // partial download left by a failure.
            tmp.delete();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Opens the installer on the downloaded APK; does nothing when none was downloaded. From
     * Android 7 the file is handed over through the app's FileProvider.
     */
    public void installApp() {
        Context context = FApplication.getContext();
        File apk = apkFile(context);
        // With no completed download there is no file at this path, so nothing opens.
        if (!apk.isFile()) {
            FLog.d(TAG, "no downloaded apk at " + apk);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for this package. The read grant
            // lets the installer open the content URI.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android 7 a plain file URI is accepted. From Android 7 on, passing one to
            // another app throws FileUriExposedException.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME);
        // Needed because the application context, not an Activity, starts the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
