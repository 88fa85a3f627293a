package com.obtania.f2.publish.utils;

/**
 * The capture and compile settings of the recording screen.
 */
public class ParameterSettingValues {

    private static ParameterSettingValues sParameterSettingValues;

    /**
     * Capture resolution grade of the engine: 0 low, 1 medium, 2 high, 3 super high.
     */
    private int mCaptureResolutionGrade = 2;
    /**
     * Height of the compiled video in pixels; 720 matches the 720x1280 timeline.
     */
    private int mCompileResolutionGrade = 720;
    /**
     * Compile bitrate in Mbit/s; 0 leaves the engine's default.
     */
    private double mCompileBitrate = 0;
    /**
     * True makes the compile avoid the device's hardware encoder.
     */
    private boolean mDisableDeviceEncorder = false;

    private ParameterSettingValues() {
    }

    public static ParameterSettingValues instance() {
        if (sParameterSettingValues == null) {
            sParameterSettingValues = new ParameterSettingValues();
        }
        return sParameterSettingValues;
    }

    public int getCaptureResolutionGrade() {
        return mCaptureResolutionGrade;
    }

    public int getCompileResolutionGrade() {
        return mCompileResolutionGrade;
    }

    public double getCompileBitrate() {
        return mCompileBitrate;
    }

    public boolean disableDeviceEncorder() {
        return mDisableDeviceEncorder;
    }
}
