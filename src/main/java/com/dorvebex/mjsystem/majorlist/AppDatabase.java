/*
 * majorListDao is the single entry to the table; AppDatabase_Impl supplies it.
 */
package com.dorvebex.mjsystem.majorlist;

import androidx.room.RoomDatabase;

import app.glide.majorlist.MajorListDao;

/**
 * The app's Room database "mjs-master-db", built in MjsMasterApplication; its one table is
 * major_list.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract MajorListDao majorListDao();
}
