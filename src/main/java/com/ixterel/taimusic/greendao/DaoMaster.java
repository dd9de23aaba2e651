/*
 * Sets up greenDAO over the favourites database, which has the single AUDIO table. The constructor
 * wraps the raw SQLiteDatabase and registers AudioDao so its config sits in daoConfigMap. Each new
 * session copies that config. DevOpenHelper ties creating and upgrading the table to
 * SCHEMA_VERSION.
 */
package com.ixterel.taimusic.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the favourites database (schema version 1): creates its tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper.onUpgrade run on existing databases, which drops AUDIO and
     * every saved row in it.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AudioDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AudioDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Must precede newSession: DaoSession looks AudioDao.class up in daoConfigMap.
        registerDaoClass(AudioDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session scope, loading the same key twice in one session gives the same Audio
        // object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops all tables and creates them again.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, since onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrading keeps no data: tables are dropped, with IF EXISTS so a missing one is not
            // an error, then made anew.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
