// Stand-in for the call SDK's member listener (a peer's camera or microphone switched); the plain AV stand-in has no media to report on.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String identifier, boolean isOpen);

    void onMicEvent(String identifier, boolean isOpen);
}
