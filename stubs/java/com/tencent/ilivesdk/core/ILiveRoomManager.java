// Stand-in for iLive's room manager: remembers which camera a call uses; no camera is opened.
package com.tencent.ilivesdk.core;

import android.hardware.Camera;

public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private int curCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private ILiveRoomManager() {
    }

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        return 0;
    }
}
