// Stand-in for one of iLive's video slots: remembers whose picture it would show and how; nothing is drawn.
package com.tencent.ilivesdk.view;

import android.view.GestureDetector;

public class AVVideoView {
    String identifier = "";
    private boolean mirror;
    private boolean dragable;
    private GestureDetector.SimpleOnGestureListener gestureListener;

    public String getIdentifier() {
        return identifier;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureListener = listener;
    }
}
