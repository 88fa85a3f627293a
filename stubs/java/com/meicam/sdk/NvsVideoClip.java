// Stand-in for a Meicam timeline clip: a clip file and its length, known for the files the stand-in engine recorded.
package com.meicam.sdk;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NvsVideoClip {
    /**
     * Length in microseconds of each clip file the engine recorded, by absolute path.
     */
    static final Map<String, Long> recordedDurations = new ConcurrentHashMap<>();

    private final String mFilePath;

    NvsVideoClip(String filePath) {
        mFilePath = filePath;
    }

    String getFilePath() {
        return mFilePath;
    }

    /**
     * In microseconds; 0 for a file this engine didn't record (it decodes no media).
     */
    long getDuration() {
        Long duration = recordedDurations.get(new File(mFilePath).getAbsolutePath());
        return duration == null ? 0 : duration;
    }
}
