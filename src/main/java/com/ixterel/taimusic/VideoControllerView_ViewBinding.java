/*
 * Binds the views of a VideoControllerView's layout to its fields and clears them again, following
 * ButterKnife's binding pattern. The constructor looks up each id under source and assigns the
 * typed view to the matching field. unbind nulls the same fields and drops the target. It may be
 * called only once; a second call throws IllegalStateException.
 */
package com.ixterel.taimusic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoControllerView_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and the null check in unbind depends on that.
   */
  private VideoControllerView target;

  public VideoControllerView_ViewBinding(VideoControllerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type; the
    // quoted string names the field in that error. Fields bound before a failing lookup stay set.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mediacontroller_progress, "field 'mProgress'", ProgressBar.class);
    target.mFavorButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_favor, "field 'mFavorButton'", ImageButton.class);
    target.mPlayModeButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_playmode, "field 'mPlayModeButton'", ImageButton.class);
    target.mPauseButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_play_pause, "field 'mPauseButton'", ImageButton.class);
    target.mFfwdButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_ffwd, "field 'mFfwdButton'", ImageButton.class);
    target.mRewButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_rew, "field 'mRewButton'", ImageButton.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_next, "field 'mNextButton'", ImageButton.class);
    target.mPrevButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_prev, "field 'mPrevButton'", ImageButton.class);
    target.mFullscreenButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_fullscreen, "field 'mFullscreenButton'", ImageButton.class);
    // mEndTime comes from the id time, while mCurrentTime comes from time_current.
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mEndTime'", TextView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'mCurrentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoControllerView target = this.target;
    // Reading the target into a local and clearing this.target before nulling the fields makes a
    // repeated unbind fail fast instead of touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mFavorButton = null;
    target.mPlayModeButton = null;
    target.mPauseButton = null;
    target.mFfwdButton = null;
    target.mRewButton = null;
    target.mNextButton = null;
    target.mPrevButton = null;
    target.mFullscreenButton = null;
    target.mEndTime = null;
    target.mCurrentTime = null;
  }
}
