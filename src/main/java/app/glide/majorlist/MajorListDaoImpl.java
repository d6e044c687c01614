/*
 * Implements MajorListDao with Room over the major_list table, whose columns are id, number,
 * default_word, default_image, override_word and override_image. The constructor builds one
 * insertion adapter, one update adapter and three shared statements, all tied to the same
 * database. Only insert and getAll are DAO methods here; MajorListRepository reaches the other
 * adapters and statements through the public fields. Writes run between beginTransaction and
 * endTransaction and are marked successful only after the statement returns. Reads close their
 * cursor and release their pooled query in finally.
 */
package app.glide.majorlist;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MajorListDaoImpl implements MajorListDao {
  public final RoomDatabase database;

  /**
   * Binds an item into an INSERT OR REPLACE, so inserting an item whose id already exists replaces
   * that row instead of failing.
   */
  public final EntityInsertionAdapter<MajorListItem> insertionAdapter;

  /**
   * Used by MajorListRepository.update; it rewrites all six columns of the row whose id equals the
   * item's id.
   */
  public final EntityDeletionOrUpdateAdapter<MajorListItem> updateAdapter;

  /**
   * Removes every row of major_list, with no filter.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Placeholder 1 is the new override word and placeholder 2 is the number the rows are matched
   * on.
   */
  public final SharedSQLiteStatement updateOverrideWordStatement;

  /**
   * Placeholders are filled in order: word, image, then the number in the WHERE clause.
   */
  public final SharedSQLiteStatement updateOverrideWordAndImageStatement;

  public MajorListDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MajorListItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `major_list` (`id`,`number`,`default_word`,`default_image`,`override_word`,`override_image`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MajorListItem value) {
        // Positions follow the column list in createQuery, from 1 for id to 6 for override_image.
        // Each null field binds SQL NULL, because passing a null Long to bindLong would fail on
        // unboxing.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.id);
        }
        if (value.mjNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.mjNumber);
        }
        if (value.defaultWord == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.defaultWord);
        }
        if (value.defaultImage == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.defaultImage);
        }
        if (value.overrideWord == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.overrideWord);
        }
        if (value.overrideImage == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.overrideImage);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MajorListItem>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with a uniqueness constraint, SQLite deletes
        // the conflicting row instead of aborting the update.
        return "UPDATE OR REPLACE `major_list` SET `id` = ?,`number` = ?,`default_word` = ?,`default_image` = ?,`override_word` = ?,`override_image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MajorListItem value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.id);
        }
        if (value.mjNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.mjNumber);
        }
        if (value.defaultWord == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.defaultWord);
        }
        if (value.defaultImage == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.defaultImage);
        }
        if (value.overrideWord == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.overrideWord);
        }
        if (value.overrideImage == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.overrideImage);
        }
        // Placeholder 7 fills WHERE id = ?, so the row is found by the item's own id. A null id
        // binds NULL, and id = NULL matches no row.
        if (value.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.id);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM major_list";
      }
    };
    this.updateOverrideWordStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE major_list SET override_word = ?  WHERE number = ? ";
      }
    };
    this.updateOverrideWordAndImageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE major_list SET override_word = ?, override_image = ?  WHERE number = ? ";
      }
    };
  }

  @Override
  public void insert(final MajorListItem listItem) {
    // Throws if a suspending Room transaction is active, because this blocking transaction must
    // not run inside one.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the write back.
      this.insertionAdapter.insert(listItem);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<MajorListItem> getAll() {
    // The query has no placeholders, so the acquire size is 0. ORDER BY id ASC returns the rows in
    // ascending id order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM major_list ORDER BY id ASC", 0);
    this.database.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal. The cursor therefore stays open until finally closes it.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index is resolved by name once, before the loop, and an exception is thrown if the
      // column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMjNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDefaultWord = CursorUtil.getColumnIndexOrThrow(_cursor, "default_word");
      final int _cursorIndexOfDefaultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_image");
      final int _cursorIndexOfOverrideWord = CursorUtil.getColumnIndexOrThrow(_cursor, "override_word");
      final int _cursorIndexOfOverrideImage = CursorUtil.getColumnIndexOrThrow(_cursor, "override_image");
      // The capacity is the row count, so an empty table returns an empty list rather than null.
      final List<MajorListItem> _result = new ArrayList<MajorListItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MajorListItem _item;
        final Long _tmpId;
        // isNull is checked first because getLong cannot return null. Without the check, a NULL id
        // would come back as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMjNumber;
        // getString yields null for a NULL column, and these values go straight to the
        // MajorListItem constructor, which rejects null strings.
        _tmpMjNumber = _cursor.getString(_cursorIndexOfMjNumber);
        final String _tmpDefaultWord;
        _tmpDefaultWord = _cursor.getString(_cursorIndexOfDefaultWord);
        final String _tmpDefaultImage;
        _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
        final String _tmpOverrideWord;
        _tmpOverrideWord = _cursor.getString(_cursorIndexOfOverrideWord);
        final String _tmpOverrideImage;
        _tmpOverrideImage = _cursor.getString(_cursorIndexOfOverrideImage);
        _item = new MajorListItem(_tmpId,_tmpMjNumber,_tmpDefaultWord,_tmpDefaultImage,_tmpOverrideWord,_tmpOverrideImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if mapping a row throws; release hands the query back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
