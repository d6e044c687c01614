package com.dorvebex.mjsystem;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dorvebex.mjsystem.majorlist.AppDatabase;
import com.dorvebex.mjsystem.majorlist.AppDatabase_Impl;

import app.glide.majorlist.MajorListOpenHelperDelegate;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import n.c.a.a.a;
import n.t.f;
import n.t.g;
import n.t.i;
import n.t.k;
import n.v.a.c;
import n.v.a.f.d;

import o.n.c.h;

/**
 * Holds the process-wide instance and database. Both are assigned only at the end of onCreate, so
 * getInstance throws before that.
 */
public final class MjsMasterApplication extends Application {
    public static MjsMasterApplication instance;
    public static AppDatabase database;

    public static final MjsMasterApplication getInstance() {
        MjsMasterApplication app = instance;
        if (app == null) {
            h.k("myAppContext");
            throw null;
        }
        return app;
    }

    @Override
    public void onCreate() {
        // The requested journal mode is AUTOMATIC, resolved below.
        n.t.h.b j_m = n.t.h.b.AUTOMATIC;

        super.onCreate();
        n.t.h.c migrations = new n.t.h.c();

        n.t.h.b b = n.t.h.b.WRITE_AHEAD_LOGGING;

        Executor executor = a.d;
        d d = new d();

        if (j_m == null) {
            throw null;
        }
        // resolve the automatic journal mode: write-ahead logging unless the device is low on RAM
        ActivityManager am = (ActivityManager) getSystemService("activity");
        // AUTOMATIC resolves to write-ahead logging, or TRUNCATE when ActivityManager is null or
        // reports a low-RAM device.
        n.t.h.b journalMode = am != null && !am.isLowRamDevice() ? b : n.t.h.b.TRUNCATE;
        n.t.a config = new n.t.a(this, "mjs-master-db", d, migrations, null, false,
                journalMode, executor, executor, false, true, false, null,
                null, null);

        Class<AppDatabase> klass = AppDatabase.class;

        // locate the generated database implementation by name
        String name = klass.getPackage().getName();
        String canonical_name = klass.getCanonicalName();
        boolean is_empty = name.isEmpty();
        // The package prefix is stripped, dots become underscores, and "_Impl" is appended.
        // AppDatabase gives AppDatabase_Impl in the same package, and a nested Outer.Inner would
        // give Outer_Inner_Impl.
        String implName = (!is_empty ? canonical_name.substring(name.length() + 1) : canonical_name)
                .replace('.', '_') + "_Impl";

        Object impl;
        try {
            // Each reflection failure becomes a RuntimeException that names the database class.
            impl = Class.forName(name.isEmpty() ? implName : name + "." + implName).newInstance();
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("Cannot access the constructor" + klass.getCanonicalName());
        } catch (InstantiationException ex) {
            throw new RuntimeException("Failed to create an instance of " + klass.getCanonicalName());
        }

        n.t.h roomDatabase = (n.t.h) impl;
        if (roomDatabase == null) {
            throw null;
        }
        AppDatabase_Impl mjs_database_instance = (AppDatabase_Impl) roomDatabase;

        // initialise the database with the configuration
        i openHelperCallback = new i(config, new MajorListOpenHelperDelegate(mjs_database_instance, 1),
                "f1a6d9d3c8c37a071324f1b5cb97e81f", "59667be437a8655ecfe4cb65e07fbb1c");
        Context context = config.b;
        String databaseName = config.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c.b helperConfig = new c.b(context, databaseName, openHelperCallback);
        c openHelper = config.a.a(helperConfig);
        roomDatabase.c = openHelper;
        if (openHelper instanceof k) {
            ((k) openHelper).f = config;
        }
        // Derived from the resolved mode, so low-RAM devices open without write-ahead logging.
        boolean writeAheadLogging = config.g == b;
        roomDatabase.c.a(writeAheadLogging);
        roomDatabase.g = config.e;
        roomDatabase.b = config.h;
        new ArrayDeque<>();
        roomDatabase.e = config.f;
        roomDatabase.f = writeAheadLogging;
        if (config.j) {
            f tracker = roomDatabase.d;
            new g(config.b, config.c, tracker, tracker.d.b);
        }
        h.d(roomDatabase, "Room.databaseBuilder(thi\u2026 \"mjs-master-db\").build()");

        // Assigned last, so any failure above leaves both static fields null.
        database = (AppDatabase) roomDatabase;
        instance = this;
    }
}
