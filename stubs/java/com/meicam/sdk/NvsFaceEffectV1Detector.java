// Stand-in for Meicam's face detector module, whose presence the callers probe by class name before the face effect setup.
package com.meicam.sdk;

public class NvsFaceEffectV1Detector {

    private NvsFaceEffectV1Detector() {
    }
}
