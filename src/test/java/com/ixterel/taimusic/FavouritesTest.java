/*
 * Tests the greenDAO audio table and the two screens that use it. The first test checks that every
 * field of an audio survives a save and reload. The second checks that the favourites list shows
 * either the stored rows or its empty layout. The third plays a URL in the video player under
 * Robolectric's media player shadow, covering seek, skip, the favourite toggle and the sleep
 * timer. All of them read one DAO session from App, so rows written by one step are what the next
 * screen loads.
 */
package com.ixterel.taimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixterel.taimusic.entity.Audio;
import com.ixterel.taimusic.greendao.AudioDao;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class FavouritesTest extends AppTestBase {

    /**
     * Builds a fully filled audio whose dates scale with id: audio(5, url) has title "Title 5",
     * create time 5000 ms and update time 10000 ms. Every other field is fixed, so the assertions
     * can name it.
     */
    static Audio audio(long id, String videoUrl) {
        return new Audio(id, 12, "Title " + id, "lyrics_1", "bg_05", 300, 2, new Date(1000 * id), new Date(2000 * id), videoUrl, 7);
    }

    @Test
    public void audioDaoStoresEveryFieldAndDeletes() {
        AudioDao dao = App.getDaoSession().getAudioDao();
        // Only the audioid (6) is set, to see how unset columns read back.
        Audio bare = new Audio();
        bare.setAudioid(6);
        dao.insert(audio(5, "cT5gW1eJ7rI"));
        dao.insert(bare);
        // Clears greenDAO's identity scope, so loadAll builds new objects from the database rows
        // instead of handing back the inserted instances.
        dao.detachAll();
        List<Audio> stored = dao.loadAll();
        // Index 0 is taken to be the row inserted first, audio 5.
        Audio full = stored.get(0);
        assertEquals(5, full.getAudioid());
        assertEquals(12, full.getChannelid());
        assertEquals("Title 5", full.getTitle());
        assertEquals("lyrics_1", full.getIntroduction());
        assertEquals("bg_05", full.getImageurl());
        assertEquals(300, full.getLikecount());
        assertEquals(2, full.getType());
        // 1000 × 5 = 5000 for the create time and 2000 × 5 = 10000 for the update time.
        assertEquals(new Date(5000), full.getCreateTime());
        assertEquals(new Date(10000), full.getUpdateTime());
        assertEquals("cT5gW1eJ7rI", full.getVideourl());
        assertEquals(7, full.getTags());
        // The bare row's title and date, never set, come back as null.
        assertNull(stored.get(1).getTitle());
        assertNull(stored.get(1).getCreateTime());

        dao.delete(full);
        // Deleting the full row leaves just the bare one.
        assertEquals(1, dao.loadAll().size());
    }

    @Test
    public void favouritesScreenListsStoredAudios() throws Exception {
        // Built before any insert, so the list has no rows and the empty layout shows.
        FavorAudioActivity empty = Robolectric.buildActivity(FavorAudioActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.mEmptyLayout.getVisibility());

        App.getDaoSession().getAudioDao().insert(audio(5, "cT5gW1eJ7rI"));
        App.getDaoSession().getAudioDao().insert(audio(6, "xF2hN8qM3oY"));
        FavorAudioActivity favourites = Robolectric.buildActivity(FavorAudioActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, favourites.mEmptyLayout.getVisibility());
        assertEquals(2, favourites.recyclerView.getAdapter().getItemCount());
        // Position 1 is audio 6, the second row inserted.
        assertEquals("Title 6", rowText(favourites.recyclerView, 1, R.id.message_txt));
        clickRow(favourites.recyclerView, 1);

        favourites.mSwipeLayout.setRefreshing(true);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener and has no
        // getter, so reflection fetches it and calls onRefresh the way a pull gesture would; the
        // activity's handler must end the refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(favourites.mSwipeLayout)).onRefresh();
        assertFalse(favourites.mSwipeLayout.isRefreshing());
    }

    @Test
    public void videoPlayerPlaysItsUrlWithControllerFavouriteAndTimer() {
        String url = "http://127.0.0.1/video.mp4";
        // Registers a one-hour duration (3,600,000 ms) for this URL so the shadow player can
        // prepare it. A URL left unregistered fails to prepare, which the last part of the test
        // relies on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getAppContext(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The activity reads its audio from this static field, so it has to be set before the
        // build.
        VideoPlayerActivity.currentAudio = audio(5, url);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        idle();
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, player.progressBar.getVisibility());

        player.findViewById(R.id.mediacontroller_play_pause).performClick();
        assertFalse(player.isPlaying());
        SeekBar seekBar = player.findViewById(R.id.mediacontroller_progress);
        // The assertion below shows the bar mapped onto the duration: 500 is half the range, and
        // half of 3,600,000 gives 1,800,000 ms.
        seekBar.setProgress(500);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(1_800_000, player.getCurrentPosition());
        player.findViewById(R.id.mediacontroller_ffwd).performClick();
        idle();
        player.findViewById(R.id.mediacontroller_rew).performClick();
        idle();
        // Fast-forward then rewind from 1,800,000 ends at 1,810,000, so the forward step is 10,000
        // ms longer than the backward one.
        assertEquals(1_810_000, player.getCurrentPosition());

        // The favourite button toggles: the first click inserts the audio and the second deletes
        // it.
        player.findViewById(R.id.mediacontroller_favor).performClick();
        assertEquals(1, App.getDaoSession().getAudioDao().loadAll().size());
        player.findViewById(R.id.mediacontroller_favor).performClick();
        assertTrue(App.getDaoSession().getAudioDao().loadAll().isEmpty());

        // Resumes playback, which was paused earlier, so the timers have something to stop.
        player.findViewById(R.id.mediacontroller_play_pause).performClick();
        player.iv_timer.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Set again to 20 minutes: the 10-minute timer no longer runs.
        player.iv_timer.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Still playing after 10 minutes shows the first timer was dropped; the next 10 minutes
        // reach the 20-minute one, which pauses.
        idleFor(600_000);
        assertTrue(player.isPlaying());
        idleFor(600_000);
        assertFalse(player.isPlaying());
        // A timer that ends while playback is paused leaves it paused.
        player.iv_timer.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleFor(600_000);
        assertFalse(player.isPlaying());

        // A URL that the player rejects still gets the controller and its favourite button.
        VideoPlayerActivity.currentAudio = audio(6, "http://127.0.0.1/missing.mp4");
        player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        player.findViewById(R.id.mediacontroller_favor).performClick();
        // A single row, since the earlier favourite was removed before this one was added.
        assertEquals(1, App.getDaoSession().getAudioDao().loadAll().size());
    }
}
