/*
 * Keeps one app-wide AdMob interstitial loaded and shows it on demand, logging each show to
 * Firebase Analytics. init must run first: it builds the ad, attaches the listener and starts the
 * first load. Before init, canShowAd returns false and showInterstitialAd does nothing. The
 * listener reloads after each close and retries after a failed load, each within a fixed limit. It
 * calls the caller's close callback only when the app-exit flag is set.
 */
package com.ixterel.taimusic.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixterel.taimusic.AdUnitIds;

public class BiddingInterstitialUtils {
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Set by the first failure retry and never cleared in this class, so onAdFailedToLoad starts
     * at most one reload over the object's life, whatever googleRetryCount allows.
     */
    private boolean isReloaded = false;
    private boolean isAppExit = false;
    private boolean isShowed = false;
    private int googleRetryCount = 0;
    /**
     * Counts reloads started after a close; with a limit of 10, closes one through ten each start
     * a load and later closes start none.
     */
    private int googleReloadCount = 0;
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    private static final int MAX_NUMBER_OF_RELOAD = 10;
    private FirebaseAnalytics mFirebaseAnalytics;

    private AdCloseListenner adCloseListenner;

    public interface AdCloseListenner {
        void onAdClosed();
    }

    public void setAppExit(boolean appExit) {
        isAppExit = appExit;
    }

    private static BiddingInterstitialUtils sharedInstance = null;

    public static BiddingInterstitialUtils getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new BiddingInterstitialUtils();
        }
        return sharedInstance;
    }

    public void init(Context context) {
        // Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Google
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(AdUnitIds.admobUnit1);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the flag here lets the reload check below pass. So a close with exit
                // set and a listener present both notifies and reloads, while exit set with no
                // listener does neither.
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

        loadAdmobInterstitialAd();
    }

    private boolean canShowAdmobInterstitialAd() {
        return (interstitialAd != null && interstitialAd.isLoaded());
    }

    public boolean canShowAd() {
        return canShowAdmobInterstitialAd();
    }

    public boolean isShowed() {
        return isShowed;
    }

    /**
     * The listener is stored even when nothing is ready; in that case the call only starts a load
     * and brings no close callback.
     */
    public void showInterstitialAd(AdCloseListenner listenner) {
        this.adCloseListenner = listenner;
        if (canShowAdmobInterstitialAd()) {
            Bundle bundle = new Bundle();
            bundle.putString("platform", "google");
            mFirebaseAnalytics.logEvent("ad_show_event", bundle);
            interstitialAd.show();
            isShowed = true;
        } else {
            loadAdmobInterstitialAd();
        }
    }

    private void loadAdmobInterstitialAd() {
        // Skips the request while a load is in flight or an ad is already waiting, so repeated
        // calls never stack requests.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
