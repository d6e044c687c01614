package app.glide.majorlist;

import android.database.Cursor;

import com.dorvebex.mjsystem.majorlist.AppDatabase_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MajorListOpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final AppDatabase_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already has the table without losing
        // rows; the five data columns are NOT NULL text, and id is an autoincrement key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `major_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT NOT NULL, `default_word` TEXT NOT NULL, `default_image` TEXT NOT NULL, `override_word` TEXT NOT NULL, `override_image` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at the fixed id and overwrites any earlier
        // hash instead of failing on the key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1a6d9d3c8c37a071324f1b5cb97e81f')");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected shape: id is INTEGER at primary-key position 1 with notNull false, the five
        // other columns are TEXT, not null and outside the key, and none has a default.
        HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>(6);
        expectedColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        expectedColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        expectedColumns.put("default_word", new TableInfo.Column("default_word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        expectedColumns.put("default_image", new TableInfo.Column("default_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        expectedColumns.put("override_word", new TableInfo.Column("override_word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        expectedColumns.put("override_image", new TableInfo.Column("override_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("major_list", expectedColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        Cursor cursor = db.query(new SimpleSQLiteQuery("PRAGMA table_info(`major_list`)"));
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        try {
            if(cursor.getColumnCount() > 0) {
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int notNullIndex = cursor.getColumnIndex("notnull");
                int pkIndex = cursor.getColumnIndex("pk");
                int defaultValueIndex = cursor.getColumnIndex("dflt_value");

                while(cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    // notnull is 0 or 1, and pk is 0 for columns outside the primary key or else
                    // the column's 1-based place in it; for this table id reads pk 1 and the
                    // others 0.
                    boolean notNull = cursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = cursor.getInt(pkIndex);
                    String defaultValue = cursor.getString(defaultValueIndex);
                    TableInfo.Column column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_DATABASE);
                    columns.put(name, column);
                }
            }
        } finally {
            cursor.close();
        }

        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
        cursor = db.query(new SimpleSQLiteQuery("PRAGMA foreign_key_list(`major_list`)"));

        try {
            int idIndex = cursor.getColumnIndex("id");
            int seqIndex = cursor.getColumnIndex("seq");
            int tableIndex = cursor.getColumnIndex("table");
            int onDeleteIndex = cursor.getColumnIndex("on_delete");
            int onUpdateIndex = cursor.getColumnIndex("on_update");

            // This pass reads every row and leaves the cursor after the last one, which is why the
            // loop below places it with moveToPosition.
            List<String[]> mappings = readForeignKeyMappings(cursor);
            int count = cursor.getCount();
            for(int position = 0; position < count; position++) {
                cursor.moveToPosition(position);
                // Only the first row of each foreign key describes it; its column pairs come from the mappings
                if(cursor.getInt(seqIndex) != 0) {
                    continue;
                }
                // Example: a two-column key with id 0 gives rows (id 0, seq 0) and (id 0, seq 1);
                // only the first builds a ForeignKey, and both of its pairs are gathered from
                // mappings.
                int id = cursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();

                for(String[] mapping : mappings) {
                    // The id is read as text in the mappings, so it is parsed before being
                    // compared with this row's integer id.
                    if(Integer.parseInt(mapping[0]) == id) {
                        fromColumns.add(mapping[1]);
                        toColumns.add(mapping[2]);
                    }
                }
                foreignKeys.add(new TableInfo.ForeignKey(cursor.getString(tableIndex), cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            cursor.close();
        }

        cursor = db.query(new SimpleSQLiteQuery("PRAGMA index_list(`major_list`)"));

        HashSet<TableInfo.Index> indices;
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int originIndex = cursor.getColumnIndex("origin");
            int uniqueIndex = cursor.getColumnIndex("unique");
            // Without any one of these result columns no index can be read, so indices becomes
            // null rather than an empty set.
            if(nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                indices = new HashSet<>();

                while(cursor.moveToNext()) {
                    // Origin c means the index was made by CREATE INDEX; indexes SQLite builds for
                    // a UNIQUE constraint (u) or the primary key (pk) are skipped, so only
                    // explicit indexes are compared, and the expected table has none.
                    if("c".equals(cursor.getString(originIndex))) {
                        TableInfo.Index index = readIndex(db, cursor.getString(nameIndex), cursor.getInt(uniqueIndex) == 1);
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

        TableInfo found = new TableInfo("major_list", columns, foreignKeys, indices);
        // When the two descriptions differ, validation fails with a message that contains both of
        // them.
        if(!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "major_list(com.dorvebex.mjsystem.majorlist.MajorListItem).\n Expected:\n" + expected + "\n Found:\n" + found);
        } else {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    /** The {id, from, to} column pairs of the rows of a PRAGMA foreign_key_list cursor. */
    private static List<String[]> readForeignKeyMappings(Cursor cursor) {
        List<String[]> mappings = new ArrayList<>();
        // Expects a cursor still before its first row; each row gives one pair, so a two-column
        // key gives two arrays with the same id.
        while (cursor.moveToNext()) {
            mappings.add(new String[] {cursor.getString(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("from")), cursor.getString(cursor.getColumnIndex("to"))});
        }
        return mappings;
    }

    /** The columns of an index in their order, or null when it can't be read. */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            List<String> columns = new ArrayList<>();
            while (cursor.moveToNext()) {
                // index_xinfo gives cid -1 for the rowid and -2 for an expression; those rows are
                // dropped, so only named table columns are listed.
                if (cursor.getInt(cursor.getColumnIndex("cid")) >= 0) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
            // An index with no named columns, such as one built only on expressions, yields null,
            // which the caller takes as unreadable.
            return columns.isEmpty() ? null : new TableInfo.Index(name, unique, columns);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only major_list is dropped; room_master_table and its identity row stay in place.
        db.execSQL("DROP TABLE IF EXISTS `major_list`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpen(db);
    }

    public MajorListOpenHelperDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
}
