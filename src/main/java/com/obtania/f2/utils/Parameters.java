package com.obtania.f2.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens.
 */
public class Parameters {
    /**
     * The screens of the record-preview-publish flow, finished together once the video is sent or
     * published.
     */
    public static List<Activity> publishProcedure = new ArrayList<>();
}
