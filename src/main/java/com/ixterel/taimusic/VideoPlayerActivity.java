/*
 * Plays the video URL of the static currentAudio through a single static MediaPlayer, shows its
 * title, introduction and background image, and lets VideoControllerView drive that player through
 * the listener methods, which mostly delegate to it. currentAudio must be set before the activity
 * starts. Without the from_musicbox extra, onCreate releases any earlier player, builds a new one
 * and calls prepareAsync, and onPrepared then attaches the controller and starts playback. With
 * the extra, the running player is reused and the controller is wired at once. The activity also
 * has a favourite toggle backed by the DAO and a sleep-timer dialog that pauses playback when time
 * runs out.
 */
package com.ixterel.taimusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.ixterel.taimusic.entity.Audio;
import com.ixterel.taimusic.util.ImageLoader;

import java.io.IOException;
import java.util.List;

public class VideoPlayerActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, VideoControllerView.VideoControllerListener {
    /**
     * Static so it outlives each activity instance. togglePlayback and the sleep timer reach it
     * without an activity, and a later onCreate with from_musicbox reuses it.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Static, together with sleepTimerRunning. Each new choice cancels the previous timer so only
     * one counts down, and onDestroy cancels it too.
     */
    public static CountDownTimer sleepTimer;
    /**
     * Must be set before launching: onCreate reads it without a null check, and the favourite
     * toggle uses it as the DAO entity.
     */
    public static Audio currentAudio;
    private VideoControllerView controller;
    private String videoUrl;
    @BindView(R.id.tv_audio_title)
    TextView tv_audio_title;
    public static boolean sleepTimerRunning = false;
    private static String LOG_TAG = "VideoPlayerActivity";
    @BindView(R.id.video_surface_container)
    LinearLayout videoSurfaceContainer;
    @BindView(R.id.video_controller_container)
    LinearLayout videoControllerContainer;
    @BindView(R.id.iv_audiobg)
    ImageView iv_audiobg;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_timer)
    ImageView iv_timer;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_channel_title)
    TextView tv_channel_title;
    boolean fromMusicBox = false;
    public static String EXTRA_FROM_MUSICBOX = "from_musicbox";


    /**
     * Does nothing while no player exists. Otherwise it switches between pause and start, which is
     * why the sleep timer checks isPlaying before calling it.
     */
    public static void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    public void onControllerShown() {

    }

    @Override
    public void onControllerHidden() {

    }

    /**
     * These controller queries read the static player directly and assume it is non-null, so
     * setMediaPlayer must only be called once a player exists.
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Buffering is not tracked, so the controller always sees 0.
     */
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
    public boolean canSeekForward() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video_player);
        ButterKnife.bind(this);
        // With no extras, fromMusicBox keeps its false default and a fresh player is built.
        if (getIntent().getExtras() != null) {
            fromMusicBox = getIntent().getExtras().getBoolean(EXTRA_FROM_MUSICBOX);
        }
        String imageUrl = currentAudio.getImageurl();
        videoUrl = currentAudio.getVideourl();
        tv_channel_title.setText(currentAudio.getTitle());
        tv_audio_title.setText(currentAudio.getIntroduction());
        ImageLoader.load(this,imageUrl, iv_audiobg,R.drawable.transparent);
        controller = new VideoControllerView(this);
        if (sleepTimerRunning) {
            tv_timer.setVisibility(View.VISIBLE);
        }
        if(!fromMusicBox){
            // Releasing the old player first keeps only one alive; a stopped player that is never
            // released keeps its native resources.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            controller.setAnchorView(videoControllerContainer);
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
                mediaPlayer.setOnPreparedListener(this);
                // Preparation finishes later in onPrepared, which starts playback and hides the
                // progress bar. If setDataSource throws, the catch blocks only log it and the
                // progress bar stays visible.
                mediaPlayer.prepareAsync();
                controller.enableControllerElements();
            } catch (IllegalArgumentException e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } catch (SecurityException e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } catch (IllegalStateException e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } catch (IOException e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            }
        }else{
            // No prepare is issued on this path, so onPrepared does not run. The controller is
            // attached to the running player right away and the progress bar is hidden here
            // instead.
            controller.setAnchorView(videoControllerContainer);
            controller.enableControllerElements();
            controller.setMediaPlayer(this);
            controller.enableControllerElements();
            progressBar.setVisibility(View.GONE);
        }
        //收藏按钮
        List<Audio> videoList = App.getDaoSession().getAudioDao().loadAll();
        // contains depends on Audio's equals to match a stored row against currentAudio.
        if (!videoList.contains(currentAudio)) {
            controller.getFavorButton().setImageResource(R.drawable.ic_favorite_border);
        } else {
            controller.getFavorButton().setImageResource(R.drawable.ic_favorite);
        }
        controller.setFavorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads all rows on every click, so the toggle follows what is in the database
                // rather than the icon's current state.
                List<Audio> videoList1 = App.getDaoSession().getAudioDao().loadAll();
                if (!videoList1.contains(currentAudio)) {
                    App.getDaoSession().getAudioDao().insert(currentAudio);
                    controller.getFavorButton().setImageResource(R.drawable.ic_star_white_24dp);
                    Snackbar.make(v, VideoPlayerActivity.this.getText(R.string.toast_add_favor), Snackbar.LENGTH_SHORT).show();
                } else {
                    controller.getFavorButton().setImageResource(R.drawable.ic_star_border_white_24dp);
                    App.getDaoSession().getAudioDao().delete(currentAudio);
                    Snackbar.make(v, VideoPlayerActivity.this.getText(R.string.toast_remove_favor), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is static, so without this it would keep ticking and updating this instance's
        // views after the activity is destroyed.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimerRunning = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as unhandled, which makes MediaPlayer call its
        // completion listener if one is set.
        Log.e(LOG_TAG, "(" + what + ", " + extra + ")");
        return false;
    }

    @Override
    protected void onPause() {
        mediaPlayer.pause();
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only a fresh player was prepared; the from_musicbox path never calls prepareAsync.
        if(!fromMusicBox){
            controller.setMediaPlayer(this);
            mediaPlayer.start();
            progressBar.setVisibility(View.GONE);
            controller.enableControllerElements();
        }
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(int i) {
        mediaPlayer.seekTo(i);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if(!fromMusicBox) {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @OnClick(R.id.iv_timer)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_timer:
                final String[] items = getResources().getStringArray(R.array.sleep_timer_minute_list);
                new AlertDialog.Builder(this).
                        setTitle(R.string.sleep_timer).
                        setIcon(R.drawable.ic_alarm_white_24dp).
                        setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Index 6 cancels the timer. Any other index i sets (i + 1) * 10
                                // minutes: i = 0 gives 600000 ms and i = 2 gives 1800000 ms.
                                switch (i) {
                                    case 6:
                                        tv_timer.setVisibility(View.GONE);
                                        sleepTimerRunning = false;
                                        if (sleepTimer != null) {
                                            sleepTimer.cancel();
                                        }
                                        break;
                                    default:
                                        // Cancelling first stops an older timer from pausing
                                        // playback at a different time.
                                        if (sleepTimer != null) {
                                            sleepTimer.cancel();
                                        }
                                        sleepTimerRunning = true;
                                        sleepTimer = new CountDownTimer((Long.valueOf(i) + 1) * 60 * 10 * 1000,
                                                1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                updateTimerText(millisUntilFinished);
                                            }

                                            @Override
                                            public void onFinish() {
                                                sleepTimerRunning = false;
                                                // Checks isPlaying because togglePlayback would
                                                // otherwise start a paused player.
                                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                                    togglePlayback();
                                                }
                                            }
                                        };
                                        sleepTimer.start();
                                        tv_timer.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // Shown after both branches, including the cancel entry.
                                Toast.makeText(VideoPlayerActivity.this, getText(R.string.sleep_timer_on_toast_message), Toast.LENGTH_SHORT).show();
                            }


                        }).create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Minutes are taken modulo 60, so only the minutes and seconds within the hour appear. For
     * example, 1805000 ms is 1805 s, which is 30 min and 5 s, shown as "30:05".
     */
    protected void updateTimerText(long millisUntilFinished) {
        long remainingSeconds = millisUntilFinished / 1000;
        long remainingMinutes = remainingSeconds / 60;
        remainingMinutes = remainingMinutes % 60;
        remainingSeconds = remainingSeconds % 60;
        String minutesString;
        // Pads to two digits, so 5 becomes "05".
        if (remainingMinutes < 10) {
            minutesString = "0" + remainingMinutes;
        } else {
            minutesString = remainingMinutes + "";
        }
        String secondsString;
        if (remainingSeconds < 10) {
            secondsString = "0" + remainingSeconds;
        } else {
            secondsString = "" + remainingSeconds;
        }
        tv_timer.setText(minutesString + ":" + secondsString);
    }



}
