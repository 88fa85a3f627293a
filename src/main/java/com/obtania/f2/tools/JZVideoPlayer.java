package com.obtania.f2.tools;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obtania.f2.R;
import com.obtania.f2.utils.FLog;

/**
 * Player core: one url per player, one shared media backend for all players. Starting a player
 * stops whichever one played before. The statics act on the playing player and on the one held by
 * JZVideoPlayerManager.
 */
public abstract class JZVideoPlayer extends FrameLayout {
    private static final String TAG = "JZVideoPlayer";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    private static JZMediaInterface sMediaInterface;

    public int currentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    /**
     * True once the media of this player reported prepared; start and resume wait for it.
     */
    protected boolean mPrepared;
    protected ViewGroup textureViewContainer;
    private TextureView mTextureView;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        textureViewContainer = findViewById(R.id.jz_surface_container);
    }

    /**
     * Called after every state change, so the UI can show it.
     */
    protected void onStateChanged() {
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        sMediaInterface = mediaInterface;
    }

    static JZMediaInterface getMediaInterface() {
        if (sMediaInterface == null) {
            sMediaInterface = new F2MediaIjkplayer();
        }
        return sMediaInterface;
    }

    /**
     * Stops the media, puts the playing player and the registered one back to their start look,
     * and clears the registration.
     */
    public static void releaseAllVideos() {
        FLog.d(TAG, "releaseAllVideos");
        JZMediaInterface media = sMediaInterface;
        if (media != null) {
            JZVideoPlayer playing = media.player;
            releaseMedia(media);
            if (playing != null) {
                playing.onStateNormal();
            }
        }
        JZVideoPlayer current = JZVideoPlayerManager.getVideoPlayer();
        if (current != null) {
            current.onStateNormal();
            JZVideoPlayerManager.setVideoPlayer(null);
        }
    }

    /**
     * The player opens no window of its own (no full-screen or small-window mode), so a back press
     * has nothing to close here and is left to the activity.
     */
    public static boolean backPress() {
        return false;
    }

    public static void goOnPlayOnPause() {
        JZVideoPlayer current = JZVideoPlayerManager.getVideoPlayer();
        if (current != null) {
            current.pauseVideo();
        }
    }

    public static void goOnPlayOnResume() {
        JZVideoPlayer current = JZVideoPlayerManager.getVideoPlayer();
        if (current != null) {
            current.resumeVideo();
        }
    }

    /**
     * A list page came on screen. Its player starts only when no video plays yet, which makes the
     * first page of a list play by itself.
     */
    public static void onChildViewAttachedToWindow(View view, int jzvdId) {
        View found = view.findViewById(jzvdId);
        if (!(found instanceof JZVideoPlayer)) {
            return;
        }
        JZVideoPlayer player = (JZVideoPlayer) found;
        if (getMediaInterface().player != null || TextUtils.isEmpty(player.mUrl)) {
            return;
        }
        JZVideoPlayerManager.setVideoPlayer(player);
        player.startVideo();
    }

    /**
     * A list page left the screen. If it holds the playing player, all playback stops.
     */
    public static void onChildViewDetachedFromWindow(View view) {
        JZMediaInterface media = sMediaInterface;
        if (media == null || media.player == null) {
            return;
        }
        ViewParent parent = media.player;
        while (parent != null) {
            if (parent == view) {
                releaseAllVideos();
                return;
            }
            parent = parent.getParent();
        }
    }

    private static void releaseMedia(JZMediaInterface media) {
        media.player = null;
        media.currentDataSource = null;
        media.release();
    }

    /**
     * Binds a url. Binding the url this player already plays keeps it playing (a list rebind);
     * any other url stops this player first. screen (1 a list page, 2 a screen of its own) and
     * objects (extras such as a title) do not change how the player looks or plays.
     */
    public void setUp(String url, int screen, Object... objects) {
        if (url != null && url.equals(mUrl) && isCurrentPlay()) {
            return;
        }
        JZMediaInterface media = sMediaInterface;
        if (media != null && media.player == this) {
            releaseMedia(media);
        }
        mUrl = url;
        onStateNormal();
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    /**
     * True while the shared media belongs to this player and is loading, playing or paused.
     */
    public boolean isCurrentPlay() {
        JZMediaInterface media = sMediaInterface;
        return media != null && media.player == this
                && (currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE);
    }

    /**
     * Stops whatever plays and loads this player's url; playback starts once it is prepared.
     */
    public void startVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            FLog.e(TAG, "startVideo without a url");
            return;
        }
        JZMediaInterface media = getMediaInterface();
        JZVideoPlayer previous = media.player;
        releaseMedia(media);
        if (previous != null && previous != this) {
            previous.onStateNormal();
        }
        media.player = this;
        media.currentDataSource = mUrl;
        mPrepared = false;
        addTextureView();
        setState(CURRENT_STATE_PREPARING);
        media.prepare();
    }

    /**
     * Stops this player's media if it owns it, and shows the start look again.
     */
    public void release() {
        JZMediaInterface media = sMediaInterface;
        if (media != null && media.player == this) {
            releaseMedia(media);
        }
        onStateNormal();
    }

    protected void pauseVideo() {
        if (currentState == CURRENT_STATE_PLAYING) {
            getMediaInterface().pause();
            setState(CURRENT_STATE_PAUSE);
        } else if (currentState == CURRENT_STATE_PREPARING) {
            // Stays paused when the media gets prepared.
            setState(CURRENT_STATE_PAUSE);
        }
    }

    protected void resumeVideo() {
        if (currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        JZMediaInterface media = getMediaInterface();
        if (media.player != this) {
            startVideo();
        } else if (mPrepared) {
            media.start();
            setState(CURRENT_STATE_PLAYING);
        } else {
            setState(CURRENT_STATE_PREPARING);
        }
    }

    protected void seekToPercent(int percent) {
        JZMediaInterface media = getMediaInterface();
        if (media.player == this && mPrepared) {
            media.seekTo(media.getDuration() * percent / 100);
        }
    }

    /**
     * Playback position in percent of the duration, 0 when unknown.
     */
    protected int getPlayPercent() {
        JZMediaInterface media = getMediaInterface();
        if (media.player != this || !mPrepared) {
            return 0;
        }
        long duration = media.getDuration();
        return duration > 0 ? (int) (media.getCurrentPosition() * 100 / duration) : 0;
    }

    void onPrepared() {
        mPrepared = true;
        if (currentState == CURRENT_STATE_PREPARING) {
            getMediaInterface().start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    void onAutoCompletion() {
        releaseMedia(getMediaInterface());
        removeTextureView();
        mPrepared = false;
        setState(CURRENT_STATE_AUTO_COMPLETE);
    }

    void onError(int what, int extra) {
        FLog.e(TAG, "onError what=" + what + " extra=" + extra + " url=" + mUrl);
        releaseMedia(getMediaInterface());
        removeTextureView();
        mPrepared = false;
        setState(CURRENT_STATE_ERROR);
    }

    protected void onStateNormal() {
        mPrepared = false;
        removeTextureView();
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    private void addTextureView() {
        removeTextureView();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                JZMediaInterface media = getMediaInterface();
                if (media.player == JZVideoPlayer.this) {
                    if (mSurface != null) {
                        mSurface.release();
                    }
                    mSurface = new Surface(surface);
                    media.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                JZMediaInterface media = getMediaInterface();
                if (media.player == JZVideoPlayer.this) {
                    media.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeTextureView() {
        if (mTextureView != null) {
            textureViewContainer.removeView(mTextureView);
            mTextureView = null;
        }
    }
}
