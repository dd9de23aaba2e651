package com.ixterel.taimusic;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hw.lrcviewlib.LrcView;

/**
 * Wires MainActivity's player screen. The constructor looks up each view by id and assigns it to
 * the matching activity field. It also attaches a debounced click listener to six views: the
 * player view, random button, timer icon, playing container, pause button and bar container. All
 * six forward to the same onViewClicked, which receives the tapped View. unbind nulls every
 * activity field, then detaches those six listeners, and may be called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These six View fields keep the clickable views so unbind can clear their listeners after the
   * activity fields are gone; bar_container has no activity field, so this is its only reference.
   */
  private View barContainerView;

  private View randomButtonView;

  private View timerView;

  private View pauseButtonView;

  private View playerView;

  private View playingContainerView;

  /**
   * Each findRequiredView call throws IllegalStateException with the quoted description when the
   * layout lacks that id, so the layout and the activity fields must change together.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mToolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_view, "field 'mPlayerView' and method 'onViewClicked'");
    target.mPlayerView = Utils.castView(view, R.id.player_view, "field 'mPlayerView'", ViewGroup.class);
    playerView = view;
    // Each listener passes the tapped View, so onViewClicked must tell the six sources apart by
    // that View, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_random, "field 'mBtn_random' and method 'onViewClicked'");
    // mBtn_random is bound as a TextView, so btn_random must be a TextView or a subclass such as
    // Button, or castView throws.
    target.mBtn_random = Utils.castView(view, R.id.btn_random, "field 'mBtn_random'", TextView.class);
    randomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebview_container = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebview_container'", RelativeLayout.class);
    target.webview_player_view = Utils.findRequiredViewAsType(source, R.id.webview_player_view, "field 'webview_player_view'", WebView.class);
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.layout_lrc, "field 'mLrcView'", LrcView.class);
    target.videoSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.container_surface, "field 'videoSurfaceContainer'", LinearLayout.class);
    target.videoControllerContainer = Utils.findRequiredViewAsType(source, R.id.container_controller, "field 'videoControllerContainer'", LinearLayout.class);
    target.iv_audiobg = Utils.findRequiredViewAsType(source, R.id.iv_audiobg, "field 'iv_audiobg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_timer, "field 'iv_timer' and method 'onViewClicked'");
    target.iv_timer = Utils.castView(view, R.id.iv_timer, "field 'iv_timer'", ImageView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tv_channel_title'", TextView.class);
    target.tv_audio_title = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tv_audio_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // mEmptyLayout is taken as a plain View without a cast, so empty_layout can be any view type.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mMainProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'mMainProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.playing_container, "field 'playing_container' and method 'onViewClicked'");
    target.playing_container = Utils.castView(view, R.id.playing_container, "field 'playing_container'", LinearLayout.class);
    playingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlayingIcon = Utils.findRequiredViewAsType(source, R.id.playing_icon, "field 'mPlayingIcon'", ImageView.class);
    target.mPlaying_icon_container = Utils.findRequiredViewAsType(source, R.id.playing_icon_container, "field 'mPlaying_icon_container'", LinearLayout.class);
    target.tv_player_audio_title = Utils.findRequiredViewAsType(source, R.id.tv_player_audio_title, "field 'tv_player_audio_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'mPauseButton' and method 'onViewClicked'");
    target.mPauseButton = Utils.castView(view, R.id.btn_pause, "field 'mPauseButton'", ImageButton.class);
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bar_container gets only the click handler; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.bar_container, "method 'onViewClicked'");
    barContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar_title = null;
    target.mPlayerView = null;
    target.mBtn_random = null;
    target.mWebview_container = null;
    target.webview_player_view = null;
    target.mLrcView = null;
    target.videoSurfaceContainer = null;
    target.videoControllerContainer = null;
    target.iv_audiobg = null;
    target.progressBar = null;
    target.iv_timer = null;
    target.tv_timer = null;
    target.tv_channel_title = null;
    target.tv_audio_title = null;
    target.recyclerView = null;
    target.mEmptyLayout = null;
    target.mMainProgressBar = null;
    target.playing_container = null;
    target.mPlayingIcon = null;
    target.mPlaying_icon_container = null;
    target.tv_player_audio_title = null;
    target.mPauseButton = null;

    // Listeners are detached through the binding's own View references, because the activity
    // fields were nulled above.
    playerView.setOnClickListener(null);
    playerView = null;
    randomButtonView.setOnClickListener(null);
    randomButtonView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    playingContainerView.setOnClickListener(null);
    playingContainerView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    barContainerView.setOnClickListener(null);
    barContainerView = null;
  }
}
