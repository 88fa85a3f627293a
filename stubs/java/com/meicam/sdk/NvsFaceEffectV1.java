// Stand-in for Meicam's face effect module: it accepts no authpack, so setup reports not authorised.
package com.meicam.sdk;

import android.util.Log;

public class NvsFaceEffectV1 {
    private static final String TAG = "NvsFaceEffectV1";

    /**
     * The authpack is not read: no key is accepted here.
     */
    public static boolean setup(String faceDataPath, byte[] authpack) {
        Log.e(TAG, "setup: not authorised");
        return false;
    }

    public static void setMaxFaces(int maxFaces) {
    }
}
