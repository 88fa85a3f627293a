// Stand-in for the AV SDK's audio control (a device): remembers the output mode (0 headset, 1 speaker); no sound is played.
package com.tencent.av.sdk;

public class AVAudioCtrl {
    private int audioOutputMode = 1;

    public boolean setAudioOutputMode(int mode) {
        audioOutputMode = mode;
        return true;
    }
}
