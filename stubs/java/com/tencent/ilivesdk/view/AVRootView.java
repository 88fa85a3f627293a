// Stand-in for iLive's video root view: a plain FrameLayout with the ten video slots of a call (slot 0 the local user); no picture is drawn.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.ilivesdk.core.ILiveLoginManager;

public class AVRootView extends FrameLayout {

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    private final AVVideoView[] videoViews = new AVVideoView[10];
    private onSubViewCreatedListener subCreatedListener;
    private boolean subViewsCreated;
    private int deviceRotation;
    private boolean autoOrientation = true;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < videoViews.length; i++) {
            videoViews[i] = new AVVideoView();
        }
    }

    public void setDeviceRotation(int rotation) {
        deviceRotation = rotation;
    }

    public void setAutoOrientation(boolean auto) {
        autoOrientation = auto;
    }

    public void setSubCreatedListener(onSubViewCreatedListener listener) {
        subCreatedListener = listener;
        createSubViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createSubViews();
    }

    /** The slots are ready once the view is on screen: slot 0 shows the local user, then the listener hears of it once. */
    private void createSubViews() {
        if (subViewsCreated || subCreatedListener == null || !isAttachedToWindow()) {
            return;
        }
        subViewsCreated = true;
        String me = ILiveLoginManager.getInstance().getMyUserId();
        videoViews[0].identifier = me == null ? "" : me;
        post(() -> subCreatedListener.onSubViewCreated());
    }

    public AVVideoView getViewByIndex(int index) {
        return videoViews[index];
    }

    public void swapVideoView(int a, int b) {
        AVVideoView view = videoViews[a];
        videoViews[a] = videoViews[b];
        videoViews[b] = view;
    }

    /** Empties the slot that shows identifier. */
    public void closeUserView(String identifier, int videoSrcType, boolean remove) {
        for (AVVideoView view : videoViews) {
            if (view.identifier.equals(identifier)) {
                view.identifier = "";
            }
        }
    }
}
