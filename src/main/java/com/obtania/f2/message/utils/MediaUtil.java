package com.obtania.f2.message.utils;

import android.media.MediaPlayer;

/**
 * 媒体播放工具: the one player the chat uses for sound, so that leaving a chat can stop whatever
 * is playing.
 */
public class MediaUtil {

    private static MediaUtil instance = new MediaUtil();
    private MediaPlayer player;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * Stops playback and resets the player so it can take a new source.
     */
    public void stop() {
        if (player.isPlaying()) {
            player.stop();
        }
        player.reset();
    }
}
