package com.obtania.f2.publish.utils;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.obtania.f2.publish.data.ClipInfo;
import com.obtania.f2.publish.data.TimelineData;

/**
 * Builds the editing timeline that the recorded segments are compiled from.
 */
public class TimelineUtil {

    /**
     * 25 frames a second, 44.1 kHz stereo sound.
     */
    private static final int FRAME_RATE = 25;
    private static final int AUDIO_SAMPLE_RATE = 44100;
    private static final int AUDIO_CHANNELS = 2;

    private TimelineUtil() {
    }

    /**
     * A timeline at TimelineData's resolution with one video track that holds the segments in
     * recording order. Null when the engine is not set up or no resolution was given.
     */
    public static NvsTimeline createTimeline() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        NvsVideoResolution videoResolution = TimelineData.instance().getVideoResolution();
        if (context == null || videoResolution == null) {
            return null;
        }
        NvsAudioResolution audioResolution = new NvsAudioResolution();
        audioResolution.sampleRate = AUDIO_SAMPLE_RATE;
        audioResolution.channelCount = AUDIO_CHANNELS;
        NvsTimeline timeline = context.createTimeline(videoResolution, new NvsRational(FRAME_RATE, 1), audioResolution);
        if (timeline == null) {
            return null;
        }
        NvsVideoTrack videoTrack = timeline.appendVideoTrack();
        for (ClipInfo clipInfo : TimelineData.instance().getClipInfoData()) {
            videoTrack.appendClip(clipInfo.getFilePath());
        }
        return timeline;
    }
}
