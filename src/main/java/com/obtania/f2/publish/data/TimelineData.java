package com.obtania.f2.publish.data;

import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;

/**
 * What the next timeline is built from: the output resolution, the make ratio and the recorded
 * segments. The recording screen fills it and TimelineUtil reads it.
 */
public class TimelineData {

    private static TimelineData sTimelineData;

    private NvsVideoResolution mVideoResolution;
    private ArrayList<ClipInfo> mClipInfoArray = new ArrayList<>();
    /**
     * Aspect of the output, as the recording screen names it (4 = 9:16 portrait).
     */
    private int mMakeRatio;

    private TimelineData() {
    }

    public static TimelineData instance() {
        if (sTimelineData == null) {
            sTimelineData = new TimelineData();
        }
        return sTimelineData;
    }

    /**
     * Drops everything from an earlier session.
     */
    public void clear() {
        mVideoResolution = null;
        mClipInfoArray = new ArrayList<>();
        mMakeRatio = 0;
    }

    public NvsVideoResolution getVideoResolution() {
        return mVideoResolution;
    }

    public void setVideoResolution(NvsVideoResolution videoResolution) {
        mVideoResolution = videoResolution;
    }

    public ArrayList<ClipInfo> getClipInfoData() {
        return mClipInfoArray;
    }

    public void setClipInfoData(ArrayList<ClipInfo> clipInfoArray) {
        mClipInfoArray = clipInfoArray;
    }

    public void setMakeRatio(int makeRatio) {
        mMakeRatio = makeRatio;
    }
}
