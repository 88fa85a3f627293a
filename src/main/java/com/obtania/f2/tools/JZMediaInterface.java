package com.obtania.f2.tools;

import android.view.Surface;

/**
 * The media backend behind every JZVideoPlayer. Only one media plays at a time: it belongs to
 * {@link #player}, which hears its events on the main thread. Set with
 * JZVideoPlayer.setMediaInterface.
 */
public abstract class JZMediaInterface {

    /**
     * The url being played, as handed to JZVideoPlayer.setUp.
     */
    public Object currentDataSource;

    /**
     * The player that shows this media and gets its callbacks; null when nothing plays.
     */
    protected JZVideoPlayer player;

    /**
     * Starts loading currentDataSource without blocking. The player hears onPrepared or onError.
     */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long timeMs);

    /**
     * Stops and frees the media. Safe to call when nothing is loaded.
     */
    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /**
     * The surface the video frames go to; null detaches it. Audio plays either way.
     */
    public abstract void setSurface(Surface surface);
}
