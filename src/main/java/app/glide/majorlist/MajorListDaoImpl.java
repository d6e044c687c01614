package app.glide.majorlist;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import n.t.j;
import n.t.l_2;

/**
 * DAO for the major_list table. Each statement field is built once here and reused by every call
 * on this instance.
 */
public final class MajorListDaoImpl implements MajorListTag {
  public final n.t.h database;

  public final n.t.c<MajorListItem> insertionAdapter;

  public final n.t.b<MajorListItem> updateAdapter;

  public final l_2 deleteAllStatement;

  public final l_2 updateOverrideWordStatement;

  public final l_2 updateOverrideWordAndImageStatement;

  public MajorListDaoImpl(n.t.h database) {
    this.database = database;
    this.insertionAdapter = new n.t.c<MajorListItem>(database) {
      @Override
      public String b() {
        // INSERT OR REPLACE makes a row that clashes with an existing key replace that row rather
        // than fail the insert.
        return "INSERT OR REPLACE INTO `major_list` (`id`,`number`,`default_word`,`default_image`,`override_word`,`override_image`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void d(n.v.a.f.f statement, MajorListItem value) {
        // Placeholders are 1-based and follow the column list in the SQL above: 1 id, 2 number, 3
        // default_word, 4 default_image, 5 override_word, 6 override_image. A null field is bound
        // as SQL NULL, because every placeholder must be filled.
        if (value.id == null) {
          statement.e.bindNull(1);
        } else {
          statement.e.bindLong(1, value.id);
        }
        if (value.mjNumber == null) {
          statement.e.bindNull(2);
        } else {
          statement.e.bindString(2, value.mjNumber);
        }
        if (value.defaultWord == null) {
          statement.e.bindNull(3);
        } else {
          statement.e.bindString(3, value.defaultWord);
        }
        if (value.defaultImage == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, value.defaultImage);
        }
        if (value.overrideWord == null) {
          statement.e.bindNull(5);
        } else {
          statement.e.bindString(5, value.overrideWord);
        }
        if (value.overrideImage == null) {
          statement.e.bindNull(6);
        } else {
          statement.e.bindString(6, value.overrideImage);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new n.t.b<MajorListItem>(database) {
      @Override
      public String b() {
        // The row is matched by its own id through placeholder 7. A null id binds NULL there, and
        // id = NULL is never true in SQL, so no row changes.
        return "UPDATE OR REPLACE `major_list` SET `id` = ?,`number` = ?,`default_word` = ?,`default_image` = ?,`override_word` = ?,`override_image` = ? WHERE `id` = ?";
      }

      @Override
      public void d(n.v.a.f.f statement, MajorListItem value) {
        if (value.id == null) {
          statement.e.bindNull(1);
        } else {
          statement.e.bindLong(1, value.id);
        }
        if (value.mjNumber == null) {
          statement.e.bindNull(2);
        } else {
          statement.e.bindString(2, value.mjNumber);
        }
        if (value.defaultWord == null) {
          statement.e.bindNull(3);
        } else {
          statement.e.bindString(3, value.defaultWord);
        }
        if (value.defaultImage == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, value.defaultImage);
        }
        if (value.overrideWord == null) {
          statement.e.bindNull(5);
        } else {
          statement.e.bindString(5, value.overrideWord);
        }
        if (value.overrideImage == null) {
          statement.e.bindNull(6);
        } else {
          statement.e.bindString(6, value.overrideImage);
        }
        // The same id is bound a second time for the WHERE clause, so this binding must stay at
        // position 7.
        if (value.id == null) {
          statement.e.bindNull(7);
        } else {
          statement.e.bindLong(7, value.id);
        }
      }
    };
    this.deleteAllStatement = new l_2(database) {
      @Override
      public String b() {
        return "DELETE FROM major_list";
      }
    };
    new AtomicBoolean(false);
    this.updateOverrideWordStatement = new l_2(database) {
      @Override
      public String b() {
        // Rows are matched by number, not by id, so every row sharing that number gets the new
        // word.
        return "UPDATE major_list SET override_word = ?  WHERE number = ? ";
      }
    };
    this.updateOverrideWordAndImageStatement = new l_2(database) {
      @Override
      public String b() {
        // Binding order is override_word at 1, override_image at 2, number at 3.
        return "UPDATE major_list SET override_word = ?, override_image = ?  WHERE number = ? ";
      }
    };
  }

  @Override
  public void insert(final MajorListItem listItem) {
    this.database.b();
    this.database.c();
    try {
      n.t.c<MajorListItem> adapter = this.insertionAdapter;
      n.v.a.f.f statement = adapter.a();
      try {
        adapter.d(statement, listItem);
        // On failure the statement goes back to the adapter before the error is rethrown, so the
        // success-path handling below never runs for it.
        statement.f.executeInsert();
      } catch (Throwable error) {
        adapter.c(statement);
        throw error;
      }
      // release the adapter's cached statement
      if (statement == adapter.c) {
        adapter.a.set(false);
      }
      this.database.i();
    } finally {
      this.database.e();
    }
  }

  @Override
  public List<MajorListItem> getAll() {
    // Ordering by id keeps list positions in id order. The query takes no arguments.
    final j _statement = j.c("SELECT * FROM major_list ORDER BY id ASC", 0);
    this.database.b();
    final Cursor _cursor = n.t.n.b.a(database, _statement, false, null);
    try {
      // Indexes are resolved by column name, so the loop does not depend on the column order of
      // SELECT *.
      final int _cursorIndexOfId = m.a.a.a.a.F(_cursor, "id");
      final int _cursorIndexOfMjNumber = m.a.a.a.a.F(_cursor, "number");
      final int _cursorIndexOfDefaultWord = m.a.a.a.a.F(_cursor, "default_word");
      final int _cursorIndexOfDefaultImage = m.a.a.a.a.F(_cursor, "default_image");
      final int _cursorIndexOfOverrideWord = m.a.a.a.a.F(_cursor, "override_word");
      final int _cursorIndexOfOverrideImage = m.a.a.a.a.F(_cursor, "override_image");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<MajorListItem> _result = new ArrayList<MajorListItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MajorListItem _item;
        final Long _tmpId;
        // A NULL id is read as null rather than as getLong's 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpMjNumber;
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
      // Closing in finally releases the cursor even if reading a row throws.
      _cursor.close();
      _statement.f();
    }
  }
}
