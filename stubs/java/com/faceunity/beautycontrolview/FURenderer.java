// Stand-in for the FaceUnity beauty module's renderer (Nama SDK over GL): it accepts no authpack, so it stays inactive and leaves frames untouched.
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.util.Log;

import com.faceunity.beautycontrolview.entity.Effect;

public class FURenderer implements OnFaceUnityControlListener {
    private static final String TAG = "FURenderer";

    /**
     * The real module loads the SDK with its authpack here. None is accepted, so the renderer
     * reports that and stays inactive.
     */
    public static void initFURenderer(Context context) {
        Log.e(TAG, "initFURenderer: not authorised, the renderer stays inactive");
    }

    private FURenderer() {
    }

    public void onSurfaceCreated() {
    }

    public void onSurfaceDestroyed() {
    }

    public void onCameraChange(int cameraType, int rotation) {
    }

    /**
     * Inactive: the NV21 frame is left as it is; 0 is no texture.
     */
    public int onDrawFrame(byte[] img, int width, int height) {
        return 0;
    }

    /**
     * The settings have nothing to drive while the renderer is inactive.
     */
    public static class Builder {

        public Builder(Context context) {
        }

        public Builder maxFaces(int maxFaces) {
            return this;
        }

        public Builder inputTextureType(int inputTextureType) {
            return this;
        }

        public Builder createEGLContext(boolean createEGLContext) {
            return this;
        }

        public Builder needReadBackImage(boolean needReadBackImage) {
            return this;
        }

        public Builder defaultEffect(Effect defaultEffect) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}
