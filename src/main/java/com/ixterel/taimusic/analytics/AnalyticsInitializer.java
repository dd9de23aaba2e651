package com.ixterel.taimusic.analytics;

import android.app.Application;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixterel.taimusic.App;

/**
 * Starts Firebase Analytics for the app and shows short toasts through the application context.
 */
public class AnalyticsInitializer {

    public static void initialize(Application application) {
        FirebaseAnalytics.getInstance(application);
    }

    public static void showToast(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
