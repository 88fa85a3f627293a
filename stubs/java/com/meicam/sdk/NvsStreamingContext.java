// Stand-in for Meicam's streaming engine (native camera capture, recording and compiling): no frames or encoder here; it records placeholder clip files, joins them on compile and reports through the registered callbacks on the main thread.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class NvsStreamingContext {
    private static final String TAG = "NvsStreamingContext";

    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 3;

    /**
     * The built-in capture effects: the colour filters PublishActivity pairs with its icons by
     * position, then beauty and the AR face effect.
     */
    private static final List<String> BUILTIN_CAPTURE_VIDEO_FX = Arrays.asList("Sage", "Maid", "Mace", "Lace",
            "Mall", "Sap", "Sara", "Pinky", "Sweet", "Fresh", "Beauty", "Face Effect");

    private static NvsStreamingContext sInstance;

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    /**
     * Called after a compile that finished or was cancelled; a failed one only reaches
     * CompileCallback.onCompileFailed.
     */
    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    public static class CaptureDeviceCapability {
        public boolean supportAutoFocus;
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mState = STREAMING_ENGINE_STATE_STOPPED;
    private int mDeviceIndex = -1;
    private CaptureDeviceCallback mCaptureDeviceCallback;
    private CaptureRecordingStartedCallback mRecordingStartedCallback;
    private CompileCallback mCompileCallback;
    private CompileCallback2 mCompileCallback2;
    private final List<NvsCaptureVideoFx> mCaptureVideoFx = new ArrayList<>();
    private String mRecordingPath;
    private long mRecordingStartMs;

    private NvsStreamingContext() {
    }

    /**
     * The licence file is never accepted: like the unlicensed SDK, the engine reports that and
     * runs on (the real one would only add its watermark).
     */
    public static NvsStreamingContext init(Context context, String licensePath, int flags) {
        if (sInstance == null) {
            Log.e(TAG, "licence " + licensePath + ": not authorised, running unlicensed");
            sInstance = new NvsStreamingContext();
        }
        return sInstance;
    }

    /**
     * Null before init and after close.
     */
    public static NvsStreamingContext getInstance() {
        return sInstance;
    }

    public static void close() {
        if (sInstance != null) {
            sInstance.stop();
            sInstance = null;
        }
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        mCaptureDeviceCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        mRecordingStartedCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        mCompileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        mCompileCallback2 = callback;
    }

    /**
     * Bitrate and the like only matter to an encoder; the placeholder output has none.
     */
    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
    }

    public int getStreamingEngineState() {
        return mState;
    }

    /**
     * The device's cameras, as the platform reports them.
     */
    public int getCaptureDeviceCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Nothing is drawn into the window: there are no camera frames.
     */
    public boolean connectCapturePreviewWithLiveWindowExt(NvsLiveWindowExt liveWindow) {
        return liveWindow != null;
    }

    /**
     * Null for a device index the platform doesn't have. The stand-in camera can't focus.
     */
    public CaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) {
            return null;
        }
        return new CaptureDeviceCapability();
    }

    /**
     * Starts (or restarts on another device) the preview; a running recording is finished first.
     */
    public boolean startCapturePreview(final int captureDeviceIndex, int videoResolutionGrade, int flags,
                                       NvsRational aspectRatio) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) {
            return false;
        }
        stopRecording();
        mState = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        mDeviceIndex = captureDeviceIndex;
        mMainHandler.post(() -> {
            if (mCaptureDeviceCallback != null) {
                mCaptureDeviceCallback.onCaptureDeviceCapsReady(captureDeviceIndex);
                mCaptureDeviceCallback.onCaptureDevicePreviewResolutionReady(captureDeviceIndex);
                mCaptureDeviceCallback.onCaptureDevicePreviewStarted(captureDeviceIndex);
            }
        });
        return true;
    }

    public void startAutoFocus(RectF focusRect) {
        final int device = mDeviceIndex;
        mMainHandler.post(() -> {
            if (mCaptureDeviceCallback != null) {
                mCaptureDeviceCallback.onCaptureDeviceAutoFocusComplete(device, false);
            }
        });
    }

    /**
     * Only from a running preview. The clip file is written by stopRecording.
     */
    public boolean startRecording(String outputFilePath) {
        if (mState != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || outputFilePath == null) {
            return false;
        }
        mState = STREAMING_ENGINE_STATE_CAPTURERECORDING;
        mRecordingPath = outputFilePath;
        mRecordingStartMs = SystemClock.elapsedRealtime();
        final int device = mDeviceIndex;
        mMainHandler.post(() -> {
            if (mRecordingStartedCallback != null) {
                mRecordingStartedCallback.onCaptureRecordingStarted(device);
            }
        });
        return true;
    }

    /**
     * Writes the clip file (a placeholder: no camera frames reach it) and goes back to preview.
     * Does nothing unless recording.
     */
    public void stopRecording() {
        if (mState != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return;
        }
        mState = STREAMING_ENGINE_STATE_CAPTUREPREVIEW;
        final int device = mDeviceIndex;
        long durationUs = (SystemClock.elapsedRealtime() - mRecordingStartMs) * 1000;
        boolean written;
        try {
            File file = new File(mRecordingPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream os = new FileOutputStream(file)) {
                os.write(("stand-in clip, no camera frames; device " + device + ", " + durationUs + " us\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
            NvsVideoClip.recordedDurations.put(file.getAbsolutePath(), durationUs);
            written = true;
        } catch (IOException e) {
            Log.e(TAG, "recording " + mRecordingPath + " failed", e);
            written = false;
        }
        final boolean ok = written;
        mMainHandler.post(() -> {
            if (mCaptureDeviceCallback == null) {
                return;
            }
            if (ok) {
                mCaptureDeviceCallback.onCaptureRecordingFinished(device);
            } else {
                mCaptureDeviceCallback.onCaptureRecordingError(device);
            }
        });
    }

    /**
     * Stops capture (finishing a recording) and leaves the engine stopped.
     */
    public void stop() {
        stopRecording();
        if (mState == STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            final int device = mDeviceIndex;
            mMainHandler.post(() -> {
                if (mCaptureDeviceCallback != null) {
                    mCaptureDeviceCallback.onCaptureDeviceStopped(device);
                }
            });
        }
        mState = STREAMING_ENGINE_STATE_STOPPED;
    }

    /**
     * Writes outputFilePath from the timeline's clips in order (their bytes joined: the clips are
     * placeholders, so there is nothing to encode). Capture stops first. The callbacks follow on
     * the main thread: progress, then finished and CompileCallback2, or failed when a clip can't be
     * read or the output can't be written.
     */
    public boolean compileTimeline(final NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputFilePath == null || mState == STREAMING_ENGINE_STATE_COMPILE) {
            return false;
        }
        stop();
        mState = STREAMING_ENGINE_STATE_COMPILE;
        boolean written;
        try {
            List<String> clipPaths = timeline.clipPaths();
            if (clipPaths.isEmpty()) {
                throw new IOException("the timeline has no clips");
            }
            File out = new File(outputFilePath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                for (String clipPath : clipPaths) {
                    os.write(Files.readAllBytes(new File(clipPath).toPath()));
                }
            }
            written = true;
        } catch (IOException e) {
            Log.e(TAG, "compile to " + outputFilePath + " failed", e);
            written = false;
        }
        final boolean ok = written;
        mMainHandler.post(() -> {
            mState = STREAMING_ENGINE_STATE_STOPPED;
            if (ok) {
                if (mCompileCallback != null) {
                    mCompileCallback.onCompileProgress(timeline, 100);
                    mCompileCallback.onCompileFinished(timeline);
                }
                if (mCompileCallback2 != null) {
                    mCompileCallback2.onCompileCompleted(timeline, false);
                }
            } else if (mCompileCallback != null) {
                mCompileCallback.onCompileFailed(timeline);
            }
        });
        return true;
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps,
                                      NvsAudioResolution audioEditRes) {
        return videoEditRes == null ? null : new NvsTimeline();
    }

    public List<String> getAllBuiltinCaptureVideoFxNames() {
        return new ArrayList<>(BUILTIN_CAPTURE_VIDEO_FX);
    }

    /**
     * Null for a name that isn't built in.
     */
    public NvsCaptureVideoFx appendBuiltinCaptureVideoFx(String videoFxName) {
        if (!BUILTIN_CAPTURE_VIDEO_FX.contains(videoFxName)) {
            return null;
        }
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx(videoFxName);
        mCaptureVideoFx.add(fx);
        return fx;
    }

    /**
     * This engine installs no effect packages, so none can be appended: null.
     */
    public NvsCaptureVideoFx appendPackagedCaptureVideoFx(String videoFxPackageId) {
        return null;
    }

    public int getCaptureVideoFxCount() {
        return mCaptureVideoFx.size();
    }

    public NvsCaptureVideoFx getCaptureVideoFxByIndex(int index) {
        return index >= 0 && index < mCaptureVideoFx.size() ? mCaptureVideoFx.get(index) : null;
    }

    public boolean removeCaptureVideoFx(int index) {
        if (index < 0 || index >= mCaptureVideoFx.size()) {
            return false;
        }
        mCaptureVideoFx.remove(index);
        return true;
    }

    public boolean removeAllCaptureVideoFx() {
        mCaptureVideoFx.clear();
        return true;
    }
}
