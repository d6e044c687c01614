/*
 * Room calls createOpenHelper and createInvalidationTracker while it initializes, and the delegate
 * calls onOpen once the file is open, which stores the connection and starts tracking.
 * majorListDao makes one MajorListDaoImpl lazily under double-checked locking. clearAllTables
 * empties major_list in a transaction.
 */
package com.dorvebex.mjsystem.majorlist;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.glide.majorlist.MajorListDaoImpl;
import app.glide.majorlist.MajorListOpenHelperDelegate;
import app.glide.majorlist.MajorListDao;

import java.util.HashMap;

/**
 * The implementation MjsMasterApplication finds by name: opens major_list through
 * MajorListOpenHelperDelegate and hands out one MajorListDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so a thread that skips the lock still sees a fully built DAO.
     */
    private volatile MajorListDaoImpl majorListDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two hash strings pass through to RoomOpenHelper as the schema's identity; the
        // delegate receives this database so it can call onOpen.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new MajorListOpenHelperDelegate(this, 1),
                "f1a6d9d3c8c37a071324f1b5cb97e81f", "59667be437a8655ecfe4cb65e07fbb1c");
        Context context = config.context;
        String databaseName = config.name;
        // A null context fails here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(databaseName).callback(openHelperCallback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "major_list");
    }

    /** Called by MajorListOpenHelperDelegate once the database is open. */
    public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Room's check refuses the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `major_list`");
            setTransactionSuccessful();
        } finally {
            // In finally, so a failed delete still ends the transaction and, without
            // setTransactionSuccessful, rolls it back.
            endTransaction();
        }
    }

    @Override
    public MajorListDao majorListDao() {
        if (majorListDao == null) {
            synchronized (this) {
                if (majorListDao == null) {
                    majorListDao = new MajorListDaoImpl(this);
                }
            }
        }
        return majorListDao;
    }
}
