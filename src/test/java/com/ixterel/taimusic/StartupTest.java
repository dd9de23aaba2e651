/*
 * Covers start-up. SplashActivity reads remote config into the static AdConfig switches and starts
 * MainActivity after two seconds. MainActivity then acts on those switches with banners, a
 * force-update dialog and a promotion dialog. The config is read from the properties file named by
 * the system property taimusic.remoteconfig, so one test writes a temp file to drive each key.
 * Tests set AdConfig before building MainActivity, and the dialogs are checked right after setup.
 */
package com.ixterel.taimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartupTest extends AppTestBase {

    @Test
    public void splashHandsOverToMainAfterTwoSecondsWithRemoteConfig() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the config load finish before the switches are read.
        idle();
        // stubs/remote-config/remote-config.properties turns the ad switches on.
        assertTrue(AdConfig.interstitialEnabled && AdConfig.topBannerEnabled && AdConfig.bottomBannerEnabled);
        idleFor(1900);
        // At 1900 ms nothing has started yet; the next 100 ms reaches 2000 ms, when the hand-over
        // intent fires and the splash finishes.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.banner_container_top) instanceof android.view.ViewGroup);
        // With the banner switches on, each banner container holds one view.
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.banner_container_top)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.banner_container_bottom)).getChildCount());
    }

    @Test
    public void remoteConfigKeysSetAdConfig() throws Exception {
        File file = File.createTempFile("remote-config", ".properties");
        System.setProperty("taimusic.remoteconfig", file.getPath());
        try {
            // Each key, named as the app reads it, turns on one switch: the force-update pair sets
            // rateEnabled and rateUrl, isbidding sets biddingEnabled, the PROMOTE keys set the
            // promotion, and the three ad_ keys set the banners and the interstitial.
            Files.writeString(file.toPath(), "RMTCONFIG_FORCE_UPDATE_V1=true\nRMTCONFI_FORCE_UPDATE_URL=https://example.com/update\n"
                    + "isbidding=true\nPROMOTE_ENABLE=true\nPROMOTE_URL=https://example.com/promo\nPROMOTE_STRING=Try it\n"
                    + "ad_main_enable=true\nad_player_enable=true\nad_chabo_enable=true\n");
            new SplashActivity().initRemoteConfig();
            idle();
            assertTrue(AdConfig.rateEnabled && AdConfig.biddingEnabled && AdConfig.promotionEnabled);
            assertTrue(AdConfig.topBannerEnabled && AdConfig.bottomBannerEnabled && AdConfig.interstitialEnabled);
            assertEquals("https://example.com/update", AdConfig.rateUrl);
            assertEquals("https://example.com/promo", AdConfig.promotionUrl);
            assertEquals("Try it", AdConfig.promotionMessage);

            // Absent keys read as off; the URLs of an earlier enable stay.
            Files.writeString(file.toPath(), "isbidding=false\n");
            new SplashActivity().initRemoteConfig();
            idle();
            // Keys missing from the file turn their switches off, and isbidding=false does the
            // same for bidding.
            assertFalse(AdConfig.rateEnabled || AdConfig.biddingEnabled || AdConfig.promotionEnabled);
            assertFalse(AdConfig.topBannerEnabled || AdConfig.bottomBannerEnabled || AdConfig.interstitialEnabled);
            assertEquals("https://example.com/promo", AdConfig.promotionUrl);

            // A failed fetch changes nothing.
            file.delete();
            AdConfig.biddingEnabled = true;
            new SplashActivity().initRemoteConfig();
            idle();
            assertTrue(AdConfig.biddingEnabled);
        } finally {
            // Cleared in finally so later tests read the default config source.
            System.clearProperty("taimusic.remoteconfig");
        }
    }

    @Test
    public void forceUpdateDialogOpensTheUpdateUrlAndFinishes() {
        // With rateEnabled and a URL set, MainActivity shows the force-update dialog as it starts.
        AdConfig.rateEnabled = true;
        AdConfig.rateUrl = "https://example.com/update";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.force_update_message), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting opens the update URL as the intent's data and finishes the activity.
        assertEquals(AdConfig.rateUrl, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void promotionShowsOncePerAcceptedUrl() throws Exception {
        AdConfig.promotionEnabled = true;
        AdConfig.promotionUrl = "https://example.com/promo";
        AdConfig.promotionMessage = "Try our new app";
        MainActivity main = openMain();
        openChannel(main, 0);
        // The promotion is checked on the back press that leaves a channel.
        main.onBackPressed();
        AlertDialog promotion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our new app", shadowOf(promotion).getMessage());
        promotion.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting stores the URL under PROMOTED_URL and opens it.
        assertEquals(AdConfig.promotionUrl, PrefsUtils.getInstance().getString("PROMOTED_URL", ""));
        assertEquals(AdConfig.promotionUrl, shadowOf(main).getNextStartedActivity().getDataString());

        openChannel(main, 0);
        main.onBackPressed();
        // With the stored URL equal to the current one, the second back press shows no new dialog,
        // so the latest is still the first one.
        assertSame(promotion, ShadowAlertDialog.getLatestAlertDialog());
    }
}
