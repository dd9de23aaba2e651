/*
 * Runs the app's single screen: a channel grid, a channel's track list, a favorites list and a
 * full-screen player, switched by viewState, which also decides what back does. Playback happens
 * in one WebView holding generated player HTML. Commands reach the page as loaded script URLs, and
 * VideoControllerView drives them through the listener methods implemented here. Each track change
 * in this class calls playAudio and then updatePlayerUi to load and show it. Playback state sits
 * in public static fields, and the WebView moves between the full player and the mini-player
 * container.
 */
package com.ixterel.taimusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hw.lrcviewlib.LrcDataBuilder;
import com.hw.lrcviewlib.LrcRow;
import com.hw.lrcviewlib.LrcView;
import com.hw.lrcviewlib.LrcViewSetting;
import com.ixterel.taimusic.ads.BiddingInterstitialUtils;
import com.ixterel.taimusic.ads.InterstitialUtils;
import com.ixterel.taimusic.entity.Audio;
import com.ixterel.taimusic.entity.BaseListInfo;
import com.ixterel.taimusic.entity.Channel;
import com.ixterel.taimusic.network.http.api.service.AppStartupTask;
import com.ixterel.taimusic.analytics.AnalyticsInitializer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity
    implements NavigationView.OnNavigationItemSelectedListener, VideoControllerView.VideoControllerListener {

  private static String TAG = MainActivity.class.getSimpleName();
  /**
   * Track now loaded in the player. Only playAudio sets it here. The lyrics offset, the favorites
   * button and getCurrentChannelId all read it, so they need a track to have been played first.
   */
  public static Audio currentAudio;

  /**
   * Track that was current before the last playAudio call; it stays null until a second track is
   * played.
   */
  public static Audio previousAudio;

  /**
   * List that next, previous and the play modes step through. The random button makes it the same
   * list object as audios; a later loadAudios assigns audios a new list and leaves this one as it
   * was.
   */
  public static List<Audio> playlist = new ArrayList<>();

  /**
   * Position of the current track in playlist, with -1 meaning none picked yet. Next stops at size
   * − 1 and previous at 0, while play mode 1 wraps back to 0 after the last track.
   */
  public static int playlistIndex = -1;

  /**
   * Set to true by playNextOnComplete after it acts, and cleared when updatePlayStatus receives
   * status 1 or 2.
   */
  public static boolean trackSwitching = false;

  /** Playing status, 1 while playing */
  public static int playStatus;

  /**
   * Last known playback position, in the unit seekTo receives and divides by 1000 before sending.
   * getCurrentPosition returns it, and this class never writes it.
   */
  public static int playbackPosition;
  /**
   * Track length returned by getDuration. Like playbackPosition, it is read here but never written
   * in this class.
   */
  public static int duration;
  /**
   * One sleep timer per process. A new choice cancels the running one before replacing it, and
   * onDestroy cancels it.
   */
  public static CountDownTimer sleepTimer;
  /**
   * Set true when a timer starts and false in onFinish; the cancel item in the timer dialog does
   * not touch it.
   */
  public static boolean sleepTimerActive;
  /**
   * Channels from the last successful loadChannels, sorted. The random button and getChannelName
   * both read it, so both see an empty list until that load succeeds.
   */
  List<Channel> channels = new ArrayList<>();
  /**
   * Tracks of the channel loaded last by loadAudios; each successful load replaces it with a new
   * list.
   */
  List<Audio> audios = new ArrayList<>();
  Toolbar toolbar;
  // 1 as Channels, 2 as list of audios, 3 as player, 4 as favorites
  private int viewState = 1;
  /**
   * Adapter for the channel grid, reattached whenever back returns to viewState 1.
   */
  ChannelListAdapter channelAdapter;
  /**
   * Adapter for a channel's tracks. The play, pause and status paths call notifyDataSetChanged on
   * it after every change.
   */
  AudioListAdapter audioAdapter;
  /**
   * Controller bar created in initPlayer. It calls the listener methods below once startPlayer has
   * attached this activity as its player.
   */
  private VideoControllerView videoController;
  /**
   * 25 backgrounds. nextInt(length) picks an index from 0 to 24 for the full player and the
   * mini-player icon.
   */
  private int[] backgroundResIds =
      new int[] {
        R.mipmap.bg_01,
        R.mipmap.bg_02,
        R.mipmap.bg_03,
        R.mipmap.bg_04,
        R.mipmap.bg_05,
        R.mipmap.bg_06,
        R.mipmap.bg_07,
        R.mipmap.bg_08,
        R.mipmap.bg_09,
        R.mipmap.bg_10,
        R.mipmap.bg_11,
        R.mipmap.bg_12,
        R.mipmap.bg_13,
        R.mipmap.bg_14,
        R.mipmap.bg_15,
        R.mipmap.bg_16,
        R.mipmap.bg_17,
        R.mipmap.bg_18,
        R.mipmap.bg_19,
        R.mipmap.bg_20,
        R.mipmap.bg_21,
        R.mipmap.bg_22,
        R.mipmap.bg_23,
        R.mipmap.bg_24,
        R.mipmap.bg_25
      };

  /** Stored position for current Channel or list of Audios */
  private int storedPosition;

  /**
   * The fields below are filled in by ButterKnife.bind in onCreate, so none of them may be used
   * before that call.
   */
  @BindView(R.id.iv_audiobg)
  ImageView iv_audiobg;

  @BindView(R.id.iv_timer)
  ImageView iv_timer;

  @BindView(R.id.btn_random)
  TextView mBtn_random;

  @BindView(R.id.empty_layout)
  View mEmptyLayout;

  @BindView(R.id.layout_lrc)
  LrcView mLrcView;

  @BindView(R.id.main_progress_bar)
  ProgressBar mMainProgressBar;

  @BindView(R.id.btn_pause)
  ImageButton mPauseButton;

  @BindView(R.id.player_view)
  ViewGroup mPlayerView;

  @BindView(R.id.playing_icon)
  ImageView mPlayingIcon;

  @BindView(R.id.playing_icon_container)
  LinearLayout mPlaying_icon_container;

  @BindView(R.id.tv_title)
  TextView mToolbar_title;

  @BindView(R.id.webview_container)
  RelativeLayout mWebview_container;

  @BindView(R.id.playing_container)
  LinearLayout playing_container;

  /**
   * Loading spinner for the player page. It is hidden when the page finishes loading, and also
   * when a track's image URL contains "666".
   */
  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.tv_audio_title)
  TextView tv_audio_title;

  @BindView(R.id.tv_channel_title)
  TextView tv_channel_title;

  @BindView(R.id.tv_player_audio_title)
  TextView tv_player_audio_title;

  @BindView(R.id.tv_timer)
  TextView tv_timer;

  /**
   * Anchor that the controller attaches to in initPlayer.
   */
  @BindView(R.id.container_controller)
  LinearLayout videoControllerContainer;

  @BindView(R.id.container_surface)
  LinearLayout videoSurfaceContainer;

  /**
   * The one WebView that plays every track. It is moved between mWebview_container for the full
   * player and mPlaying_icon_container for the mini player.
   */
  @BindView(R.id.webview_player_view)
  WebView webview_player_view;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Keeps the display on for the whole life of this activity, not only while a track plays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Shows the rate dialog on every creation whenever AdConfig enables it with a non-empty URL.
    showRateDialog();
    // Must run before any bound field is used; recyclerView and the player views below depend on
    // it.
    ButterKnife.bind(this);
    toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle("");

    FloatingActionButton fab = findViewById(R.id.fab);
    fab.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null)
                .show();
          }
        });

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    // Links the drawer to the toolbar's navigation icon; syncState then draws the icon for the
    // drawer's current open or closed state.
    ActionBarDrawerToggle toggle =
        new ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    drawer.addDrawerListener(toggle);
    toggle.syncState();

    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // A null tint keeps the menu icons in their own colors.
    navigationView.setItemIconTintList(null);
    channelAdapter = new ChannelListAdapter(this);
    audioAdapter = new AudioListAdapter(this);
    // Three-column grid for channels. The track and favorites lists swap it for a
    // LinearLayoutManager, and back restores it.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    channelAdapter.setChannelList(channels, 0);
    recyclerView.setAdapter(channelAdapter);
    // The load runs asynchronously, so channels stays empty until the response arrives. The
    // adapter was attached with the empty list above so the grid exists before then.
    loadChannels();
    // Sets up the WebView and the controller before any track can be picked.
    initPlayer();
    // Each ad type has its own AdConfig flag. Interstitials initialise either the bidding helper
    // or the plain one, matching the branch that onBackPressed and the random button later take
    // from the same biddingEnabled flag.
    if (AdConfig.topBannerEnabled) {
      loadTopBannerAd();
    }
    if (AdConfig.bottomBannerEnabled) {
      loadBottomBannerAd();
    }
    if (AdConfig.interstitialEnabled) {
      if (AdConfig.biddingEnabled) {
        BiddingInterstitialUtils.getSharedInstance().init(getApplicationContext());
      } else {
        InterstitialUtils.getSharedInstance().init(getApplicationContext());
      }
    }
  }

  /**
   * Plain setter; the random button passes a channel id here.
   */
  public void setStoredPosition(int pos) {

    storedPosition = pos;
  }

  /**
   * Decides what follows when a track ends. Only playmode 0 acts; any other value returns with
   * nothing changed. The controller's play mode then chooses: 1 moves to the next track and wraps
   * to index 0 after the last, 2 restarts the same track, and 3 picks a random track.
   * trackSwitching is set for every play mode value, including 2, which never changes track.
   */
  public void playNextOnComplete(int playmode) {
    if (playmode == 0) {
      int playMode = videoController.getPlayMode();
      switch (playMode) {
        case 1:
          // Example with 5 tracks: index 2 goes to 3, while index 4 is the last, so the else
          // branch restarts at 0. An empty playlist also reaches the else branch, where get(0)
          // throws IndexOutOfBoundsException.
          if (playlistIndex < (playlist.size() - 1)) {
            Audio audio = playlist.get(++playlistIndex);
            playAudio(audio);
            updatePlayerUi();
            Log.e(TAG, "next song is:" + audio.getTitle());
          } else {
            playlistIndex = 0;
            playAudio(playlist.get(playlistIndex));
            updatePlayerUi();
          }

          break;
        case 2:
          // Replays the loaded track in place: it seeks to 0 seconds and plays, without reloading
          // the page or touching playlistIndex.
          webview_player_view.loadUrl(JsScripts.seekToScript(0));
          webview_player_view.loadUrl(JsScripts.playScript());

          break;
        case 3:
          if (playlist.size() > 0) {
            int randIndex;
            // Draws again until the random index differs from playlistIndex, so the same track is
            // not picked twice in a row unless it is the only one.
            do {
              // A new Random is made for each draw. With a single track the loop ends at once and
              // replays index 0.
              randIndex = new Random().nextInt(playlist.size());
            } while (randIndex == playlistIndex && playlist.size() > 1);
            playAudio(playlist.get(randIndex));

            updatePlayerUi();
            // The index is stored after the UI update; neither playAudio nor updatePlayerUi reads
            // it, so this order has no effect.
            playlistIndex = randIndex;
          }

          break;
      }

      trackSwitching = true;
    }
  }

  /**
   * Receives the player state as an int. Values 1 and 2 hide the controller and clear
   * trackSwitching, and 1 also refreshes the track list; any other value is only logged. This
   * method never writes playStatus.
   */
  public void updatePlayStatus(int status) {
    Log.d(TAG, "setPlayStatus:" + status);
    if (status == 1) {
      videoController.hide();
      audioAdapter.notifyDataSetChanged();
      trackSwitching = false;
    } else if (status == 2) {
      videoController.hide();
      trackSwitching = false;
    }
  }

  @Override
  public boolean isPlaying() {
    Log.e(TAG, "playSTATUS:" + playStatus);
    return playStatus == 1;
  }

  @Override
  public void pause() {
    // Each command is sent as a script loaded into the page, followed by the state-listener script
    // that onPageFinished also runs. start and seekTo follow the same pattern.
    webview_player_view.loadUrl(JsScripts.pauseScript());
    webview_player_view.loadUrl(JsScripts.getStateListenerScript());
  }

  @Override
  public int getDuration() {
    Log.e(TAG, "duration:" + duration);
    return duration;
  }

  @Override
  public int getCurrentPosition() {
    Log.d(TAG, "posistion:" + playbackPosition);
    webview_player_view.loadUrl(JsScripts.getPositionScript());
    int offsetPosistion = playbackPosition + currentAudio.getLikecount();
    Log.d(TAG, "offseted posistion:" + playbackPosition);
    mLrcView.smoothScrollToTime(offsetPosistion);
    return playbackPosition;
  }

  @Override
  public void seekTo(int l) {
    Log.e(TAG, "seekTo" + l);
    webview_player_view.loadUrl(JsScripts.seekToScript(l / 1000));
    webview_player_view.loadUrl(JsScripts.getStateListenerScript());
  }

  @Override
  public void start() {
    webview_player_view.loadUrl(JsScripts.playScript());
    webview_player_view.loadUrl(JsScripts.getStateListenerScript());
  }

  /**
   * Flips on the cached playStatus and swaps the button icon at once, without waiting for the page
   * to report the change. The controller is shown only in the play branch and is then hidden in
   * both branches.
   */
  public void togglePlayPause() {
    if (playStatus == 1) {
      webview_player_view.loadUrl(JsScripts.pauseScript());
      mPauseButton.setImageResource(R.mipmap.ic_play);
    } else {
      webview_player_view.loadUrl(JsScripts.playScript());
      videoController.show();
      mPauseButton.setImageResource(R.mipmap.ic_pause);
    }
    videoController.hide();
    audioAdapter.notifyDataSetChanged();
  }

  public int getStoredPosition() {
    return storedPosition;
  }

  /**
   * Shows the main spinner and fetches the channel list asynchronously.
   */
  public void loadChannels() {
    mMainProgressBar.setVisibility(View.VISIBLE);
    AppStartupTask.fetchChannels(0, 200, 3)
        .subscribeWith(
            new DisposableObserver<BaseListInfo<Channel>>() {
              @Override
              public void onNext(BaseListInfo<Channel> channelBaseListInfo) {
                // Only code "200" hides the spinner and replaces the list. Any other code, or an
                // error, keeps the previous list and leaves the spinner showing.
                if (channelBaseListInfo.getCode().equals("200")) {
                  mMainProgressBar.setVisibility(View.GONE);
                  // The response list becomes the field itself and is sorted in place by Channel's
                  // natural order. getChannelName and the random button therefore see the sorted
                  // order.
                  channels = channelBaseListInfo.getData();
                  Collections.sort(channels);
                  channelAdapter.setChannelList(channels, 0);
                }
              }

              @Override
              public void onError(Throwable throwable) {
                // A network failure only shows a toast; nothing retries the request.
                AnalyticsInitializer.showToast(R.string.toast_network_error);
              }

              @Override
              public void onComplete() {}
            });
  }

  /**
   * Channel of the current track. It needs playAudio to have run, because currentAudio starts as
   * null.
   */
  public int getCurrentChannelId() {
    return currentAudio.getChannelid();
  }

  /**
   * Prepares the controller and the WebView once, from onCreate. The WebView gets JavaScript,
   * playback without a user gesture, a fixed user agent and a bridge object. It is also kept from
   * navigating away, and its touches are filtered below.
   */
  public void initPlayer() {
    videoController = new VideoControllerView(this);
    videoController.setAnchorView(videoControllerContainer);
    videoController.show();

    WebSettings webSettings = webview_player_view.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // setMediaPlaybackRequiresUserGesture exists from API 17, so older devices skip it and keep
    // the default gesture rule.
    if (android.os.Build.VERSION.SDK_INT >= 17) {
      webSettings.setMediaPlaybackRequiresUserGesture(false);
    }
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    String ua =
        "Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:21.0.0) Gecko/20121011 Firefox/21.0.0";
    // Every request from this WebView sends this fixed desktop browser string instead of the
    // device's default.
    webSettings.setUserAgentString(ua);
    // Exposes a JsBridge to page scripts under the global name Interface. On API 17 and later,
    // only its methods annotated with @JavascriptInterface are reachable.
    webview_player_view.addJavascriptInterface(new JsBridge(MainActivity.this), "Interface");

    webview_player_view.setWebViewClient(
        new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
            // Installs the state listener once the player HTML has loaded, then hides the loading
            // spinner.
            webview_player_view.loadUrl(JsScripts.getStateListenerScript());
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link or redirect, so the player
            // page stays loaded.
            return true;
          }
        });

    webview_player_view.setHapticFeedbackEnabled(false);
    // No haptics, and a long-click listener that consumes the event, keep long presses from
    // reaching the WebView's own long-press handling.
    webview_player_view.setOnLongClickListener(
        new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            return true;
          }
        });

    webview_player_view.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // A press is moved one pixel past the bottom-right corner before the WebView handles
            // it, so the page gets that touch outside its bounds. The release is consumed and
            // never reaches the WebView. Moves and all other actions pass through unchanged.
            boolean evenHandled = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
              event.setLocation(webview_player_view.getWidth() + 1, webview_player_view.getHeight() + 1);
              evenHandled = false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
              evenHandled = true;
            }
            return evenHandled;
          }
        });

    videoController.setNextPrevListeners(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Next and previous move through the list the track was picked from and stop at either
            // end with a toast, without wrapping.
            if (playlistIndex < playlist.size() - 1) {
              // Pre-increment moves the index before the lookup: from 2 of 5 tracks, next plays
              // index 3. With playlistIndex still at -1, next plays index 0. With an empty
              // playlist the check -1 < -1 fails and the last-track toast shows.
              playAudio(playlist.get(++playlistIndex));
              updatePlayerUi();
            } else {
              AnalyticsInitializer.showToast(R.string.toast_last_track);
            }
          }
        },
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Index 0 is the first track; an index still at -1 also shows the first-track toast.
            if (playlistIndex > 0) {
              playAudio(playlist.get(--playlistIndex));
              updatePlayerUi();
            } else {
              AnalyticsInitializer.showToast(R.string.toast_first_track);
            }
          }
        });
  }

  /**
   * Loads currentAudio into the full-screen player and switches to viewState 3. It moves the
   * WebView into the 240 dp container, loads player HTML for the track's video URL, sets up lyrics
   * from assets, picks a background and wires the favorites button. currentAudio must already be
   * set, and each caller in this class runs playAudio first.
   */
  public void updatePlayerUi() {
    // In state 3 the WebView already sits in the full player. Otherwise it is detached from its
    // current parent first, because adding a view that still has a parent throws
    // IllegalStateException.
    if (viewState != 3) {
      ((ViewGroup) webview_player_view.getParent()).removeView(webview_player_view);
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 240.0F));
      mWebview_container.addView(webview_player_view, layoutParams);
    }

    String model = currentAudio.getImageurl();
    if (model != null) {
      // The image URL chooses among three cases. If it contains "666", the WebView, spinner,
      // controller and now-playing bar are hidden and nothing is loaded. If it contains "888", the
      // page loads while the WebView stays hidden. Anything else, including a null URL, loads the
      // page visibly.
      if (model.contains("666")) {
        webview_player_view.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        videoController.setVisibility(View.GONE);
        playing_container.setVisibility(View.GONE);
      } else if (model.contains("888")) {
        webview_player_view.setVisibility(View.GONE);
        webview_player_view.loadDataWithBaseURL(
            "https://www.youtube.com",
            JsScripts.buildPlayerHtml(currentAudio.getVideourl()),
            "text/html",
            "utf-8",
            null);
      } else {
        webview_player_view.loadDataWithBaseURL(
            "https://www.youtube.com",
            JsScripts.buildPlayerHtml(currentAudio.getVideourl()),
            "text/html",
            "utf-8",
            null);
      }
    } else {
      webview_player_view.loadDataWithBaseURL(
          "https://www.youtube.com",
          JsScripts.buildPlayerHtml(currentAudio.getVideourl()),
          "text/html",
          "utf-8",
          null);
    }

    // Lyrics come from an asset named after the track's introduction text plus ".lrc"; for
    // example, an introduction of song01 reads song01.lrc.
    List<LrcRow> lrcRows =
        new LrcDataBuilder().BuiltFromAssets(this, currentAudio.getIntroduction() + ".lrc", new LyricsCallback());
    LrcViewSetting setting = mLrcView.getLrcSetting();
    // The sizes mix raw pixel values (40 and 25) with 17 dp converted to pixels by DensityUtils.
    // commitLrcSettings runs after every setter and before the data is set.
    setting.setTimeTextSize(40);
    setting.setSelectLineColor(Color.parseColor("#ffffff"));
    setting.setSelectLineTextSize(25);
    // #aaffffff is white at alpha 0xaa, 170 of 255 or about two-thirds opaque; #55ffffff below is
    // 85 of 255, about one-third.
    setting.setHeightRowColor(Color.parseColor("#aaffffff"));
    setting.setNormalRowTextSize(DensityUtils.dpToPx(this, 17.0F));
    setting.setHeightLightRowTextSize(DensityUtils.dpToPx(this, 17.0F));
    setting.setTrySelectRowTextSize(DensityUtils.dpToPx(this, 17.0F));
    setting.setTimeTextColor(Color.parseColor("#ffffff"));
    setting.setTrySelectRowColor(Color.parseColor("#55ffffff"));
    mLrcView.commitLrcSettings();
    mLrcView.setLrcData(lrcRows);

    // The toolbar stays hidden while the player is full screen; back and showMinimizeHint bring it
    // back.
    toolbar.setVisibility(View.GONE);

    // State 3 makes the next back press minimize the player instead of leaving the list.
    viewState = 3;
    mToolbar_title.setText(getString(R.string.app_name));
    mPlayerView.setVisibility(View.VISIBLE);

    tv_player_audio_title.setText(currentAudio.getTitle());
    // One random index feeds both the player background and the mini-player icon, so they match
    // until a tap on the player changes only the background.
    int index = new Random().nextInt(backgroundResIds.length);
    mPlayerView.setBackgroundResource(backgroundResIds[index]);
    mPlayingIcon.setImageResource(backgroundResIds[index]);
    // Full screen is cleared again when the player is minimized.
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The listener is replaced on every track load and reads the static currentAudio when tapped.
    // Membership is tested with List.contains, and so with Audio.equals, against all stored
    // favorites, which are loaded fresh from the DAO on each tap.
    videoController.setFavorListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            List<Audio> audioList = App.getDaoSession().getAudioDao().loadAll();
            if (!audioList.contains(MainActivity.currentAudio)) {
              App.getDaoSession().getAudioDao().insert(MainActivity.currentAudio);
              videoController.getFavorButton().setImageResource(R.mipmap.favor_on);
              Snackbar.make(v, MainActivity.this.getText(R.string.toast_add_favor), Snackbar.LENGTH_SHORT).show();
            } else {
              videoController.getFavorButton().setImageResource(R.mipmap.favor_off);
              App.getDaoSession().getAudioDao().delete(MainActivity.currentAudio);
              Snackbar.make(v, MainActivity.this.getText(R.string.toast_remove_favor), Snackbar.LENGTH_SHORT).show();
            }
          }
        });
    // Sets the starting favorites icon from the same contains check, so a track saved earlier
    // shows as favorited.
    if (!App.getDaoSession().getAudioDao().loadAll().contains(currentAudio)) {
      this.videoController.getFavorButton().setImageResource(R.mipmap.favor_off);
    } else {
      this.videoController.getFavorButton().setImageResource(R.mipmap.favor_on);
    }
  }

  /**
   * Back works in layers. An open drawer closes first. Otherwise the full player (state 3)
   * minimizes to state 2, the track or favorites list (state 2 or 4) returns to the channel grid,
   * and the channel grid (state 1) starts the exit flow.
   */
  @Override
  public void onBackPressed() {
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      if (viewState == 3) {
        // Minimize Player
        mPlayerView.setVisibility(View.GONE);
        ((ViewGroup) webview_player_view.getParent()).removeView(webview_player_view);
        //  Use image view to present mini player

        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(this, 80.0F), DensityUtils.dpToPx(this, 50.0F));
        // setMargins takes pixels, so the 5 is not converted from dp the way the 80 × 50 dp size
        // is.
        layoutParams.setMargins(5, 5, 5, 5);
        // The WebView goes into the mini-player container at 80 × 50 dp without being reloaded.
        // The full player is only hidden.
        mPlaying_icon_container.addView(webview_player_view, layoutParams);
        toolbar.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // State 2 here stands for the minimized player. The next back therefore returns to the
        // channel grid, whichever list the track came from.
        viewState = 2;
      } else if (viewState == 2 || viewState == 4) {
        // Hides the empty-state view that the favorites screen may have shown.
        mEmptyLayout.setVisibility(View.GONE);
        recyclerView.setAdapter(channelAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        viewState = 1;
        mToolbar_title.setText(getString(R.string.app_name));
        // The promotion dialog can come up on each return to the grid until its current URL has
        // been accepted once.
        showPromotionDialog();
      } else {
        // The exit path shows an ad only when bidding is enabled and the bidding ad is both
        // unshown and ready. The confirm dialog is built in onAdClosed, so it appears after the ad
        // closes. The analytics event is logged straight after the show request.
        if (AdConfig.biddingEnabled
            && !BiddingInterstitialUtils.getSharedInstance().isShowed()
            && BiddingInterstitialUtils.getSharedInstance().canShowAd()) {
          BiddingInterstitialUtils.getSharedInstance().setAppExit(true);
          BiddingInterstitialUtils.getSharedInstance()
              .showInterstitialAd(
                  new BiddingInterstitialUtils.AdCloseListenner() {

                    @Override
                    public void onAdClosed() {

                      /** Create new alert dialog */
                      final androidx.appcompat.app.AlertDialog dialog =
                          new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this).create();
                      dialog.setIcon(R.mipmap.ic_launcher);
                      dialog.setTitle(MainActivity.this.getString(R.string.app_name));
                      dialog.setMessage(MainActivity.this.getString(R.string.exit_message));

                      dialog.setButton(
                          DialogInterface.BUTTON_NEGATIVE,
                          MainActivity.this.getString(R.string.cancel),
                          new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                              dialog.cancel();
                            }
                          });

                      dialog.setButton(
                          DialogInterface.BUTTON_POSITIVE,
                          MainActivity.this.getString(R.string.ok),
                          new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                              // Detaches this activity from the controller before finishing.
                              MainActivity.this.videoController.setMediaPlayer(null);
                              MainActivity.this.finish();
                            }
                          });

                      // Make it visible
                      dialog.show();

                      Log.d(TAG, "exit ad show end.....");
                    }
                  });
              Bundle adparams = new Bundle();
              // Logs ad_exit_show_event with an empty bundle; the non-bidding path below adds
              // click_time.
              FirebaseAnalytics.getInstance(this).logEvent("ad_exit_show_event", adparams);
           Log.d(TAG, "exit ad show.....");
        } else {
          // Reached when bidding is off or its ad cannot show. It uses the plain interstitial
          // helper with the same checks and the same confirm dialog.
          if (!InterstitialUtils.getSharedInstance().isShowed()
              && InterstitialUtils.getSharedInstance().canShowAd()) {
            InterstitialUtils.getSharedInstance().setAppExit(true);
            InterstitialUtils.getSharedInstance()
                .showInterstitialAd(
                    new InterstitialUtils.AdCloseListenner() {

                      @Override
                      public void onAdClosed() {

                        /** Create new alert dialog */
                        final androidx.appcompat.app.AlertDialog dialog =
                            new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this).create();
                        dialog.setIcon(R.mipmap.ic_launcher);
                        dialog.setTitle(MainActivity.this.getString(R.string.app_name));
                        dialog.setMessage(MainActivity.this.getString(R.string.exit_message));

                        dialog.setButton(
                            DialogInterface.BUTTON_NEGATIVE,
                            MainActivity.this.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {

                              @Override
                              public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.cancel();
                              }
                            });

                        dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            MainActivity.this.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {

                              @Override
                              public void onClick(DialogInterface dialogInterface, int which) {
                                MainActivity.this.videoController.setMediaPlayer(null);
                                MainActivity.this.finish();
                              }
                            });

                        // Make it visible
                        dialog.show();

                        Log.d(TAG, "exit ad show end.....");
                      }
                    });
             Bundle adparams = new Bundle();
             // click_time is the wall-clock time in milliseconds at which the ad was requested.
             adparams.putLong("click_time", System.currentTimeMillis());
              FirebaseAnalytics.getInstance(this).logEvent("ad_exit_show_event", adparams);
           Log.d(TAG, "exit ad show.....");
          } else {
            // With no ad to show, the exit dialog appears at once. OK detaches the controller and
            // finishes, and Cancel only closes the dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage(getString(R.string.exit_message));
            alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                  }
                });

            alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                    videoController.setMediaPlayer(null);
                    MainActivity.this.finish();
                  }
                });
            alertDialog.show();
          }
        }
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // No menu item is handled here; every selection goes to the default handling.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    // nav_camera opens the favorites list, loaded from the DAO, in viewState 4.
    if (id == R.id.nav_camera) {
      mToolbar_title.setText(getString(R.string.str_favor));
      List<Audio> audioList = App.getDaoSession().getAudioDao().loadAll();
      // This branch attaches its own new adapter. The audioAdapter field that play and pause
      // refresh is therefore not the one on screen in this view.
      AudioListAdapter audioAdapter = new AudioListAdapter(this);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      audioAdapter.setAudioList(audioList, 1);
      recyclerView.setAdapter(audioAdapter);
      // The empty view is only ever shown here; back from state 4 hides it again.
      if (audioList.size() == 0) {
        mEmptyLayout.setVisibility(View.VISIBLE);
      }
      // Hides the full player if it was open, without moving the WebView, restoring the toolbar or
      // clearing full screen.
      mPlayerView.setVisibility(View.GONE);
      viewState = 4;

    } else if (id == R.id.nav_share) {
      // Shares the store page link for this app's own package name.
      String shareAppContent =
          "https://play.google.com/store/apps/details?id=" + getPackageName();
      shareText(this, getString(R.string.share_text), shareAppContent);
    } else if (id == R.id.nav_rate) {
      openStoreListing(this);
    } else if (id == R.id.nav_hot) {
      // Opens the named app if it is installed, otherwise its store page.
      openAppOrStore(MainActivity.this, "com.ixterel.chinamusic");
    } else if (id == R.id.nav_tw) {
      openAppOrStore(MainActivity.this, "com.ixterel.cantonesemusic");
    }

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    // The drawer closes after any item, including one that no branch matched.
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  protected void onDestroy() {
    // Cancels the sleep timer so its onFinish does not run after destruction, then destroys the
    // WebView, which cannot be used after that.
    super.onDestroy();
    if (sleepTimer != null) {
      sleepTimer.cancel();
    }
    webview_player_view.destroy();
  }

  @Override
  protected void onResume() {
    // Sends the play script on every resume, whatever the state was before the pause, and sets the
    // pause icon to match.
    super.onResume();
    webview_player_view.loadUrl(JsScripts.playScript());
    videoController.show();
    mPauseButton.setImageResource(R.mipmap.ic_pause);

    videoController.hide();
    audioAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses only when the cached status says the track is playing, and changes the icon at once.
    if (playStatus == 1) {
      webview_player_view.loadUrl(JsScripts.pauseScript());
      mPauseButton.setImageResource(R.mipmap.ic_play);
    }

    videoController.hide();
    audioAdapter.notifyDataSetChanged();
  }

  /**
   * One handler for six views, dispatched on the view id.
   */
  @OnClick({
    R.id.btn_random,
    R.id.btn_pause,
    R.id.playing_container,
    R.id.iv_timer,
    R.id.player_view,
    R.id.bar_container
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_random:
        // In the grid, random picks a channel and loads its tracks. The view moves to state 2 only
        // when that load succeeds.
        if (viewState == 1) {
          Random random = new Random();
          // break leaves the whole switch here, so no load starts.
          if (channels.size() == 0) {
            AnalyticsInitializer.showToast(R.string.toast_no_channels);
            break;
          }
          int channelid = channels.get(random.nextInt(channels.size())).getChannelid();

          loadAudios(channelid);
          // storedPosition receives the channel id, not a position in a list.
          setStoredPosition(channelid);
        } else if (viewState == 2) {
          Random random = new Random();
          if (audios.size() == 0) {
            AnalyticsInitializer.showToast(R.string.toast_no_channels);
            break;
          }
          Audio audio = audios.get(random.nextInt(audios.size()));
          // Assigns the same list object as the playlist, not a copy.
          playlist = audios;
          playAudio(audio);
          updatePlayerUi();
          // An interstitial is requested on every random pick, with a close listener that does
          // nothing.
          if (AdConfig.biddingEnabled) {
            BiddingInterstitialUtils.getSharedInstance()
                .showInterstitialAd(
                    new BiddingInterstitialUtils.AdCloseListenner() {
                      @Override
                      public void onAdClosed() {}
                    });
          } else {
            InterstitialUtils.getSharedInstance()
                .showInterstitialAd(
                    new InterstitialUtils.AdCloseListenner() {
                      @Override
                      public void onAdClosed() {}
                    });
          }
          // The index is taken from where the chosen audio sits in audios, now the playlist, so
          // next and previous carry on from it.
          playlistIndex = audios.indexOf(audio);
        }

        break;
      case R.id.btn_pause:
        togglePlayPause();
        break;
      case R.id.playing_container:
        // Restores the minimized player without reloading. The WebView moves back into the 240 dp
        // container with its page state kept, and full screen and the hidden toolbar return.
        viewState = 3;
        mPlayerView.setVisibility(View.VISIBLE);
        ((ViewGroup) webview_player_view.getParent()).removeView(webview_player_view);
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 240.0F));
        mWebview_container.addView(webview_player_view, layoutParams);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar.setVisibility(View.GONE);
        break;
      case R.id.iv_timer:
        final String[] items = getResources().getStringArray(R.array.sleep_timer_minute_list);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
            .setTitle(R.string.sleep_timer)
            .setIcon(R.mipmap.ic_launcher)
            .setItems(
                items,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                    // item 6 cancels the timer, the others set it in steps of 10 minutes
                    if (which == 6) {
                      MainActivity.this.tv_timer.setVisibility(View.GONE);
                      if (sleepTimer != null) {
                        sleepTimer.cancel();
                      }
                    } else {
                      // A new timer replaces the running one, which is cancelled first.
                      if (sleepTimer != null) {
                        sleepTimer.cancel();
                      }
                      sleepTimerActive = true;
                      sleepTimer =
                          new CountDownTimer((which + 1) * 60 * 1000 * 10L, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                              updateTimerText(millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                              sleepTimerActive = false;
                              // When the time runs out, a playing track is paused; a paused one
                              // stays paused.
                              if (playStatus == 1) {
                                togglePlayPause();
                              }
                              AnalyticsInitializer.showToast(R.string.toast_sleep_timer_end);
                            }
                          };
                      sleepTimer.start();
                      MainActivity.this.tv_timer.setVisibility(View.VISIBLE);
                    }
                    // The toast shows after both branches, including the cancel item.
                    Toast.makeText(MainActivity.this, MainActivity.this.getText(R.string.sleep_timer_on_toast_message), Toast.LENGTH_SHORT).show();
                  }
                });
        AlertDialog sleepTimerDialog = builder.create();
        sleepTimerDialog.show();

        break;
      case R.id.player_view:
        Random rand = new Random();
        // Tapping the player changes only its background; the mini-player icon keeps the old
        // image. The same image can also be drawn again.
        int backgroundIndex = rand.nextInt(backgroundResIds.length);
        mPlayerView.setBackgroundResource(backgroundResIds[backgroundIndex]);
        break;

      case R.id.bar_container:
        // Tapping the bar behaves exactly like pressing the back key.
        onBackPressed();
        break;
    }
  }

  protected void updateTimerText(long l) {
    // The text shows only minutes and seconds. For example, 3725000 ms gives 3725 s and 62 min,
    // so the label reads "02:05".
    long secs = l / 1000;
    long mins = secs / 60;
    // Padding adds a leading zero below 10, so 5 minutes and 7 seconds read 05:07.
    mins = mins % 60;
    secs = secs % 60;
    String minsstr, secsstr;
    minsstr = mins < 10 ? "0" + mins : "" + mins;
    secsstr = secs < 10 ? "0" + secs : "" + secs;
    tv_timer.setText(minsstr + ":" + secsstr);
  }

  /**
   * The controller's capability answers are fixed here and in the methods below: no seeking
   * forward, seeking back and pausing allowed, full screen on, and buffering always reported as 0.
   */
  @Override
  public boolean canSeekForward() {
    return false;
  }

  @Override
  public void updatePauseIcon() {

    if (playStatus == 1) {
      mPauseButton.setImageResource(R.mipmap.ic_pause);
    } else {

      mPauseButton.setImageResource(R.mipmap.ic_play);
    }
    audioAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean isFullScreenEnabled() {
    return true;
  }

  @Override
  public int getBufferPercentage() {
    return 0;
  }

  @Override
  public boolean canPause() {
    return true;
  }

  @Override
  public boolean canSeekBackward() {
    return true;
  }

  @Override
  public void onControllerHide() {}

  /**
   * Records a track as current and fills the now-playing bar. It loads nothing into the WebView,
   * so callers follow it with updatePlayerUi. The pause icon is set before the page reports any
   * state.
   */
  public void playAudio(final Audio audio) {

    previousAudio = currentAudio;
    currentAudio = audio;
    tv_audio_title.setText(audio.getTitle());
    // getChannelName needs channels loaded, and it falls back to the first channel when the id is
    // not found.
    tv_channel_title.setText(getChannelName(audio.getChannelid()));
    playing_container.setVisibility(View.VISIBLE);
    mPauseButton.setImageResource(R.mipmap.ic_pause);
  }

  public void showRateDialog() {
    // Shown on every onCreate while it is enabled with a non-empty URL. Unlike the promotion
    // dialog, nothing records that it was seen.
    if (AdConfig.rateEnabled && (!"".equals(AdConfig.rateUrl))) {
      final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      alertDialog.setIcon(R.mipmap.ic_launcher);
      alertDialog.setTitle(getString(R.string.app_name));
      alertDialog.setMessage(getString(R.string.force_update_message));
      alertDialog.setButton(
          DialogInterface.BUTTON_NEGATIVE,
          getString(R.string.cancel),
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              alertDialog.cancel();
            }
          });

      alertDialog.setButton(
          DialogInterface.BUTTON_POSITIVE,
          getString(R.string.ok),
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              Intent viewIntent = new Intent(Intent.ACTION_VIEW);
              viewIntent.setData(Uri.parse(AdConfig.rateUrl));
              // The Play Store app is tried first. If no activity takes the intent, the same URL
              // opens in any handler, and a second failure is ignored.
              viewIntent.setPackage("com.android.vending");
              try {
                startActivity(viewIntent);
              } catch (Exception uriex) {
                try {
                  Intent vieweIntent = new Intent(Intent.ACTION_VIEW);
                  vieweIntent.setData(Uri.parse(AdConfig.rateUrl));
                  startActivity(vieweIntent);
                } catch (Exception urieex) {
                  // Couldn't launch the market.
                }
              }
              // The activity finishes after OK whether or not anything opened; Cancel leaves it
              // running.
              MainActivity.this.finish();
            }
          });
      alertDialog.show();
    }
  }

  public void showPromotionDialog() {
    if (AdConfig.promotionEnabled && (!"".equals(AdConfig.promotionUrl))) {
      // PROMOTED_URL holds the last promotion URL the user accepted. The dialog is skipped while
      // it equals the configured URL, so a new URL brings the dialog back.
      String promotedUrl =
          PrefsUtils.getInstance().getString("PROMOTED_URL", "");
      if (!AdConfig.promotionUrl.equals(promotedUrl)) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(AdConfig.promotionMessage);
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
              }
            });

        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.ok),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                // The URL is stored before launching, so the dialog stays suppressed even if no
                // store can be opened.
                PrefsUtils.getInstance()
                    .putString("PROMOTED_URL", AdConfig.promotionUrl);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(AdConfig.promotionUrl));
                viewIntent.setPackage("com.android.vending");
                try {
                  startActivity(viewIntent);
                } catch (Exception uriex) {
                  try {
                    Intent vieweIntent = new Intent(Intent.ACTION_VIEW);
                    vieweIntent.setData(Uri.parse(AdConfig.promotionUrl));
                    startActivity(vieweIntent);
                  } catch (Exception urieex) {
                    // Couldn't launch the market.
                  }
                }
              }
            });
        alertDialog.show();
      }
    }
  }

  /**
   * Offers to minimize the full player, and acts only in state 3. It hides the player and the
   * now-playing bar, restores the toolbar and leaves full screen. Unlike back, it leaves the
   * WebView inside the full-player container.
   */
  public void showMinimizeHint() {
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setIcon(R.mipmap.ic_launcher);
    alertDialog.setTitle(getString(R.string.app_name));
    alertDialog.setMessage(getString(R.string.minimize_hint));
    alertDialog.setButton(
        DialogInterface.BUTTON_POSITIVE,
        getString(R.string.minimize),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            if (MainActivity.this.viewState == 3) {
              MainActivity.this.mPlayerView.setVisibility(View.GONE);
              MainActivity.this.toolbar.setVisibility(View.VISIBLE);
              getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
              MainActivity.this.playing_container.setVisibility(View.GONE);
              MainActivity.this.viewState = 2;
            }
          }
        });
    alertDialog.show();
  }

  /**
   * Attaches this activity as the controller's player, after which the controller can call the
   * listener methods above. It also asks the page for a position update.
   */
  public void startPlayer() {
    Log.d(TAG, "startPlayer.");
    webview_player_view.loadUrl(JsScripts.getPositionScript());
    videoController.setMediaPlayer(MainActivity.this);
    videoController.show();
  }

  /**
   * Puts an Audience Network banner 50 dp high in the top container. If that banner reports an
   * error, the container is cleared and an AdMob large banner, requested with empty network
   * extras, takes its place.
   */
  public void loadTopBannerAd() {
    final AdView adView = new AdView(this, AdUnitIds.facebookPlacement2, AdSize.BANNER_HEIGHT_50);
    final LinearLayout adContainer = findViewById(R.id.banner_container_top);

    try {
      adContainer.addView(adView);
      AdListener listener =
          new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
              Log.d("DETAIL", "adError code is " + adError.getErrorCode());
              try {
                com.google.android.gms.ads.AdView mAdView =
                    new com.google.android.gms.ads.AdView(MainActivity.this);
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
                mAdView.setAdUnitId(AdUnitIds.admobUnit2);

                // removeAllViews drops the failed banner so that only the AdMob view remains; the
                // container's padding is set to zero.
                adContainer.removeAllViews();
                adContainer.setPadding(0, 0, 0, 0);
                adContainer.addView(mAdView);
                Bundle extras = new Bundle();
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                mAdView.loadAd(adRequest);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
          };

      AdView.AdViewLoadConfig loadAdConfig =
          adView.buildLoadAdConfig().withAdListener(listener).build();

      adView.loadAd(loadAdConfig);
    } catch (Exception e) {
      Log.e("DETAIL", "updateAds error", e);
    }
  }

  /**
   * Same pattern as the top banner, using the bottom container and the placement and unit ids that
   * end in 3.
   */
  public void loadBottomBannerAd() {
    final AdView adView = new AdView(this, AdUnitIds.facebookPlacement3, AdSize.BANNER_HEIGHT_50);
    final LinearLayout adContainer = findViewById(R.id.banner_container_bottom);

    try {
      adContainer.addView(adView);
      AdListener listener =
          new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
              Log.d("DETAIL", "adError code is " + adError.getErrorCode());
              try {
                com.google.android.gms.ads.AdView mAdView =
                    new com.google.android.gms.ads.AdView(MainActivity.this);
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
                mAdView.setAdUnitId(AdUnitIds.admobUnit3);

                adContainer.removeAllViews();
                adContainer.setPadding(0, 0, 0, 0);
                adContainer.addView(mAdView);
                Bundle extras = new Bundle();
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                mAdView.loadAd(adRequest);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
          };

      AdView.AdViewLoadConfig loadAdConfig =
          adView.buildLoadAdConfig().withAdListener(listener).build();

      adView.loadAd(loadAdConfig);
    } catch (Exception e) {
      Log.e("DETAIL", "updateAds error", e);
    }
  }

  /**
   * Linear scan that keeps the last channel with a matching id. With no match the index stays 0
   * and the first channel's name is returned. With an empty channels list, get(0) throws
   * IndexOutOfBoundsException.
   */
  public String getChannelName(int id) {
    int currentChannelIndex = 0;
    for (int i = 0; i < channels.size(); i++) {
      if (channels.get(i).getChannelid() == id) {
        currentChannelIndex = i;
      }
    }

    return channels.get(currentChannelIndex).getName();
  }

  public static void openAppOrStore(Context context, String appName) {

    if (isPackageInstalled(context, appName)) {
      Intent intent =
          context
              .getPackageManager()
              .getLaunchIntentForPackage(
                  appName);
      context.startActivity(intent);
    } else {
      String uriString = "market://details?id=" + appName;
      Intent viewIntent = new Intent(Intent.ACTION_VIEW);
      viewIntent.setData(Uri.parse(uriString));
      viewIntent.setPackage("com.android.vending");
      try {
        context.startActivity(viewIntent);
      } catch (Exception uriex) {
        try {
          Intent vieweIntent = new Intent(Intent.ACTION_VIEW);
          vieweIntent.setData(Uri.parse(uriString));
          context.startActivity(vieweIntent);
        } catch (Exception urieex) {
          // Couldn't launch the market.
        }
      }
    }
  }

  /**
   * Shows the main spinner and fetches the given channel's tracks asynchronously. On code "200" it
   * shows them in a vertical list and moves to viewState 2. Other codes or errors leave the
   * current view and the spinner as they are.
   */
  public void loadAudios(int channelid) {
    mMainProgressBar.setVisibility(View.VISIBLE);
    AppStartupTask.fetchAudios(0, 400, channelid)
        .subscribeWith(
            new DisposableObserver<BaseListInfo<Audio>>() {
              @Override
              public void onNext(BaseListInfo<Audio> audioBaseListInfo) {
                if (audioBaseListInfo.getCode().equals("200")) {
                  mMainProgressBar.setVisibility(View.GONE);
                  // audios gets the new list object, and a playlist taken from the old one keeps
                  // pointing at that old list.
                  audios = audioBaseListInfo.getData();
                  audioAdapter.setAudioList(audios, 0);
                  MainActivity.this.recyclerView.setLayoutManager(
                      new LinearLayoutManager(MainActivity.this));
                  MainActivity.this.recyclerView.setAdapter(audioAdapter);
                  viewState = 2;
                }
              }

              @Override
              public void onError(Throwable throwable) {
                AnalyticsInitializer.showToast(R.string.toast_network_error);
              }

              @Override
              public void onComplete() {}
            });
  }

  /**
   * context must be an Activity, because the chooser is started for a result; any other context
   * fails the cast. The chooser has an empty title and uses request code 99.
   */
  public static void shareText(Context context, String shareTxt, String shareUrl) {
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTxt);
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt + "\n" + shareUrl);
    ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, ""), 99);
  }

  /**
   * Opens this app's own store page with the same two-step fallback as openAppOrStore.
   */
  public static void openStoreListing(Context context) {
    String uriString = "market://details?id=" + context.getPackageName();
    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
    viewIntent.setData(Uri.parse(uriString));
    viewIntent.setPackage("com.android.vending");
    try {
      context.startActivity(viewIntent);
    } catch (Exception uriex) {
      try {
        Intent vieweIntent = new Intent(Intent.ACTION_VIEW);
        vieweIntent.setData(Uri.parse(uriString));
        context.startActivity(vieweIntent);
      } catch (Exception urieex) {
        // Couldn't launch the market.
      }
    }
  }

  /**
   * Any package the PackageManager can describe counts as installed. NameNotFoundException leads
   * to false, after its stack trace is printed.
   */
  public static boolean isPackageInstalled(Context context, String packagename) {
    PackageInfo info = null;
    try {
      info = context.getPackageManager().getPackageInfo(packagename, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (info != null) {
      return true;
    } else {
      return false;
    }
  }


}
