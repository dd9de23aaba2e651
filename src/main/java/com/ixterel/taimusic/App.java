/*
 * Application entry point that holds two process-wide statics: the application Context and a
 * single greenDAO DaoSession over the "tv-db" database. onCreate stores the context first. It then
 * starts the Stetho debug bridge, opens the database, and runs the startup task, ad and analytics
 * initializers before silencing Logger. Other classes reach these through the static getters,
 * which return null until onCreate has run.
 */
package com.ixterel.taimusic;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.stetho.Stetho;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.ixterel.taimusic.greendao.DaoMaster;
import com.ixterel.taimusic.greendao.DaoSession;
import com.ixterel.taimusic.network.http.api.service.AppStartupTask;
import com.ixterel.taimusic.analytics.AnalyticsInitializer;

public class App extends Application {


    /**
     * Holds the result of getApplicationContext, which lives as long as the process rather than
     * any one screen.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static DaoSession daoSession;

    public static Context getAppContext() {
        return App.mContext;
    }

    /**
     * Returns null if called before onCreate has reached initDatabase.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private void initDatabase() {
        // DevOpenHelper creates the schema on first open, and getWritableDatabase opens the file
        // synchronously on the main thread during startup.
        SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(this.getApplicationContext(), "tv-db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any initializer below runs, so getAppContext already returns non-null
        // while they start.
        mContext = getApplicationContext();

        //Init Stetho debug bridge (dumpapp and WebKit inspector)
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))

                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build());

        // Runs before the remaining initializers, so getDaoSession is non-null by the time they
        // start.
        initDatabase();
        AppStartupTask.init();
        AudienceNetworkAds.initialize(this);
        AnalyticsInitializer.initialize(this);

        // LogLevel.NONE suppresses all Logger output under the "LogTAG" tag.
        Logger.init("LogTAG").logLevel(LogLevel.NONE);


    }
}
