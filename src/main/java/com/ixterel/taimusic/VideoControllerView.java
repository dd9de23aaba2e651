/*
 * A control strip that reads and drives a player only through VideoControllerListener.
 * setAnchorView must run first: it inflates the layout, fills the button fields and wires their
 * listeners, so methods that touch those fields fail on null before it. show starts a refresh loop
 * that copies position, duration, buffer and play state from the player into the views, and hide
 * stops it. The play-mode button only cycles a local value that callers read through getPlayMode.
 * Pause, rewind and fast-forward act on the player and then refresh the views at once.
 */
package com.ixterel.taimusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Media controller shown over an anchor view: play/pause, seek bar with both times, rewind and
 * fast-forward, next/previous, play mode, favourite and full-screen buttons. While shown it
 * refreshes from its VideoControllerListener about once a second.
 */
public class VideoControllerView extends FrameLayout implements View.OnClickListener {
    /**
     * Indexed by playMode - 1, so the icon order must match the 1 to 3 mode numbering.
     */
    private static final int[] PLAY_MODE_ICONS =
            {R.drawable.ic_mode_order, R.drawable.ic_mode_repeat, R.drawable.ic_mode_random};

    /**
     * Filled by ButterKnife.bind in setAnchorView. mProgress is cast to SeekBar there, so the
     * layout's progress view must be a SeekBar.
     */
    ProgressBar mProgress;
    ImageButton mFavorButton;
    ImageButton mPlayModeButton;
    ImageButton mPauseButton;
    ImageButton mFfwdButton;
    ImageButton mRewButton;
    ImageButton mNextButton;
    ImageButton mPrevButton;
    ImageButton mFullscreenButton;
    TextView mEndTime;
    TextView mCurrentTime;

    /**
     * Every call into the player is guarded, so with null the buttons and refresh do nothing,
     * except the play-mode button.
     */
    private VideoControllerListener mPlayer;
    /** 1 plays the list in order, 2 repeats the track, 3 picks at random. */
    private int playMode = 1;

    /**
     * Reposts itself every 1000 ms on this view's handler until show or hide removes it. show also
     * runs it directly once so the views update without waiting.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            setProgress();
            postDelayed(this, 1000);
        }
    };

    public VideoControllerView(Context context) {
        super(context);
    }

    /**
     * Inflates the controller into this view and adds it to the anchor; a tap on the anchor shows
     * the controller again.
     */
    public void setAnchorView(ViewGroup anchor) {
        // attachToRoot is false, so the layout takes this view's layout params but is attached
        // only by the addView that follows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_controller, this, false);
        addView(view);
        ButterKnife.bind(this, view);
        // Only these four go to onClick. Next, previous and favourite get outside listeners
        // through the setters, and full screen gets none here.
        for (View button : new View[] {mPauseButton, mFfwdButton, mRewButton, mPlayModeButton}) {
            button.setOnClickListener(this);
        }
        ((SeekBar) mProgress).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens once, when the thumb is released, not while dragging. The long
                // cast stops overflow: a 3,600,000 ms track at max 1000 would be 3.6e9, past int
                // range. Example: duration 200000, progress 250 of 1000 gives seekTo(50000).
                if (mPlayer != null) {
                    mPlayer.seekTo((int) ((long) mPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax()));
                }
            }
        });
        // Full width of the anchor, only as tall as the controller's content.
        anchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Replaces any click listener the anchor already had.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    /**
     * null detaches the controller from its player.
     */
    public void setMediaPlayer(VideoControllerListener player) {
        mPlayer = player;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Clearing first keeps a single pending refresh, so repeated show calls do not start
        // parallel loops.
        removeCallbacks(refresh);
        refresh.run();
        if (mPlayer != null) {
            mPlayer.onControllerShown();
        }
    }

    public void hide() {
        setVisibility(GONE);
        removeCallbacks(refresh);
        if (mPlayer != null) {
            // Both hide callbacks run, in this order.
            mPlayer.onControllerHide();
            mPlayer.onControllerHidden();
        }
    }

    /**
     * Without a player the buttons keep whatever enabled state they had.
     */
    public void enableControllerElements() {
        if (mPlayer == null) {
            return;
        }
        mPauseButton.setEnabled(mPlayer.canPause());
        mRewButton.setEnabled(mPlayer.canSeekBackward());
        mFfwdButton.setEnabled(mPlayer.canSeekForward());
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setNextPrevListeners(View.OnClickListener next, View.OnClickListener prev) {
        mNextButton.setOnClickListener(next);
        mPrevButton.setOnClickListener(prev);
    }

    public void setFavorListener(View.OnClickListener listener) {
        mFavorButton.setOnClickListener(listener);
    }

    public ImageButton getFavorButton() {
        return mFavorButton;
    }

    @Override
    public void onClick(View v) {
        if (v == mPlayModeButton) {
            // Cycles 1 to 2 to 3 and back: from 3, 3 % 3 + 1 = 1. Handled before the player check,
            // so it works with no player set.
            playMode = playMode % 3 + 1;
            mPlayModeButton.setImageResource(PLAY_MODE_ICONS[playMode - 1]);
            return;
        }
        if (mPlayer == null) {
            return;
        }
        // Only pause, rewind and fast-forward reach this point, so the else branch is always a
        // seek.
        if (v == mPauseButton) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            // A no-op unless the player overrides it.
            mPlayer.updatePauseIcon();
        } else {
            // Rewind goes back 5 s, fast-forward on 15 s.
            mPlayer.seekTo(mPlayer.getCurrentPosition() + (v == mRewButton ? -5000 : 15000));
        }
        // Refreshes at once rather than waiting up to a second for the loop.
        setProgress();
    }

    private void setProgress() {
        if (mPlayer == null) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        // A duration of 0 or less leaves the bar where it was and avoids dividing by zero.
        // Example: max 1000, position 30000, duration 120000 gives 250.
        if (duration > 0) {
            mProgress.setProgress((int) ((long) mProgress.getMax() * position / duration));
        }
        // Scales the percentage to the bar's max: 40 % of 1000 gives 400.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * mProgress.getMax() / 100);
        mCurrentTime.setText(stringForTime(position));
        mEndTime.setText(stringForTime(duration));
        mPauseButton.setImageResource(mPlayer.isPlaying() ? R.mipmap.ic_pause : R.mipmap.ic_play);
        mFullscreenButton.setVisibility(mPlayer.isFullScreenEnabled() ? VISIBLE : GONE);
        mFullscreenButton.setSelected(mPlayer.isFullScreen());
    }

    /**
     * "mm:ss": 12000 gives "00:12".
     */
    private static String stringForTime(int millis) {
        // Milliseconds below a second are dropped and minutes are not capped: 3,725,000 ms is 3725
        // s, shown as "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * What the controller asks of and does to its player. The last six have defaults for players
     * that do not use them.
     */
    public interface VideoControllerListener {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        /**
         * Called right after the pause button starts or pauses playback.
         */
        default void updatePauseIcon() {
        }

        default boolean isFullScreenEnabled() {
            return false;
        }

        default boolean isFullScreen() {
            return false;
        }

        /**
         * Called at the end of show, after the first refresh.
         */
        default void onControllerShown() {
        }

        default void onControllerHide() {
        }

        default void onControllerHidden() {
        }
    }
}
