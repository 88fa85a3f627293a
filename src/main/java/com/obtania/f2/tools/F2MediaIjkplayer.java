package com.obtania.f2.tools;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.obtania.f2.utils.FLog;

/**
 * The app's media backend, over android.media.MediaPlayer. All calls come from the main thread;
 * the MediaPlayer is created there, so its prepared, completion and error events reach the player
 * on the main thread too. Events of a MediaPlayer that was already released are dropped.
 */
public class F2MediaIjkplayer extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "F2MediaIjkplayer";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private Surface mSurface;

    @Override
    public void prepare() {
        release();
        final JZVideoPlayer target = player;
        MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(String.valueOf(currentDataSource));
            if (mSurface != null) {
                mediaPlayer.setSurface(mSurface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            FLog.e(TAG, e, "prepare failed for " + currentDataSource);
            // Reported like a media error, after this call returns.
            mMainHandler.post(() -> {
                if (mMediaPlayer == mediaPlayer && player == target && target != null) {
                    target.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long timeMs) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo((int) timeMs);
        }
    }

    /**
     * Also forgets the surface: it belongs to the texture of the player that is stopping.
     */
    @Override
    public void release() {
        mSurface = null;
        if (mMediaPlayer != null) {
            MediaPlayer old = mMediaPlayer;
            mMediaPlayer = null;
            mPrepared = false;
            old.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        mPrepared = true;
        if (player != null) {
            player.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mMediaPlayer && player != null) {
            player.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mMediaPlayer && player != null) {
            player.onError(what, extra);
        }
        // Handled here, so no completion event follows.
        return true;
    }
}
