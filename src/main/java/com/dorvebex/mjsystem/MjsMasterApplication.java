/*
 * Builds the Room database by hand when the process starts and publishes it, together with the
 * application object, through static fields. The journal mode is chosen from the device's RAM
 * class. The AppDatabase implementation class is found by a name derived from AppDatabase and
 * created by reflection, then initialised with the configuration. The application instance is
 * stored last, so getInstance throws until onCreate has completed.
 */
package com.dorvebex.mjsystem;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dorvebex.mjsystem.majorlist.AppDatabase;
import com.dorvebex.mjsystem.majorlist.AppDatabase_Impl;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import kotlin.jvm.internal.Intrinsics;

public final class MjsMasterApplication extends Application {
    /**
     * Both statics are written only at the end of onCreate.
     */
    public static MjsMasterApplication instance;
    public static AppDatabase database;

    /**
     * Throws an uninitialized-property error instead of returning null while onCreate has not yet
     * stored the instance.
     */
    public static final MjsMasterApplication getInstance() {
        MjsMasterApplication app = instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myAppContext");
            throw null;
        }
        return app;
    }

    @Override
    public void onCreate() {
        RoomDatabase.JournalMode requestedJournalMode = RoomDatabase.JournalMode.AUTOMATIC;

        super.onCreate();
        // An empty container, so no migrations are registered.
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();

        RoomDatabase.JournalMode writeAheadMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;

        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();

        if (requestedJournalMode == null) {
            throw null;
        }
        // resolve the automatic journal mode: write-ahead logging unless the device is low on RAM
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Example: on a device where isLowRamDevice() is true, or when no ActivityManager is
        // returned, the mode is TRUNCATE; otherwise it is WRITE_AHEAD_LOGGING.
        RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice() ? writeAheadMode : RoomDatabase.JournalMode.TRUNCATE;
        // The database file is named mjs-master-db, and the IO thread executor is passed in both
        // executor slots.
        DatabaseConfiguration config = new DatabaseConfiguration(this, "mjs-master-db", openHelperFactory, migrations, null, false,
                journalMode, executor, executor, false, true, false, null,
                null, null);

        Class<AppDatabase> klass = AppDatabase.class;

        // locate the generated database implementation by name
        String packageName = klass.getPackage().getName();
        String canonicalName = klass.getCanonicalName();
        boolean inDefaultPackage = packageName.isEmpty();
        // Strips the package, turns nested-class dots into underscores and appends _Impl. Example:
        // com.dorvebex.mjsystem.majorlist.AppDatabase with package com.dorvebex.mjsystem.majorlist
        // gives AppDatabase_Impl, so the class loaded below is
        // com.dorvebex.mjsystem.majorlist.AppDatabase_Impl. A nested Outer.Inner would give
        // Outer_Inner_Impl.
        String implName = (!inDefaultPackage ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";

        Object impl;
        try {
            // Needs an accessible no-argument constructor. Each reflection failure becomes a
            // RuntimeException that stops the application from starting.
            impl = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("Cannot access the constructor" + klass.getCanonicalName());
        } catch (InstantiationException ex) {
            throw new RuntimeException("Failed to create an instance of " + klass.getCanonicalName());
        }

        RoomDatabase roomDatabase = (RoomDatabase) impl;
        if (roomDatabase == null) {
            throw null;
        }
        // This cast requires the reflected object to be an AppDatabase_Impl.
        AppDatabase_Impl databaseImpl = (AppDatabase_Impl) roomDatabase;

        // initialise the database with the configuration
        databaseImpl.init(config);
        Intrinsics.checkNotNullExpressionValue(roomDatabase, "Room.databaseBuilder(thi\u2026 \"mjs-master-db\").build()");

        database = (AppDatabase) roomDatabase;
        // Set after the database, so once getInstance succeeds the database field is already
        // filled in.
        instance = this;
    }
}
