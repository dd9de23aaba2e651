/*
 * Drives MainActivity's WebView player by calling the page's callbacks directly. play() opens the
 * first channel, taps a row, and fetches the JavaScript bridge registered as "Interface" along
 * with the controller view. The tests then call showPlayerState, getPosition and getErrorCode on
 * that bridge as the page would. As the tests show, state 1 marks playing, 2 paused and 0 the end
 * of a track. Assertions read the static MainActivity.currentAudio, playlist and playlistIndex,
 * the scripts loaded into the WebView, toasts, dialogs and image resources.
 */
package com.ixterel.taimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixterel.taimusic.ads.BiddingInterstitialUtils;
import com.ixterel.taimusic.entity.Audio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTestBase {
    /**
     * Set by play(), which every test calls first; click() and text() need main.
     */
    MainActivity main;
    JsBridge bridge;
    VideoControllerView controller;

    /** Taps the audio at position in Hokkien Ballads, the first channel on the grid. */
    void play(int position) throws Exception {
        main = openMain();
        openChannel(main, 0);
        clickRow(main.recyclerView, position);
        bridge = (JsBridge) shadowOf(main.webview_player_view).getJavascriptInterface("Interface");
        // The controller is taken to be the first child of its container.
        controller = (VideoControllerView) main.videoControllerContainer.getChildAt(0);
    }

    String title() {
        // Reads the static current audio, which follows track changes from any callback.
        return MainActivity.currentAudio.getTitle();
    }

    void click(int id) {
        main.findViewById(id).performClick();
        // Idles after the click so that work posted by the handler has run before anything is
        // asserted.
        idle();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void audioTapOpensPlayerPageTitlesAndLyrics() throws Exception {
        // Both switches are on, so the tap shows the bidding interstitial checked at the end of
        // this test.
        AdConfig.interstitialEnabled = AdConfig.biddingEnabled = true;
        play(0);
        // The player page is loaded as data with a base URL; the test checks the page embeds this
        // audio's video id and sets the playback quality.
        String page = shadowOf(main.webview_player_view).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("embed/cT5gW1eJ7rI?") && page.contains("setPlaybackQuality(\"large\")"));
        assertEquals(View.VISIBLE, main.mPlayerView.getVisibility());
        // While the full player is open the WebView sits in mWebview_container; minimizing moves
        // it to mPlaying_icon_container.
        assertSame(main.mWebview_container, main.webview_player_view.getParent());
        assertNotNull(main.mPlayerView.getBackground());
        assertEquals("Sea Breeze Waltz", main.tv_player_audio_title.getText().toString());
        assertEquals("Sea Breeze Waltz", main.tv_audio_title.getText().toString());
        assertEquals("Hokkien Ballads", main.tv_channel_title.getText().toString());
        main.mLrcView.smoothScrollToTime(6600);
        assertEquals("Scooters hum a midnight tune", main.mLrcView.getContentDescription());
        // The bidding interstitial was shown on the tap, closed and loaded again.
        assertTrue(BiddingInterstitialUtils.getSharedInstance().isShowed());
        assertTrue(BiddingInterstitialUtils.getSharedInstance().canShowAd());
    }

    @Test
    public void pageCallbacksDriveThePlayer() throws Exception {
        play(0);
        bridge.showPlayerState(1);
        idle();
        assertTrue(main.isPlaying());
        // Reporting state 1 marks the player as playing and turns the button into a pause icon.
        assertEquals(R.mipmap.ic_pause, imageOf(main.mPauseButton));
        idle();
        View marker = main.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play_eq);
        // The playing row shows the equalizer marker.
        assertEquals(View.VISIBLE, marker.getVisibility());

        // Reports 12 s played of a 200 s track; after a second the labels read 00:12 and 03:20,
        // since 200 = 3 × 60 + 20.
        bridge.getPosition(12, 200, "large");
        idleFor(1000);
        assertEquals("00:12", text(R.id.time_current));
        assertEquals("03:20", text(R.id.time));
        // 12 s plus the audio's like count of 200 ms
        assertEquals("Sing it once and sing it twice", main.mLrcView.getContentDescription());

        // State 0 ends the track; in the default order mode the next audio in the list starts.
        bridge.showPlayerState(0);
        idle();
        assertEquals("Mother's Lantern", title());

        // Error 150 brings up the minimize hint, and its positive button hides the full player.
        bridge.getErrorCode(150, "xF2hN8qM3oY");
        idle();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.minimize_hint), shadowOf(hint).getMessage());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, main.mPlayerView.getVisibility());
    }

    @Test
    public void completionFollowsPlayMode() throws Exception {
        // Position 4 is the last of the channel's five tracks, as the next/prev test shows.
        play(4);
        // In order: after the last track the first, then the second.
        bridge.showPlayerState(0);
        idle();
        assertEquals("Sea Breeze Waltz", title());
        // Each end is preceded by a playing report, as a real track would send.
        bridge.showPlayerState(1);
        bridge.showPlayerState(0);
        idle();
        assertEquals("Mother's Lantern", title());
        // Wrapping to index 0 and then advancing leaves the index at 1.
        assertEquals(1, MainActivity.playlistIndex);

        // Each tap cycles the mode 1 → 2 → 3 → 1. In mode 2 the title stays the same and the play
        // script is loaded again, so the same track repeats.
        click(R.id.mediacontroller_playmode);
        assertEquals(2, controller.getPlayMode());
        bridge.showPlayerState(1);
        bridge.showPlayerState(0);
        idle();
        assertEquals("Mother's Lantern", title());
        assertEquals(JsScripts.playScript(), shadowOf(main.webview_player_view).getLastLoadedUrl());

        click(R.id.mediacontroller_playmode);
        // In mode 3, a one-entry playlist keeps the same audio, and a two-entry one switches to
        // the other entry.
        assertEquals(3, controller.getPlayMode());
        Audio only = MainActivity.currentAudio;
        MainActivity.playlist = Arrays.asList(only);
        MainActivity.playlistIndex = 0;
        bridge.showPlayerState(1);
        bridge.showPlayerState(0);
        idle();
        assertSame(only, MainActivity.currentAudio);
        // An audio with no image and no dates, to see that the switch accepts it.
        Audio other = new Audio(77, 12, "Other", "lyrics_1", null, 0, 1, null, null, "vB8nK4yH6sU", 0);
        MainActivity.playlist = Arrays.asList(only, other);
        bridge.showPlayerState(1);
        bridge.showPlayerState(0);
        idle();
        assertSame(other, MainActivity.currentAudio);

        click(R.id.mediacontroller_playmode);
        assertEquals(1, controller.getPlayMode());
    }

    @Test
    public void controllerStepsThroughItsListAndTogglesFavourite() throws Exception {
        play(0);
        click(R.id.mediacontroller_prev);
        // Prev on the first track does not move; it only shows this toast.
        assertEquals(main.getString(R.string.toast_first_track), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            // Four steps from position 0 reach position 4, the last track.
            click(R.id.mediacontroller_next);
        }
        assertEquals("Rice Field Wind", title());
        click(R.id.mediacontroller_next);
        assertEquals(main.getString(R.string.toast_last_track), ShadowToast.getTextOfLatestToast());

        // Another channel's list on screen leaves the playlist as the track's own.
        main.onBackPressed();
        main.onBackPressed();
        openChannel(main, 1);
        click(R.id.mediacontroller_prev);
        // Prev moves within the playing track's own list, from position 4 back to position 3.
        assertEquals("Temple Fair Night", title());

        ImageButton favor = controller.getFavorButton();
        favor.performClick();
        assertTrue(App.getDaoSession().getAudioDao().loadAll().contains(MainActivity.currentAudio));
        // The button's image follows the stored state: favor_on after the insert, favor_off after
        // the delete.
        assertEquals(R.mipmap.favor_on, imageOf(favor));
        favor.performClick();
        assertTrue(App.getDaoSession().getAudioDao().loadAll().isEmpty());
        assertEquals(R.mipmap.favor_off, imageOf(favor));
    }

    @Test
    public void miniPlayerMinimizesRestoresAndToggles() throws Exception {
        play(0);
        bridge.showPlayerState(1);
        // The tap minimizes the player. The WebView moves into the mini player's icon container,
        // so the page keeps running.
        click(R.id.bar_container);
        assertEquals(View.GONE, main.mPlayerView.getVisibility());
        assertEquals(View.VISIBLE, main.playing_container.getVisibility());
        assertSame(main.mPlaying_icon_container, main.webview_player_view.getParent());

        click(R.id.playing_container);
        assertEquals(View.VISIBLE, main.mPlayerView.getVisibility());
        assertSame(main.mWebview_container, main.webview_player_view.getParent());

        // The first tap sends the pause script and shows the play icon at once; once the page
        // reports state 2, the next tap shows the pause icon.
        click(R.id.btn_pause);
        assertEquals(JsScripts.pauseScript(), shadowOf(main.webview_player_view).getLastLoadedUrl());
        assertEquals(R.mipmap.ic_play, imageOf(main.mPauseButton));
        bridge.showPlayerState(2);
        click(R.id.btn_pause);
        assertEquals(R.mipmap.ic_pause, imageOf(main.mPauseButton));

        // A tap on the player's background picks another one.
        Set<Integer> backgrounds = new HashSet<>();
        // The background is picked at random, so ten taps are expected to give more than one
        // resource.
        for (int i = 0; i < 10; i++) {
            click(R.id.player_view);
            backgrounds.add(shadowOf(main.mPlayerView.getBackground()).getCreatedFromResId());
        }
        assertTrue(backgrounds.size() > 1);
    }

    @Test
    public void sleepTimerCountsDownAndPausesPlaybackAtTheEnd() throws Exception {
        play(0);
        bridge.showPlayerState(1);
        idle();
        click(R.id.iv_timer);
        // Item 0 is the 10-minute timer, so after one second the label reads 09:5x.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(main.getString(R.string.sleep_timer_on_toast_message), ShadowToast.getTextOfLatestToast());
        idleFor(1000);
        assertEquals(View.VISIBLE, main.tv_timer.getVisibility());
        assertTrue(main.tv_timer.getText().toString().startsWith("09:5"));

        // Set again to 20 minutes: the 10-minute timer no longer runs.
        click(R.id.iv_timer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idleFor(600_000);
        // At 10 minutes into the 20-minute timer, the label reads about 10:00 left; the pattern
        // allows a few seconds of drift.
        assertTrue(main.tv_timer.getText().toString().matches("10:00|09:5."));
        assertEquals(R.mipmap.ic_pause, imageOf(main.mPauseButton));
        idleFor(600_000);
        // When the timer ends it pauses: the button turns to play and the end toast shows.
        assertEquals(R.mipmap.ic_play, imageOf(main.mPauseButton));
        assertEquals(main.getString(R.string.toast_sleep_timer_end), ShadowToast.getTextOfLatestToast());
        // The page reports the pause; a timer that ends now leaves the track paused.
        bridge.showPlayerState(2);
        idle();
        click(R.id.iv_timer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleFor(600_000);
        assertEquals(R.mipmap.ic_play, imageOf(main.mPauseButton));

        click(R.id.iv_timer);
        // Item 6 hides the countdown label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        assertEquals(View.GONE, main.tv_timer.getVisibility());
    }
}
