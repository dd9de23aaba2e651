/*
 * Manages one app-wide interstitial from each of two networks, Facebook Audience Network and
 * AdMob, and shows whichever is ready, logging the network to Firebase Analytics. init creates
 * both ads and their listeners, builds the reusable Facebook load config, then starts a load on
 * each. A show prefers Facebook, falls back to AdMob, and requests both when neither is ready.
 * Both networks share isAppExit and the single stored close listener. Each has its own retry and
 * reload counters.
 */
package com.ixterel.taimusic.ads;

import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixterel.taimusic.AdUnitIds;

public class InterstitialUtils {
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private InterstitialAd.InterstitialLoadAdConfig fbInterstitialLoadAdConfig;
    /**
     * Used only by the AdMob listener; set on its first retry and never cleared, so AdMob retries
     * at most once in the object's life.
     */
    private boolean isReloaded = false;
    private boolean isAppExit = false;
    private boolean isShowed = false;
    private int fbRetryCount = 0;
    private int googleRetryCount = 0;
    private int fbReloadCount = 0;
    private int googleReloadCount = 0;
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    /**
     * Per-network cap: each network reloads after at most six closes, counted separately in
     * fbReloadCount and googleReloadCount.
     */
    private static final int MAX_NUMBER_OF_RELOAD = 6;
    private FirebaseAnalytics mFirebaseAnalytics;

    private AdCloseListenner adCloseListenner;

    public interface AdCloseListenner {
        void onAdClosed();
    }

    public void setAppExit(boolean appExit) {
        isAppExit = appExit;
    }

    private static InterstitialUtils sharedInstance = null;

    public static InterstitialUtils getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialUtils();
        }
        return sharedInstance;
    }

    public void init(Context context) {
        // Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Facebook
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, AdUnitIds.facebookPlacement1);

        // Google
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(AdUnitIds.admobUnit1);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Same exit handling as the Facebook dismiss handler. The callback clears
                // isAppExit, so the reload check below still runs after an exit-time close.
                if (adCloseListenner != null && isAppExit) {
                    adCloseListenner.onAdClosed();
                    isAppExit = false;
                }
                if (googleReloadCount < MAX_NUMBER_OF_RELOAD && !isAppExit) {
                    googleReloadCount++;
                    loadAdmobInterstitialAd();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (!isReloaded && googleRetryCount < MAX_NUMBER_OF_RETRIES) {
                    isReloaded = true;
                    googleRetryCount++;
                    loadAdmobInterstitialAd();
                }
            }
        });

        // Facebook
        InterstitialAdListener fbAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the AdMob path there is no one-shot flag here, so a failing Facebook load
                // is retried up to three times in total, then never again.
                if (fbRetryCount < MAX_NUMBER_OF_RETRIES) {
                    fbRetryCount++;
                    loadFbInterstitialAd();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // isAppExit is shared, so whichever network's ad closes first while it is set
                // delivers the callback and clears it for the other.
                if (adCloseListenner != null && isAppExit) {
                    adCloseListenner.onAdClosed();
                    isAppExit = false;
                }
                if (fbReloadCount < MAX_NUMBER_OF_RELOAD && !isAppExit) {
                    fbReloadCount++;
                    loadFbInterstitialAd();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Built once and passed to every Facebook load. loadFbInterstitialAd refuses to load while
        // this is still null, so no Facebook load can start before this line.
        fbInterstitialLoadAdConfig = fbInterstitialAd.buildLoadAdConfig().withAdListener(fbAdListener).build();

        loadAdmobInterstitialAd();
        // Both loads start together so either network can fill the first show.
        loadFbInterstitialAd();
    }

    private boolean canShowFBInterstitialAd() {
        // A loaded Facebook ad can still be invalidated; such an ad is treated as not showable,
        // the same as one that is not loaded.
        return (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated());
    }

    private boolean canShowAdmobInterstitialAd() {
        return (interstitialAd != null && interstitialAd.isLoaded());
    }

    public boolean canShowAd() {
        // True if either network has an ad ready, matching the branches showInterstitialAd can
        // take.
        return canShowAdmobInterstitialAd() || canShowFBInterstitialAd();
    }

    public boolean isShowed() {
        return isShowed;
    }

    public void showInterstitialAd(AdCloseListenner listenner) {
        this.adCloseListenner = listenner;
        // Facebook is checked first, so AdMob is shown only when no valid Facebook ad is loaded.
        if (canShowFBInterstitialAd()) {
            Bundle bundle = new Bundle();
            bundle.putString("platform", "facebook");
            mFirebaseAnalytics.logEvent("ad_show_event", bundle);
            fbInterstitialAd.show();
            isShowed = true;
        } else if (canShowAdmobInterstitialAd()) {
            Bundle bundle = new Bundle();
            bundle.putString("platform", "google");
            mFirebaseAnalytics.logEvent("ad_show_event", bundle);
            interstitialAd.show();
            isShowed = true;
        } else {
            // Neither ad is ready, so both loads are requested. Each guard skips a network that is
            // already loading or loaded.
            loadAdmobInterstitialAd();
            loadFbInterstitialAd();
        }
    }

    private void loadAdmobInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void loadFbInterstitialAd() {
        // There is no in-flight check here, only the loaded check, so a call during a pending
        // Facebook load issues another loadAd.
        if (fbInterstitialAd != null && fbInterstitialLoadAdConfig != null && !fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.loadAd(fbInterstitialLoadAdConfig);
        }
    }
}
