package com.obtania.f2.tools;

/**
 * Holds the player that the screens registered as the current one, so lifecycle code can pause,
 * resume or release it without keeping their own reference.
 */
public class JZVideoPlayerManager {

    private static JZVideoPlayer sVideoPlayer;

    private JZVideoPlayerManager() {
    }

    public static JZVideoPlayer getVideoPlayer() {
        return sVideoPlayer;
    }

    public static void setVideoPlayer(JZVideoPlayer videoPlayer) {
        sVideoPlayer = videoPlayer;
    }
}
