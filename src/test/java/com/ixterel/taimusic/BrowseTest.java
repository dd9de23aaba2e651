/*
 * End-to-end tests of MainActivity's browsing against BackendServer: the channel grid, a channel's
 * audio list, shuffle, back navigation with the exit dialog and interstitial, and the drawer
 * entries and floating button. Each test drives real views and checks the outcome through
 * Robolectric shadows of toasts, dialogs, started activities and drawables. The expected names,
 * counts and channel positions depend on the data BackendServer serves.
 */
package com.ixterel.taimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixterel.taimusic.ads.InterstitialUtils;
import com.ixterel.taimusic.entity.Audio;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTestBase {

    @Test
    public void gridShowsTheBackendsChannelsLargestFirstAndErrorToast() throws Exception {
        MainActivity main = openMain();
        // The loop that follows checks the names in the order the grid shows them.
        assertEquals(4, main.recyclerView.getAdapter().getItemCount());
        String[] names = {"Hokkien Ballads", "Karaoke Favourites", "Taiwan Pop Classics", "Indie Tai Rock"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rowText(main.recyclerView, i, R.id.message_txt));
        }

        // With the server stopped, the new activity's channel request fails. The toast is polled
        // for because the failure arrives asynchronously.
        stopServer();
        // A second activity is built so the first one's filled grid stays as it was.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        String error = main.getString(R.string.toast_network_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, offline.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void channelTapListsItsAudiosWithChannelName() throws Exception {
        MainActivity main = openMain();
        // Position 2 is the third channel, "Taiwan Pop Classics". Each of its audio rows repeats
        // that name in channel_txt.
        openChannel(main, 2);
        assertEquals(3, main.recyclerView.getAdapter().getItemCount());
        assertEquals("Rainy Harbour", rowText(main.recyclerView, 0, R.id.message_txt));
        assertEquals("Taiwan Pop Classics", rowText(main.recyclerView, 0, R.id.channel_txt));
    }

    @Test
    public void shuffleOpensAChannelThenPlaysAnyOfItsAudios() throws Exception {
        // With the server down the grid stays empty, so the shuffle button has no channel to pick
        // and the toast shows at once, with no wait.
        stopServer();
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        empty.mBtn_random.performClick();
        assertEquals(empty.getString(R.string.toast_no_channels), ShadowToast.getTextOfLatestToast());

        // The server is restarted for the rest of the test; the empty activity is not used again.
        startServer();
        MainActivity main = openMain();
        main.mBtn_random.performClick();
        // A shuffle from the grid first opens a random channel. This waits until its list is shown
        // and its audios have loaded.
        waitFor(() -> main.recyclerView.getAdapter() == main.audioAdapter && main.audios.size() > 0);
        Set<Audio> picked = new HashSet<>();
        // Each round shuffles within the open list and presses back before the next. 80 rounds
        // give every audio of the channel many chances to be picked, so the set is expected to end
        // up holding all of them.
        for (int i = 0; i < 80; i++) {
            main.onViewClicked(main.mBtn_random);
            main.onBackPressed();
            picked.add(MainActivity.currentAudio);
            // playlist must be the list object itself, not a copy, and playlistIndex must point at
            // the current audio within it.
            assertSame(main.audios, MainActivity.playlist);
            assertEquals(main.audios.indexOf(MainActivity.currentAudio), MainActivity.playlistIndex);
        }
        assertEquals(main.audios.size(), picked.size());

        // A channel without audios: shuffle shows the toast and plays nothing.
        main.loadAudios(99);
        waitFor(() -> main.audios.isEmpty());
        // The earlier no-channels toast has the same text, so clearing first proves this shuffle
        // raised a new one.
        ShadowToast.reset();
        main.onViewClicked(main.mBtn_random);
        assertEquals(main.getString(R.string.toast_no_channels), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesFromListToGridThenAsksToExitAfterTheInterstitial() throws Exception {
        MainActivity main = openMain();
        openChannel(main, 0);
        // The first back returns from the list to the grid. The second, on the grid, asks to exit.
        main.onBackPressed();
        assertSame(main.channelAdapter, main.recyclerView.getAdapter());
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.exit_message), shadowOf(exit).getMessage());
        // Confirming should finish the activity. idle lets posted work run before the check.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        // With interstitials on, back on the grid shows the ad. The exit question then shows as an
        // androidx AlertDialog, unlike the framework dialog checked above.
        AdConfig.interstitialEnabled = true;
        MainActivity withAds = openMain();
        withAds.onBackPressed();
        assertTrue(InterstitialUtils.getSharedInstance().isShowed());
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerEntriesAndFloatingButton() throws Exception {
        MainActivity main = openMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // With no favourites saved, the empty layout shows. After one is inserted, reopening the
        // entry lists it.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_camera));
        assertEquals(View.VISIBLE, main.mEmptyLayout.getVisibility());
        // The values line up with AudioDao's columns in order: audioid, channelid, title,
        // introduction, imageurl, likecount, type, createTime, updateTime, videourl, tags.
        App.getDaoSession().getAudioDao().insert(new Audio(1004, 12, "Sea Breeze Waltz", "lyrics_2", null, 200, 1, null, null, "cT5gW1eJ7rI", 0));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_camera));
        idle();
        assertEquals("Sea Breeze Waltz", rowText(main.recyclerView, 0, R.id.message_txt));
        // The row shows the name of channel 12, taken from the backend's channels.
        assertEquals("Hokkien Ballads", rowText(main.recyclerView, 0, R.id.channel_txt));

        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        // Sharing goes through a chooser started for a result. The wrapped intent's text is
        // share_text, a newline and the store page of this package.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=com.ixterel.taimusic",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Rate and hot both open a market: link, one for this package and one for another.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals("market://details?id=com.ixterel.taimusic", shadowOf(main).getNextStartedActivity().getDataString());
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_hot));
        assertEquals("market://details?id=com.ixterel.chinamusic", shadowOf(main).getNextStartedActivity().getDataString());
        // The sister app's activity is registered with a MAIN/LAUNCHER filter so the package
        // manager can resolve it. nav_tw is expected to start exactly that component.
        ComponentName sister = new ComponentName("com.ixterel.cantonesemusic", "com.ixterel.cantonesemusic.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(sister);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(sister, launcher);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_tw));
        assertEquals(sister, shadowOf(main).getNextStartedActivity().getComponent());

        // idle lets the button's message be added to the window before hasText searches the whole
        // view tree for it.
        main.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(hasText(main.getWindow().getDecorView(), "Replace with your own action"));
    }

    /**
     * Depth-first search. contentEquals compares the text's characters, so styled text still
     * matches a plain string.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The instanceof test in the loop condition makes a view that is not a ViewGroup skip the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
