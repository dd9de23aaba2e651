package com.ixterel.taimusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the backend replacement on the port of the app's backend_url setting for each test.
 */
public abstract class AppTestBase {
    BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(Uri.parse(App.getAppContext().getString(R.string.backend_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds, while replies come from the server. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
