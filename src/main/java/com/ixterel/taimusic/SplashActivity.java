/*
 * Shows a splash screen for two seconds, then opens MainActivity and finishes itself. During
 * onCreate it starts an asynchronous Firebase Remote Config fetch that writes feature flags into
 * static AdConfig fields. It also starts Mobile Ads initialization without waiting for it and
 * registers a test device for ad requests. Only the timer decides when MainActivity starts, so the
 * config fetch and ad setup may finish before or after it.
 */
package com.ixterel.taimusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Arrays;
import java.util.List;

public class SplashActivity extends Activity {
    /**
     * Copies remote config flags into the static AdConfig fields. On failure nothing is written,
     * so AdConfig keeps whatever values it already held.
     */
    public void initRemoteConfig() {
        Log.e("MyFirebaseMsgService", "initFireBaseService");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings are applied, so the library's default minimum fetch interval holds;
        // within that interval fetchAndActivate can complete from cached values instead of the
        // network.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // The result arrives asynchronously, usually after MainActivity has started, so code there
        // reading AdConfig may still see the old values.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {// 可以連線
                            Log.e("MyFirebaseMsgService", "onComplete success!");
                            // Each flag is written in both branches, so a successful fetch
                            // overwrites every boolean it reads. The URL and message fields are
                            // set only when their flag is true; when it is false they keep
                            // whatever value they held before.
                            if (remoteConfig.getBoolean("RMTCONFIG_FORCE_UPDATE_V1")) {// 強制更新
                                AdConfig.rateEnabled = true;
                                Log.e("MyFirebaseMsgService", "RMTCONFIG_FORCE_UPDATE enabled!");
                                // The URL key uses the prefix "RMTCONFI_", unlike the flag key.
                                // Remote config must define it under exactly this name, or
                                // getString returns the library default.
                                AdConfig.rateUrl = remoteConfig.getString("RMTCONFI_FORCE_UPDATE_URL");
                            }
                            else {
                                AdConfig.rateEnabled = false;
                                Log.e("MyFirebaseMsgService", "RMTCONFIG_FORCE_UPDATE disenabled!");
                            }
                            if (remoteConfig.getBoolean("isbidding")) {
                                AdConfig.biddingEnabled = true;
                                Log.e("MyFirebaseMsgService", "ISBIDDINGENABLE enabled!");
                            }
                            else {
                                AdConfig.biddingEnabled = false;
                                Log.e("MyFirebaseMsgService", "ISBIDDINGENABLE disenabled!");
                            }
                            if (remoteConfig.getBoolean("PROMOTE_ENABLE")) {
                                AdConfig.promotionEnabled = true;
                                Log.e("MyFirebaseMsgService", "PROMOTE_ENABLE_KEY enabled!");
                                AdConfig.promotionUrl = remoteConfig.getString("PROMOTE_URL");
                                AdConfig.promotionMessage = remoteConfig.getString("PROMOTE_STRING");
                            }
                            else {
                                AdConfig.promotionEnabled = false;
                                Log.e("MyFirebaseMsgService", "PROMOTE_ENABLE_KEY disenabled!");
                            }
                            // The remote keys for main, player and chabo ads map to
                            // topBannerEnabled, bottomBannerEnabled and interstitialEnabled
                            // respectively. That mapping exists only in these branches.
                            if (remoteConfig.getBoolean("ad_main_enable")) {
                                AdConfig.topBannerEnabled = true;
                                Log.e("MyFirebaseMsgService", "main ad enabled!");
                            }
                            else {
                                AdConfig.topBannerEnabled = false;
                                Log.e("MyFirebaseMsgService", "main ad disenabled!");
                            }
                            if (remoteConfig.getBoolean("ad_player_enable")) {
                                AdConfig.bottomBannerEnabled = true;
                                Log.e("MyFirebaseMsgService", "player ad enabled!");
                            }
                            else {
                                AdConfig.bottomBannerEnabled = false;
                                Log.e("MyFirebaseMsgService", "player ad disenabled!");
                            }
                            if (remoteConfig.getBoolean("ad_chabo_enable")) {
                                AdConfig.interstitialEnabled = true;
                                Log.e("MyFirebaseMsgService", "chabo ad enabled!");
                            }
                            else {
                                AdConfig.interstitialEnabled = false;
                                Log.e("MyFirebaseMsgService", "chabo  ad disenabled!");
                            }
                        }
                        else {
                            // Reached when the task failed or was canceled. AdConfig is left
                            // unchanged.
                            Log.e("MyFirebaseMsgService", "remote config exp:" + task.getException());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("MyFirebaseMsgService", String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns at once. Its listener writes AdConfig later, independent of the two-second timer
        // below.
        initRemoteConfig();
        // The completion callback is empty, so the initialization status is ignored and nothing
        // waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Ad requests from a device whose id is in this list receive test ads instead of live
        // ones.
        List<String> testDeviceIds = Arrays.asList("0C47D956D93446E17BACA22A13432B95");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This applies process-wide to ad requests made after this call, not just to this
        // activity.
        MobileAds.setRequestConfiguration(configuration);
        // The Handler is bound to the main looper, so the Runnable runs on the UI thread. If the
        // user has backed out of the splash by then, MainActivity is not started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // This method will be executed once the timer is over
                // Start the main activity
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                // Because the splash finishes right after starting MainActivity, pressing back
                // there does not return to the splash.
                startActivity(i);

                // close this activity
                finish();
            }
        }, 2000); // wait for 2 seconds
    }
}
