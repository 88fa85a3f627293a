/*
 * Draws the standard controls on top of JZVideoPlayer and keeps them in step with currentState.
 * onStateChanged, run at the end of init and whenever the base class calls it, shows or hides the
 * cover, spinner and start button, and starts or stops a self-reposting ticker that copies
 * getPlayPercent into both bars while playing. Taps pick pause, resume or start from the current
 * state. Dragging the seek bar pauses the ticker's updates until release, when playback seeks to
 * the chosen percent.
 */
package com.obtania.f2.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obtania.f2.R;

/**
 * The player UI: a cover image until playback starts, a start button, a loading spinner, a thin
 * progress bar at the top and a seek bar at the bottom. A tap starts, pauses or resumes.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Progress bars are refreshed this often while playing.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    /**
     * Public so callers can load the cover picture into it; it is hidden while playing or paused.
     */
    public ImageView thumbImageView;
    private TextView mStartButton;
    private ProgressBar mLoadingProgress;
    private ProgressBar mTopProgress;
    private SeekBar mBottomSeekProgress;
    /**
     * True while the user drags the bottom seek bar; the ticker then leaves both bars alone, so
     * the thumb does not jump back under the finger.
     */
    private boolean mTrackingSeek;
    private Runnable mProgressTicker;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.jz_thumb);
        mStartButton = findViewById(R.id.jz_start);
        mLoadingProgress = findViewById(R.id.jz_loading);
        mTopProgress = findViewById(R.id.jz_top_progress);
        mBottomSeekProgress = findViewById(R.id.jz_bottom_seek_progress);
        // Refreshes the bars and reposts itself every 300 ms only while still playing, so the
        // chain ends by itself once playback leaves that state.
        mProgressTicker = () -> {
            updateProgress();
            if (currentState == CURRENT_STATE_PLAYING) {
                postDelayed(mProgressTicker, PROGRESS_INTERVAL_MS);
            }
        };
        setOnClickListener(this);
        mStartButton.setOnClickListener(this);
        mBottomSeekProgress.setOnSeekBarChangeListener(this);
        onStateChanged();
    }

    public void setTopProgressVisibility(int visibility) {
        mTopProgress.setVisibility(visibility);
    }

    public void setBottomSeekProgress(int visibility) {
        mBottomSeekProgress.setVisibility(visibility);
    }

    /**
     * Lifts the bottom seek bar by px above the player's bottom edge.
     */
    public void setProgressMarginBottom(int px) {
        // The cast needs the parent layout to give the seek bar margin layout params; any other
        // kind throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomSeekProgress.getLayoutParams();
        params.bottomMargin = px;
        mBottomSeekProgress.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                pauseVideo();
                break;
            case CURRENT_STATE_PAUSE:
                JZVideoPlayerManager.setVideoPlayer(this);
                resumeVideo();
                break;
            case CURRENT_STATE_PREPARING:
                // Taps while preparing are swallowed; the spinner is showing and the start button
                // is hidden then.
                break;
            default:
                // Registered first, so the screens' release calls find it.
                JZVideoPlayerManager.setVideoPlayer(this);
                startVideo();
                break;
        }
    }

    @Override
    protected void onStateChanged() {
        // Nothing to update until init has looked up the views.
        if (mStartButton == null) {
            return;
        }
        // Paused counts with playing here, so the cover stays hidden until the state moves
        // elsewhere.
        boolean playing = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        thumbImageView.setVisibility(playing ? View.GONE : View.VISIBLE);
        mLoadingProgress.setVisibility(currentState == CURRENT_STATE_PREPARING ? View.VISIBLE : View.GONE);
        mStartButton.setVisibility(currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PREPARING ? View.GONE : View.VISIBLE);
        mStartButton.setText(currentState == CURRENT_STATE_ERROR ? "重试" : "播放");
        // Any pending ticker is cancelled first, so repeated PLAYING notifications do not leave
        // two chains posting at once.
        removeCallbacks(mProgressTicker);
        if (currentState == CURRENT_STATE_PLAYING) {
            post(mProgressTicker);
        } else if (currentState == CURRENT_STATE_NORMAL) {
            // NORMAL resets both bars to 0 and AUTO_COMPLETE fills them to 100; other states keep
            // the last position.
            setProgress(0);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            setProgress(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticker while off screen; onAttachedToWindow restarts it if still playing.
        removeCallbacks(mProgressTicker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentState == CURRENT_STATE_PLAYING) {
            post(mProgressTicker);
        }
    }

    private void updateProgress() {
        if (!mTrackingSeek) {
            setProgress(getPlayPercent());
        }
    }

    private void setProgress(int percent) {
        mTopProgress.setProgress(percent);
        mBottomSeekProgress.setProgress(percent);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTrackingSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTrackingSeek = false;
        // The bars only receive percent values in this class (0 to 100), so the released position
        // is passed on as a percent.
        seekToPercent(seekBar.getProgress());
    }
}
