// Stand-in for a Meicam timeline video track: its clips one after another.
package com.meicam.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {
    final List<NvsVideoClip> clips = new ArrayList<>();

    NvsVideoTrack() {
    }

    /**
     * Null when the file doesn't exist.
     */
    public NvsVideoClip appendClip(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        NvsVideoClip clip = new NvsVideoClip(filePath);
        clips.add(clip);
        return clip;
    }

    /**
     * In microseconds.
     */
    long getDuration() {
        long duration = 0;
        for (NvsVideoClip clip : clips) {
            duration += clip.getDuration();
        }
        return duration;
    }
}
