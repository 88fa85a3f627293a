// Stand-in for FaceUnity's Nama native library (JNI): no renderer and no authpack here, so it holds no items and tracks no face.
package com.faceunity.wrapper;

public class faceunity {

    /**
     * No camera frames reach a tracker here, so no face is ever tracked: 0.
     */
    public static int fuIsTracking() {
        return 0;
    }

    /**
     * Nothing was loaded, so there is nothing to destroy.
     */
    public static void fuDestroyAllItems() {
    }

    public static void fuDone() {
    }
}
