// Stand-in for FaceUnity's P2A native library (JNI): it accepts no authpack, so it hands out no client certificate.
package com.faceunity.wrapper;

import android.util.Log;

public class fuavatar {
    private static final String TAG = "fuavatar";

    public static void fuAvatarInit() {
    }

    /**
     * The authpack is not read: no key is accepted here, so there is no PKCS12 certificate and
     * the caller's failure path runs.
     */
    public static byte[] fuGetPKCS12(byte[] authpack) {
        Log.e(TAG, "fuGetPKCS12: not authorised, no client certificate");
        return null;
    }
}
