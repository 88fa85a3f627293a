// Stand-in for Meicam's AR face context: no camera frames reach a face tracker here, so no face is tracked.
package com.meicam.sdk;

public class NvsARFaceContext {

    NvsARFaceContext() {
    }

    public boolean isFaceTracking() {
        return false;
    }
}
