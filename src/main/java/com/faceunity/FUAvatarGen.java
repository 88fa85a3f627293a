/*
 * Uploads a photo, or an avatar file, to a remote P2A service over client-certificate TLS, and
 * hands the returned bytes to a P2ACallback from worker threads. setup starts a thread that builds
 * the single instance, its OkHttp client and the pacing of a simulated progress bar. That thread
 * then raises setupReady under setupReadyFence. request and renew block their caller until that
 * flag is set, then run reallyRequest or reallyRenew on the shared cached pool. In-flight
 * P2AParams sit in the static paramsList, which cancelAllRequest flags so that later callbacks are
 * skipped.
 */
package com.faceunity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.faceunity.wrapper.fuavatar;
import com.faceunity.zip4j.core.ZipFile;
import com.faceunity.zip4j.exception.ZipException;
import com.faceunity.zip4j.model.FileHeader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 主要用来调用后台 P2A 服务, 异步非阻塞接口
 */
public class FUAvatarGen {
    private static final String TAG = "FUAvatarGen";
    private Gson gson = new Gson();
    /**
     * Stays null until setup's thread assigns it, so every network method needs setup to have
     * finished first.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * Size limit in bytes (256000). A larger photo is decoded and saved again by
     * preProcessPhotoFile before upload.
     */
    private final int LENGTH_250K = 250 * 1024;

    /**
     * Base URL. "/upload_nama" and "/get_p2a_time" are appended to it directly, so a trailing
     * slash here would give a double slash in the path.
     */
    private String rootUrl;

    /**
     * The single instance used by every static entry point. It is created on setup's background
     * thread, and a second setup replaces it.
     */
    private static FUAvatarGen FUAvatarGenInstance;

   /**
     * 调试日志开关
     */
    private static boolean isDebug = false;

    /**
     * P2A 进度条最大长度
     */
    private static final int P2A_PROGRESS_MAX = 1000;
    /**
     * P2A 进度条卡死的长度
     */
    private static final int P2A_PROGRESS_STOP = 950;
    /**
     * 伪进度条执行间隔
     */
    private static final long PROGRESS_THREAD_SLEEP_TIME = 100;
    /**
     * 伪进度条的增长速度
     */
    private static float p2aProgressDelta = 3f;

    /**
     * Recreated by each setup call. request and renew submit their work here only after setupReady
     * is true.
     */
    private static ExecutorService cachedThreadPool;

    /**
     * Cleared at the start of setup and set by its thread once the client is ready. Callers wait
     * on it while holding setupReadyFence.
     */
    private static boolean setupReady = false;

    private static final Object setupReadyFence = new Object();

    /**
     * Requests that are queued or running. It is copy-on-write so cancelAllRequest can iterate
     * while worker threads remove finished entries.
     */
    static List<P2AParams> paramsList = new CopyOnWriteArrayList<>();

    /**
     * Only records the base URL and sets up ImageUtils' file paths. The HTTP client is attached
     * later by setup's thread.
     */
    private FUAvatarGen(final Context context, byte[] authpack, String url, byte[] ca) {

        rootUrl = url;

        ImageUtils.initFilePathBase(context);
        if(isDebug)
            Log.e(TAG, "App p2a tmp file path base : " + ImageUtils.FILEPATH_BASE);

    }

    public static void setup(final Context context, final byte[] authpack, final String url, final byte[] ca) {
        // Cleared first so any request made during this setup waits for the new client.
        setupReady = false;

        // All setup work, including native calls and a blocking network call, runs off the
        // caller's thread. If it throws, setupReady stays false and waiting callers keep blocking.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (FUAvatarGenInstance != null) {
                    Log.e(TAG, "Please be careful what you are doing! Setup fup2a again!");
                }
                FUAvatarGenInstance = new FUAvatarGen(context,authpack, url, ca);

                if (isDebug) {
                    Log.e(TAG, "MESSAGE_P2A_INIT");
                }

                CustomSslSocketFactory customSslSocketFactory = null;
                try {
                    TrustManagerFactory trustManagerFactory = getTrustManagerFactory(ca);
                    KeyManagerFactory keyManagerFactory = getKeyManagerFactory(authpack);
                    // A null trust factory (no CA given) passes null trust managers, and a null key
                    // factory (no client certificate) no key, to CustomSslSocketFactory.
                    customSslSocketFactory = new CustomSslSocketFactory((keyManagerFactory == null) ? null : keyManagerFactory.getKeyManagers(),
                            (trustManagerFactory == null) ? null : trustManagerFactory.getTrustManagers());
                } catch (GeneralSecurityException e) {
                    throw new RuntimeException(e);
                }
                // Connect, read and write each time out after 10 seconds. The trust manager goes
                // with the factory, as OkHttp can't read it out of a wrapping factory off Android.
                FUAvatarGenInstance.okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                        .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                        .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                        .sslSocketFactory(customSslSocketFactory, customSslSocketFactory.trustManager())
                        .build();

                // Needs okHttpClient assigned first, since it issues a blocking GET through it.
                int p2aTime = FUAvatarGenInstance.getP2ATime();
                if(isDebug) {
                    Log.e(TAG, "p2a time " + p2aTime);
                }
                if (p2aTime != -1) {
                    // Spreads the bar over the server's last run time. Ticks are 100 ms apart, so
                    // p2aTime seconds give p2aTime*10 ticks to cover 1000. For 20 s, delta is
                    // 1000/200 = 5, and the stall point 950 is reached after 190 ticks, about 19
                    // s. On -1 the default of 3 stays, which takes about 32 s.
                    p2aProgressDelta = 1000f / (p2aTime * 10);
                }

                // notifyAll wakes every request or renew caller blocked in wait on this fence.
                synchronized (setupReadyFence) {
                    setupReady = true;
                    setupReadyFence.notifyAll();
                }
            }
        }).start();

        // Assigned on the caller's thread right after the setup thread starts.
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Builds the client key material. The native library is initialised and turns authpack into
     * PKCS12 bytes, which load a keystore for the default KeyManagerFactory. Any exception is
     * printed, and the factory is returned as it stands: null if the failure came before
     * getInstance.
     */
    private static KeyManagerFactory getKeyManagerFactory(byte[] authpack) {
        KeyManagerFactory keyManagerFactory = null;
        try {
            fuavatar.fuAvatarInit();
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            byte[] pfx = fuavatar.fuGetPKCS12(authpack);
            clientStore.load(new java.io.ByteArrayInputStream(pfx), "".toCharArray());
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            if(isDebug) {
                Log.e(TAG, "KeyManagerFactory algorithm " + KeyManagerFactory.getDefaultAlgorithm());
            }
            keyManagerFactory.init(clientStore, "".toCharArray());
            if(isDebug) {
                Log.e(TAG, "KeyManagerFactory init");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return keyManagerFactory;
    }

    /**
     * Builds a trust store holding only the given CA certificate, under alias "ca", and returns a
     * factory initialised from it. A null ca returns null, and exceptions are printed rather than
     * thrown.
     */
    private static TrustManagerFactory getTrustManagerFactory(byte[] ca) {
        TrustManagerFactory trustManagerFactory = null;
        if (ca == null)
            return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream certificateStream = new java.io.ByteArrayInputStream(ca);
            Certificate tempCert = null;
            try {
                tempCert = certificateFactory.generateCertificate(certificateStream);
                System.out.println("ca=" + ((X509Certificate) tempCert).getSubjectDN());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                certificateStream.close();
            }
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store to add the entry to.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", tempCert);

            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManagerFactory;
    }


    private static String bodyToString(final Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Runs on a pool thread and blocks for the whole upload. It rotates or shrinks the photo,
     * posts it with the option flags, runs the simulated progress bar, then decides from the
     * returned zip whether the call succeeded. Each callback is skipped once the params are
     * flagged cancelled. The params and any temporary photo are dropped on every handled path.
     */
    private void reallyRequest(P2AParams p2AParams, final P2ACallback callback) {

        File uploadImageFile = p2AParams.uploadImageFile;
        // May return the original file. The equality checks below use this to delete only a
        // temporary copy.
        File preProcessPhotoFile = preProcessPhotoFile(uploadImageFile);

        // Booleans are sent as "1" or "0" form fields and gender as its number. The image part is
        // always labelled image/png.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("no_body", p2AParams.noBody ? "1" : "0")
                .addFormDataPart("avatar_data", p2AParams.needAvatarData ? "1" : "0")
                .addFormDataPart("aohan", p2AParams.aohan ? "1" : "0")
                .addFormDataPart("gender", String.valueOf(p2AParams.gender))
                .addFormDataPart("is_q", p2AParams.isQ ? "1" : "0")
                .addFormDataPart("input", "filename",
                        RequestBody.create(MediaType.parse("image/png"), preProcessPhotoFile))
                .build();

        Request request = new Request.Builder()
                .url(rootUrl + "/upload_nama")
                .post(body)
                .build();
        if (isDebug) {
            Log.e(TAG, request.toString());
        }

        // Started before the blocking execute so progress keeps ticking while the server works.
        // Every handled path below calls complete so the thread can finish.
        ProgressThread progress = new ProgressThread(p2AParams, callback);
        progress.start();

        try {
            Response response = okHttpClient.newCall(request).execute();
            if (isDebug) {
                Headers responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    Log.e(TAG, responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
            }

            // Error path: report the server's message, then do the cleanup here and return early,
            // skipping the shared cleanup at the end.
            if (!response.isSuccessful()) {
                if (isDebug) {
                    Log.e(TAG, "upload response not successful code is " + response);
                }
                // string() reads the whole body and closes the response.
                String string = response.body().string();
                Error errorGson = parseError(string);
                if (!TextUtils.isEmpty(errorGson.error)) {
                    Log.e(TAG, "server is busy error gson " + string);
                }

                if (!p2AParams.isCancelld)
                    callback.onFailure((errorGson.error == null) ? "" : errorGson.message);

                paramsList.remove(p2AParams);
                Log.e(TAG, "not successful response body " + string);
                progress.complete();
                if (!preProcessPhotoFile.equals(uploadImageFile)) {
                    preProcessPhotoFile.delete();
                }
                return;
            }

            // The whole body is held in memory. These same bytes go to onSuccess; the saved file
            // is only used to inspect the archive.
            byte[] bytes = response.body().bytes();

            // The name is "final" plus the current date from ImageUtils, with extension zip.
            String zipFilePath = ImageUtils.saveDataToFile("final" + ImageUtils.getCurrentDate(), "zip", bytes);
            if(isDebug) {
                Log.e(TAG, "final zip" + zipFilePath);
            }
            // Completion is signalled once the download ends, before the archive is checked, so
            // the bar shows 1000 before onSuccess or onFailure.
            progress.complete();

            ZipFile zipFile = new ZipFile(zipFilePath);
            boolean isZipValid = zipFile.isValidZipFile();
            if(isDebug) {
                Log.e(TAG, "zip isValid " + isZipValid);
            }

            if (isZipValid) {
                List fileHeaders = zipFile.getFileHeaders();
                boolean isRead = false;
                // A successful HTTP status can still carry a failure, signalled by an error.json
                // entry in the archive. Its P2A.error_message becomes the failure text, or
                // "error.json" if that is missing.
                for (Object item : fileHeaders) {
                    FileHeader fileHeader = (FileHeader) item;
                    if (isDebug) {
                        Log.e(TAG, "item file header " + fileHeader.getFileName());
                    }
                    if (fileHeader.getFileName().equals("error.json")) {
                        isRead = true;
                        String jsonFilePath = ImageUtils.APP_FILE_PATH_BASE + "error.json";
                        if (isDebug) {
                            Log.e(TAG, "error json file " + jsonFilePath);
                        }
                        FileHeader error = zipFile.getFileHeader("error.json");
                        // Extracted into APP_FILE_PATH_BASE, read with Gson and then deleted. The
                        // loop stops at the first match.
                        zipFile.extractFile(error, ImageUtils.APP_FILE_PATH_BASE);
                        File file = new File(jsonFilePath);
                        FileReader fileReader = new FileReader(file);
                        Result result;
                        try {
                            result = gson.fromJson(fileReader, Result.class);
                        } finally {
                            fileReader.close();
                        }
                        if (result != null && result.P2A != null) {
                            if (isDebug) {
                                Log.e(TAG, "error message " + result.P2A.error_message);
                            }
                            if (!p2AParams.isCancelld)
                                callback.onFailure(result.P2A.error_message);
                        } else {
                            if (!p2AParams.isCancelld)
                                callback.onFailure("error.json");
                        }
                        file.delete();
                        break;
                    }
                }
                // Success only when the archive is valid and has no error.json entry.
                if (!isRead) {
                    if (!p2AParams.isCancelld)
                        callback.onSuccess(bytes);
                }
            } else {
                if (!p2AParams.isCancelld)
                    callback.onFailure("Zip corruption");
            }

            // The saved archive is removed whatever the outcome, since callers get the bytes, not
            // the path.
            try {
                File file = new File(zipFilePath);
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // Reached on network failure, and also when cancelAllRequest cancels this call,
            // because a cancelled execute throws IOException. A cancelled request then reports
            // nothing.
            e.printStackTrace();
            progress.complete();

            if (!p2AParams.isCancelld)
                callback.onFailure("Network error");
        } catch (ZipException e) {
            e.printStackTrace();
            progress.complete();
            if (!p2AParams.isCancelld)
                callback.onFailure("Zip exception");
        }

        // Shared cleanup for the success, archive-error and exception paths.
        paramsList.remove(p2AParams);

        // 预处理图像成功
        if (!preProcessPhotoFile.equals(uploadImageFile)) {
            boolean deleteResult = preProcessPhotoFile.delete();
            Log.e(TAG, "delete pre preocess image " + deleteResult);
        }

    }

    /**
     * 获取服务器上一次的P2A生成时间
     *
     * @return 单位: 秒
     */
    private int getP2ATime() {

        // A GET with no body. The reply is read as JSON whose p2a_time field holds the number of
        // seconds as a string.
        Request request = new Request.Builder()
                .url(rootUrl + "/get_p2a_time")
                .build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "get p2a time fail 1");
                response.close();
                return -1;
            }
            P2ATime p2ATime = gson.fromJson(response.body().string(), P2ATime.class);
            // A non-numeric value lands in the catch below and becomes -1, which keeps the default
            // progress speed.
            return Integer.parseInt(p2ATime.p2a_time);
        } catch (IOException | NumberFormatException e) {
            Log.e(TAG, "get p2a time fail 2");
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Adds the params to paramsList before waiting for setup, so cancelAllRequest can flag a
     * request that has not started yet. The caller's thread blocks while setup runs.
     */
    public static void request(final File uploadImageFile, final P2ACallback callback) {
        P2AParams p2AParams = new P2AParams(uploadImageFile);
        paramsList.add(p2AParams);
        request(p2AParams, callback);
    }

    /**
     * Same as the one-file form, but with every option set by the caller.
     */
    public static void request(final File uploadImageFile,final boolean noBody, final boolean needAvatarData,boolean aohan, int gender, boolean isQ, final P2ACallback callback) {
        P2AParams p2AParams = new P2AParams(noBody, needAvatarData, uploadImageFile, aohan, gender, isQ);
        paramsList.add(p2AParams);
        request(p2AParams, callback);
    }

    /**
     * Blocks like request until setup is done, then posts avatarFile on the pool. Renew calls are
     * not put in paramsList, so cancelAllRequest can cancel their HTTP call but does not suppress
     * their callbacks.
     */
    public static void renew(final File avatarFile, final P2ACallback callback) {
        synchronized (setupReadyFence) {
            while (!setupReady) {
                try {
                    setupReadyFence.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                if (isDebug) {
                    Log.e(TAG, "MESSAGE_P2A_CALL renew");
                }
                FUAvatarGenInstance.reallyRenew(avatarFile, callback);
            }
        });

    }

    /**
     * Flags every tracked request first, so a call that ends with an exception reports nothing,
     * then cancels the client's queued and running calls. It dereferences FUAvatarGenInstance, so
     * setup's thread must have created it.
     */
    public static void cancelAllRequest() {
        for (P2AParams paramse : paramsList) {
            paramse.isCancelld = true;
        }
        if(isDebug)
        Log.e(TAG, "cancelAllRequest");
        for (Call call : FUAvatarGenInstance.okHttpClient.dispatcher().queuedCalls()) {
            if(isDebug)
            Log.e(TAG, "cancelAllRequest queuedCalls " + call.toString());
            call.cancel();
        }

        for (Call call : FUAvatarGenInstance.okHttpClient.dispatcher().runningCalls()) {
            if(isDebug)
            Log.e(TAG, "cancelAllRequest runningCalls " + call.toString());
            call.cancel();
        }

    }

    /**
     * Posts the avatar file as application/octet-stream to the same upload endpoint, with no
     * progress reporting and no cancel check. On success the raw body goes to onSuccess without
     * any archive check. On an HTTP error, the error field, or "" when it is missing, goes to
     * onFailure.
     */
    private void reallyRenew(File avatarFile, final P2ACallback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("input", "filename",
                        RequestBody.create(MediaType.parse("application/octet-stream"), avatarFile))
                .build();

        Request request = new Request.Builder()
                .url(rootUrl + "/upload_nama")
                .post(body)
                .build();
        if (isDebug) {
            Log.e(TAG, request.toString() + " " + request.body().toString());
        }

        try {
            Response response = okHttpClient.newCall(request).execute();
            if (isDebug) {
                Headers responseHeaders;
                responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    Log.e(TAG, responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
            }
            if (!response.isSuccessful()) {
                if (isDebug) {
                    Log.e(TAG, "renew response not successful code is " + response);
                }
                String string = response.body().string();
                Error errorGson = parseError(string);
                if (!TextUtils.isEmpty(errorGson.error)) {
                    Log.e(TAG, "server is busy error gson " + errorGson.error);
                }
                callback.onFailure((errorGson.error == null) ? "" : errorGson.error);

                Log.e(TAG, "not successful response body " + string);
                return;
            }

            callback.onSuccess(response.body().bytes());
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure("Network error");
        }
    }

    /**
     * The server's error body; an empty or non-JSON body gives an Error without a message.
     */
    private Error parseError(String body) {
        try {
            Error error = gson.fromJson(body, Error.class);
            if (error != null) {
                return error;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new Error();
    }

    /**
     * Shape of the JSON error body, with fields "error" and "message"; both stay null when absent.
     */
    private static class Error {
        String error;
        String message;
    }

    /**
     * Shared by both public request forms. It waits on setupReadyFence until setupReady is set,
     * looping past spurious wakeups and interrupts, then hands the work to the pool.
     */
    private static void request(final P2AParams p2AParams, final P2ACallback callback) {
        synchronized (setupReadyFence) {
            while (!setupReady) {
                try {
                    setupReadyFence.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                if (isDebug) {
                    Log.e(TAG, "MESSAGE_P2A_CALL");
                }
                FUAvatarGenInstance.reallyRequest(p2AParams, callback);
            }
        });

    }

    /**
     * Reply of /get_p2a_time. The time comes as a string and is parsed by getP2ATime.
     */
    private static class P2ATime {
        String p2a_time;
    }

    /**
     * 打开 debug 开关
     */
    public static void isDebug(boolean isDebug) {
        // Only the static flag changes, so it affects log calls made after it, including those in
        // requests already running.
        FUAvatarGen.isDebug = isDebug;
        ImageUtils.isDebug = false;
    }

    /**
     * 图像预处理, 旋转正并压缩
     *
     * @param originalPhotoFile 原始图片file
     * @return 预处理后的图片file
     */
    private File preProcessPhotoFile(File originalPhotoFile) {

        // The EXIF rotation decides whether the image must be turned upright.
        int rotationDegrees = ImageUtils.getExifRotation(originalPhotoFile);
        boolean isBigPhoto = originalPhotoFile.length() > LENGTH_250K;

        // The file is uploaded untouched only when no rotation is needed and it is at most 256000
        // bytes. A 300000-byte upright photo is still decoded and saved again.
        if (rotationDegrees == 0 && !isBigPhoto) {
            return originalPhotoFile;
        } else {
            Bitmap originalBitmap = null, rotatedBitmap = null;
            try {
                // isBigPhoto is passed on to the decoder, which decides how to reduce a big photo.
                originalBitmap = ImageUtils.getBitmapFromPhotoFile(originalPhotoFile, isBigPhoto);
                rotatedBitmap = ImageUtils.rotateBitmap(originalBitmap, rotationDegrees);

                File photoFile = ImageUtils.saveBitmapToFile(rotatedBitmap);

                try {
                    rotatedBitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new file is returned only when saving worked. Any exception in decoding,
                // rotating or saving falls back to the original file.
                return photoFile != null ? photoFile : originalPhotoFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return originalPhotoFile;
    }

    private static class P2A {
        String error_message;
    }

    /**
     * Shape of error.json in the result archive: an object "P2A" holding "error_message".
     */
    private static class Result {
        P2A P2A;
    }

    /**
     * Simulated progress bar for one upload. It climbs by p2aProgressDelta every 100 ms until 950,
     * then holds until complete sets 1000, and reports that value once more.
     */
    private static class ProgressThread extends Thread {
        P2AParams p2AParams;
        P2ACallback callback;

        float progress = 0;

        /**
         * Guards progress between this thread and complete, and carries the wakeup.
         */
        final Object object = new Object();

        ProgressThread(P2AParams p2AParams, P2ACallback callback) {
            this.p2AParams = p2AParams;
            this.callback = callback;
        }

        /**
         * Called from the request thread. Jumping straight to 1000 ends both loops in run, whether
         * it comes before or after the bar reaches 950.
         */
        void complete() {
            synchronized (object) {
                progress = P2A_PROGRESS_MAX;
                object.notify();
            }
        }

        @Override
        public void run() {
            super.run();
            // Each tick reports the truncated value. With a delta of 3, the values go 3, 6 and so
            // on up to 951.
            while (progress < P2A_PROGRESS_STOP) {
                synchronized (object) {
                    // Rechecked under the lock so a tick cannot add to 1000 after complete has set
                    // it.
                    if (progress < P2A_PROGRESS_STOP)
                        progress += p2aProgressDelta;
                }
                if (!p2AParams.isCancelld)
                    callback.onProgress((int) progress, P2A_PROGRESS_MAX);
                try {
                    Thread.sleep(PROGRESS_THREAD_SLEEP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            synchronized (object) {
                // Loops on wait so that only complete's value of 1000 lets the thread go on.
                while (progress < P2A_PROGRESS_MAX) {
                    try {
                        object.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Final report of 1000, unless the request was cancelled.
            if (!p2AParams.isCancelld)
                callback.onProgress((int) progress, P2A_PROGRESS_MAX);
        }
    }

}
