package app.glide.majorlist;

import com.dorvebex.mjsystem.majorlist.AppDatabase_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates the major_list table, and checks that an existing one still matches the expected columns
 * with no foreign keys or indices.
 */
public class MajorListOpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final AppDatabase_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `major_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT NOT NULL, `default_word` TEXT NOT NULL, `default_image` TEXT NOT NULL, `override_word` TEXT NOT NULL, `override_image` TEXT NOT NULL)");
        SupportSQLiteDatabase frameworkDb = db;
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so a rerun overwrites the stored hash
        // instead of adding a second row.
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1a6d9d3c8c37a071324f1b5cb97e81f')");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // In the expected schema, id is the only primary key column (position 1) and is not marked
        // NOT NULL, which matches the CREATE statement. The other five columns are NOT NULL TEXT
        // with no default.
        HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>(6);
        expectedColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String)null, 1));
        expectedColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("default_word", new TableInfo.Column("default_word", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("default_image", new TableInfo.Column("default_image", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("override_word", new TableInfo.Column("override_word", "TEXT", true, 0, (String)null, 1));
        expectedColumns.put("override_image", new TableInfo.Column("override_image", "TEXT", true, 0, (String)null, 1));
        TableInfo expected = new TableInfo("major_list", expectedColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo found = TableInfo.read(db, "major_list");
        // On a mismatch, the message carries both the expected and the found schema so the
        // difference can be read directly.
        if(!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "major_list(com.dorvebex.mjsystem.majorlist.MajorListItem).\n Expected:\n" + expected + "\n Found:\n" + found);
        } else {
            return new RoomOpenHelper.ValidationResult(true, (String)null);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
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
