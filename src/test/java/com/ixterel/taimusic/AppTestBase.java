/*
 * Base for Robolectric tests of the app. Before each test it resets the static fields of
 * MainActivity and AdConfig and the ad helpers' cached instances, then starts a BackendServer;
 * after each test it stops the server. The static helpers idle the main looper by hand, since
 * Robolectric queues main-thread work until then. They also poll for results that reach the main
 * thread after the server replies. openMain, openChannel and clickRow build on waitFor and idle to
 * bring the app to a given screen.
 */
package com.ixterel.taimusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixterel.taimusic.ads.BiddingInterstitialUtils;
import com.ixterel.taimusic.ads.InterstitialUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Runs the backend replacement on the port of the app's backend_url setting for each test, and
 * puts the app's static state back as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * null between stopServer and startServer. Tests stop it to make the backend unreachable.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Static fields would otherwise carry values from one test into the next, so each is set
        // to its starting value here.
        MainActivity.playlist = new ArrayList<>();
        MainActivity.playlistIndex = -1;
        MainActivity.currentAudio = null;
        MainActivity.playStatus = 0;
        MainActivity.trackSwitching = false;
        MainActivity.sleepTimer = null;
        AdConfig.rateEnabled = AdConfig.biddingEnabled = AdConfig.promotionEnabled = false;
        AdConfig.topBannerEnabled = AdConfig.bottomBannerEnabled = AdConfig.interstitialEnabled = false;
        AdConfig.rateUrl = AdConfig.promotionUrl = AdConfig.promotionMessage = "";
        // Each helper's private static sharedInstance is cleared through reflection. If the field
        // name does not match, getDeclaredField throws and every test fails in setUp.
        for (Class<?> helper : new Class<?>[] {InterstitialUtils.class, BiddingInterstitialUtils.class}) {
            Field instance = helper.getDeclaredField("sharedInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        startServer();
    }

    void startServer() throws Exception {
        // The port comes from backend_url so the app's requests reach this server. A URL with no
        // explicit port gives -1 here.
        server = new BackendServer(Uri.parse(App.getAppContext().getString(R.string.backend_url)).getPort());
    }

    @After
    public void stopServer() {
        // The check lets a test stop the server itself before @After runs.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    static void idle() {
        // Runs only tasks already due. idleFor also moves the clock on, so delayed posts such as
        // the controller's 1000 ms refresh can run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds, while replies come from the server. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s, idling the looper each time so posted replies
        // are delivered. The final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** MainActivity as the launcher's hand-over starts it, once its channel grid is shown. */
    static MainActivity openMain() throws InterruptedException {
        // setup takes the activity through create, start and resume before the grid is awaited.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.recyclerView.getChildCount() > 0);
        return main;
    }

    /** Taps the channel at position on the grid and waits for its audio list. */
    static void openChannel(MainActivity main, int position) throws InterruptedException {
        clickRow(main.recyclerView, position);
        // The adapter check shows the audio list replaced the grid; the child count shows its rows
        // are laid out.
        waitFor(() -> main.recyclerView.getAdapter() == main.audioAdapter && main.recyclerView.getChildCount() > 0);
    }

    static void clickRow(RecyclerView list, int position) {
        // Scrolling and idling first lays the row out. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static int imageOf(ImageView view) {
        // Compares against R.drawable or R.mipmap ids using the resource id the drawable was
        // created from, as Robolectric records it.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
