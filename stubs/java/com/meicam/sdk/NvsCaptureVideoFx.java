// Stand-in for a Meicam capture video effect: no renderer here, so its settings drive nothing; the AR face effect carries the face tracking context.
package com.meicam.sdk;

public class NvsCaptureVideoFx {
    private final String mBuiltinName;
    private final NvsARFaceContext mARFaceContext;

    NvsCaptureVideoFx(String builtinName) {
        mBuiltinName = builtinName;
        mARFaceContext = "Face Effect".equals(builtinName) ? new NvsARFaceContext() : null;
    }

    /**
     * Null for a packaged effect.
     */
    public String getBuiltinCaptureVideoFxName() {
        return mBuiltinName;
    }

    /**
     * Null unless this is the built-in "Face Effect".
     */
    public NvsARFaceContext getARFaceContext() {
        return mARFaceContext;
    }

    public void setFilterIntensity(float intensity) {
    }

    public void setStringVal(String fxParam, String val) {
    }

    public void setMenuVal(String fxParam, String val) {
    }

    public void setFloatVal(String fxParam, double val) {
    }
}
