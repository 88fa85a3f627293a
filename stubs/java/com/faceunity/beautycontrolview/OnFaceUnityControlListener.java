// Stand-in for the FaceUnity beauty module's panel-to-renderer link: the plain panel sends the renderer nothing.
package com.faceunity.beautycontrolview;

public interface OnFaceUnityControlListener {
}
