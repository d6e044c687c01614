package app.glide.majorlist;

import android.database.Cursor;

import com.dorvebex.mjsystem.majorlist.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import n.t.i;

/**
 * Creates the major_list table, and checks that an existing one still matches the expected columns
 * with no foreign keys or indices.
 */
public class MajorListOpenHelperDelegate extends i.a {

    public final AppDatabase_Impl database;

    @Override
    public void a(n.v.a.b db) {
        ((n.v.a.f.a)db).e.execSQL("CREATE TABLE IF NOT EXISTS `major_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT NOT NULL, `default_word` TEXT NOT NULL, `default_image` TEXT NOT NULL, `override_word` TEXT NOT NULL, `override_image` TEXT NOT NULL)");
        n.v.a.f.a frameworkDb = (n.v.a.f.a)db;
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so a rerun overwrites the stored hash
        // instead of adding a second row.
        frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1a6d9d3c8c37a071324f1b5cb97e81f')");
    }

    @Override
    public i.b b(n.v.a.b db) {
        // In the expected schema, id is the only primary key column (position 1) and is not marked
        // NOT NULL, which matches the CREATE statement. The other five columns are NOT NULL TEXT
        // with no default.
        HashMap<String, n.t.n.c.a> expectedColumns = new HashMap<>(6);
        expectedColumns.put("id", new n.t.n.c.a("id", "INTEGER", false, 1, (String)null, 1));
        expectedColumns.put("number", new n.t.n.c.a("number", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("default_word", new n.t.n.c.a("default_word", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("default_image", new n.t.n.c.a("default_image", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("override_word", new n.t.n.c.a("override_word", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("override_image", new n.t.n.c.a("override_image", "TEXT", true, 0, (String)null, 1));
        n.t.n.c expected = new n.t.n.c("major_list", expectedColumns, new HashSet<n.t.n.c.b>(0), new HashSet<n.t.n.c.d>(0));
        n.v.a.f.a frameworkDb = (n.v.a.f.a)db;
        Cursor cursor = frameworkDb.b(new n.v.a.a("PRAGMA table_info(`major_list`)"));
        HashMap<String, n.t.n.c.a> columns = new HashMap<>();
        try {
            // A missing table yields no result columns. Skipping the loop then leaves columns
            // empty, and the comparison below fails.
            if(cursor.getColumnCount() > 0) {
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int pkIndex = cursor.getColumnIndex("pk");
                int defaultValueIndex = cursor.getColumnIndex("dflt_value");

                while(cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    boolean notNull = cursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = cursor.getInt(pkIndex);
                    String defaultValue = cursor.getString(defaultValueIndex);
                    n.t.n.c.a column = new n.t.n.c.a(name, type, notNull, primaryKeyPosition, defaultValue, 2);
                    columns.put(name, column);
                }
            }
        } finally {
            // Each cursor is closed in finally, so a read that throws still releases it.
            cursor.close();
        }

        HashSet<n.t.n.c.b> foreignKeys = new HashSet<>();
        cursor = frameworkDb.b(new n.v.a.a("PRAGMA foreign_key_list(`major_list`)"));

        try {
            int idIndex = cursor.getColumnIndex("id");
            int seqIndex = cursor.getColumnIndex("seq");
            int tableIndex = cursor.getColumnIndex("table");
            int onDeleteIndex = cursor.getColumnIndex("on_delete");
            int onUpdateIndex = cursor.getColumnIndex("on_update");

            List<n.t.n.c.c_2> mappings = n.t.n.c.a(cursor);
            int count = cursor.getCount();
            for(int position = 0; position < count; position++) {
                cursor.moveToPosition(position);
                // Only the first row of each foreign key describes it; its column pairs come from the mappings
                if(cursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = cursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();

                for(n.t.n.c.c_2 mapping : mappings) {
                    if(mapping.e == id) {
                        fromColumns.add(mapping.g);
                        toColumns.add(mapping.h);
                    }
                }
                foreignKeys.add(new n.t.n.c.b(cursor.getString(tableIndex), cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            cursor.close();
        }

        cursor = frameworkDb.b(new n.v.a.a("PRAGMA index_list(`major_list`)"));

        HashSet<n.t.n.c.d> indices;
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int originIndex = cursor.getColumnIndex("origin");
            int uniqueIndex = cursor.getColumnIndex("unique");
            if(nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                indices = new HashSet<>();

                while(cursor.moveToNext()) {
                    // Origin "c" marks indices made with CREATE INDEX. Indices that SQLite builds
                    // for PRIMARY KEY or UNIQUE constraints are left out.
                    if("c".equals(cursor.getString(originIndex))) {
                        n.t.n.c.d index = n.t.n.c.b(frameworkDb, cursor.getString(nameIndex), cursor.getInt(uniqueIndex) == 1);
                        // One unreadable index leaves the whole index set unknown
                        if(index == null) {
                            indices = null;
                            break;
                        }

                        indices.add(index);
                    }
                }
            }
        } finally {
            cursor.close();
        }

        n.t.n.c found = new n.t.n.c("major_list", columns, foreignKeys, indices);
        // On a mismatch, the message carries both the expected and the found schema so the
        // difference can be read directly.
        if(!expected.equals(found)) {
            return new i.b(false, "major_list(com.dorvebex.mjsystem.majorlist.MajorListItem).\n Expected:\n" + expected + "\n Found:\n" + found);
        } else {
            return new i.b(true, (String)null);
        }
    }

    public MajorListOpenHelperDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
}
