// Stand-in for Meicam's capture preview window: a plain View for layouts; no camera frames are drawn into it.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NvsLiveWindowExt extends View {

    public NvsLiveWindowExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
