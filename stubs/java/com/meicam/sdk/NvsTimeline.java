// Stand-in for a Meicam editing timeline: its video tracks of clip files, in order; compiling joins them (see NvsStreamingContext).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final List<NvsVideoTrack> mVideoTracks = new ArrayList<>();

    NvsTimeline() {
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        mVideoTracks.add(track);
        return track;
    }

    /**
     * In microseconds: the longest track.
     */
    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : mVideoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    List<String> clipPaths() {
        List<String> paths = new ArrayList<>();
        for (NvsVideoTrack track : mVideoTracks) {
            for (NvsVideoClip clip : track.clips) {
                paths.add(clip.getFilePath());
            }
        }
        return paths;
    }
}
