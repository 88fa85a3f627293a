package com.faceunity.fup2a;

import com.faceunity.wrapper.faceunity;

/**
 * The app's side of the Nama face engine: the beauty settings the renderer starts from, and
 * whether a face is in view.
 */
public class FaceUnity {

    private static final String DEFAULT_FILTER = "origin";
    private static final float DEFAULT_COLOR_LEVEL = 0.2f;
    private static final float DEFAULT_BLUR_LEVEL = 6.0f;
    private static final float DEFAULT_CHEEK_THINNING = 0.0f;
    private static final float DEFAULT_EYE_ENLARGING = 0.0f;

    public static String mFilterName = DEFAULT_FILTER;
    public static float mFaceBeautyColorLevel = DEFAULT_COLOR_LEVEL;
    public static float mFaceBeautyBlurLevel = DEFAULT_BLUR_LEVEL;
    public static float mFaceBeautyCheekThin = DEFAULT_CHEEK_THINNING;
    public static float mFaceBeautyEnlargeEye = DEFAULT_EYE_ENLARGING;

    private FaceUnity() {
    }

    /**
     * Back to the default beauty settings, so the next user does not inherit the last one's.
     */
    public static void resetBeautifyParams() {
        mFilterName = DEFAULT_FILTER;
        mFaceBeautyColorLevel = DEFAULT_COLOR_LEVEL;
        mFaceBeautyBlurLevel = DEFAULT_BLUR_LEVEL;
        mFaceBeautyCheekThin = DEFAULT_CHEEK_THINNING;
        mFaceBeautyEnlargeEye = DEFAULT_EYE_ENLARGING;
    }

    /**
     * Number of faces the engine tracks now; above 0 means a face is in view.
     */
    public static int fuIsTracking() {
        return faceunity.fuIsTracking();
    }
}
