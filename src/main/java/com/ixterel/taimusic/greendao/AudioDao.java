/*
 * Maps the Audio entity to the AUDIO SQLite table for greenDAO. Each Property carries an ordinal.
 * bindValues writes field n at statement position n + 1, and readEntity reads it at cursor column
 * offset + n, so the column order in createTable, Properties, bindValues and readEntity must
 * agree. Primitive fields map to NOT NULL columns. String and date fields are bound only when set,
 * and read back through isNull checks.
 */
package com.ixterel.taimusic.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixterel.taimusic.entity.Audio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "AUDIO": one row per favourite Audio, keyed by audioid. Dates are stored as
 * milliseconds; null strings and dates stay null.
 */
public class AudioDao extends AbstractDao<Audio, Long> {

    public static final String TABLENAME = "AUDIO";

    /**
     * Properties of entity Audio; greenDAO's DaoConfig finds them by reflection.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, marked by the true flag and mapped to the "_id" column.
         */
        public final static Property Audioid = new Property(0, long.class, "audioid", true, "_id");
        public final static Property Channelid = new Property(1, int.class, "channelid", false, "CHANNELID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Imageurl = new Property(4, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Likecount = new Property(5, int.class, "likecount", false, "LIKECOUNT");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        /**
         * Declared as Date, but the column is INTEGER. Conversion happens in bindDate and
         * readEntity.
         */
        public final static Property CreateTime = new Property(7, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, Date.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Videourl = new Property(9, String.class, "videourl", false, "VIDEOURL");
        public final static Property Tags = new Property(10, int.class, "tags", false, "TAGS");
    }

    public AudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing on an existing table. With false it fails
     * if AUDIO already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"CHANNELID\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"INTRODUCTION\" TEXT," +
                "\"IMAGEURL\" TEXT," +
                "\"LIKECOUNT\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"VIDEOURL\" TEXT," +
                "\"TAGS\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Audio entity) {
        // A statement may be reused for many entities. Clearing first means a field the helpers
        // skip for null is bound as NULL, not as the previous entity's value.
        stmt.clearBindings();
        // SQL parameters are 1-based, so ordinal 0 binds at 1 and ordinal 10 at 11.
        stmt.bindLong(1, entity.getAudioid());
        stmt.bindLong(2, entity.getChannelid());
        bindString(stmt, 3, entity.getTitle());
        bindString(stmt, 4, entity.getIntroduction());
        bindString(stmt, 5, entity.getImageurl());
        stmt.bindLong(6, entity.getLikecount());
        stmt.bindLong(7, entity.getType());
        bindDate(stmt, 8, entity.getCreateTime());
        bindDate(stmt, 9, entity.getUpdateTime());
        bindString(stmt, 10, entity.getVideourl());
        stmt.bindLong(11, entity.getTags());
    }

    /**
     * Leaves the slot unbound for null, which clearBindings has already made NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindDate(DatabaseStatement stmt, int index, Date value) {
        if (value != null) {
            stmt.bindLong(index, value.getTime());
        }
    }

    /**
     * Wraps the raw Android statement so both overloads share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Audio entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset itself.
        return cursor.getLong(offset);
    }

    /**
     * offset is where this entity's columns begin in the cursor row, so the same code reads rows
     * whose columns start past 0.
     */
    @Override
    public Audio readEntity(Cursor cursor, int offset) {
        Audio entity = new Audio();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Audio entity, int offset) {
        entity.setAudioid(cursor.getLong(offset));
        entity.setChannelid(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroduction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLikecount(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        // Without isNull a NULL column would read as 0 and become Date(0), not null.
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setVideourl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTags(cursor.getInt(offset + 10));
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, SQLite's row id is the key. An entity inserted with
     * audioid 1004 gets 1004 back.
     */
    @Override
    protected final Long updateKeyAfterInsert(Audio entity, long rowId) {
        entity.setAudioid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Audio entity) {
        // Boxes the primitive audioid. Only a null entity gives a null key.
        return entity != null ? entity.getAudioid() : null;
    }

    /**
     * audioid is a primitive long with no unset value, so every entity counts as keyed, including
     * one whose audioid is 0.
     */
    @Override
    public boolean hasKey(Audio entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
