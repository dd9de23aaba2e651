/*
 * Receives calls from the player page's JavaScript, where it is reached as window.Interface, and
 * passes them on to MainActivity. WebView runs these methods off the UI thread, so the ones that
 * touch the activity post a Runnable to mainHandler, while plain static fields are written
 * directly. Player state changes drive the status display, moving to the next item and starting
 * the player. Position reports fill MainActivity's playback position and duration in milliseconds,
 * and errors show a minimize hint.
 */
package com.ixterel.taimusic;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsBridge {
    MainActivity activity;
    /**
     * Handler() binds to the looper of the thread that initializes this class, so the class must
     * first be touched on the main thread for these posts to reach the UI.
     */
    static Handler mainHandler = new Handler();
    private static String MAIN_LOG_TAG = "MainActivity";


    public JsBridge(MainActivity mActivity) {
        activity = mActivity;
    }

    @JavascriptInterface
    public void playlistItems(String[] items) {
        Log.d("Playlist Items", String.valueOf(items.length));
    }

    @JavascriptInterface
    public void currVidIndex(int position) {
        Log.d("Current Video Index ", String.valueOf(position));
    }

    @JavascriptInterface
    public void showPlayerState(final int state) {
        Log.d(MAIN_LOG_TAG, "Player Status " + String.valueOf(state));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.updatePlayStatus(state);
                // In the YouTube player API, state 0 means ended: it moves to the next item only
                // while no track switch is in progress. State 1 means playing and calls
                // startPlayer.
                if (MainActivity.trackSwitching) {
                } else if (state == 0) {
                    activity.playNextOnComplete(state);
                }
                if (state == 1) {
                    activity.startPlayer();
                }

            }
        });
        MainActivity.playStatus = state;
    }

    @JavascriptInterface
    public void showVID(final String id) {
        Log.d("New Video Id ", id);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @JavascriptInterface
    public void getPosition(final int position, final int duration, final String quality) {
        Log.d("TAG", "position:" + String.valueOf(position) );
        // The page reports seconds, so a position of 42 is stored as 42000 ms.
        MainActivity.playbackPosition = position * 1000;
        MainActivity.duration = duration * 1000;
        Log.d(MAIN_LOG_TAG, "getPosition" +
                "position=" + position + "," +
                "duration=" + duration + "," +
                "quality=" + quality);
    }

    @JavascriptInterface
    public void getErrorCode(final int code, final String videoId) {
        Log.d("TAG", String.valueOf(code));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.showMinimizeHint();
            }
        });
    }

    @JavascriptInterface
    public void getPlaybackQualitys(String[] qualityLevels) {
        Log.d("position ", "234");
    }
}
