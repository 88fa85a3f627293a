// Stand-in for the AV SDK's camera control (a device): keeps the frame callbacks and beauty level; no camera delivers frames.
package com.tencent.av.sdk;

public class AVVideoCtrl {

    /** One camera frame (NV21 bytes, size and rotation in quarter turns). */
    public static class VideoFrame {
        public byte[] data;
        public int width;
        public int height;
        public int rotate;
    }

    public interface LocalVideoPreProcessCallback {
        void onFrameReceive(VideoFrame frame);
    }

    public interface AfterPreviewListener {
        void onFrameReceive(VideoFrame frame);
    }

    private LocalVideoPreProcessCallback preProcessCallback;
    private AfterPreviewListener afterPreviewListener;
    private float beautyParam;

    public boolean setLocalVideoPreProcessCallback(LocalVideoPreProcessCallback callback) {
        preProcessCallback = callback;
        return true;
    }

    public void setAfterPreviewListener(AfterPreviewListener listener) {
        afterPreviewListener = listener;
    }

    public void inputBeautyParam(float value) {
        beautyParam = value;
    }
}
