/*
 * Gives the rest of the app access to major_list. It can list all rows or a one-item default list,
 * count rows, and fetch a row by id with a default fallback. It can also update a whole row by id,
 * or only the override columns of rows matched by number. Each write takes a blocking transaction
 * on the DAO's database, runs its statement, marks success, and ends the transaction in finally.
 * Each read closes its cursor and releases its query. Both fallbacks return the shared
 * AppMajorList.defaultItem object, so callers can detect a miss by reference.
 */
package app.glide.majorlist;

import android.database.Cursor;

import app.glide.AppMajorList;

import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.collections.CollectionsKt;

/**
 * Most methods cast the DAO to MajorListDaoImpl and use its fields directly, so any other
 * MajorListDao implementation fails there with ClassCastException.
 */
public final class MajorListRepository {
  public final MajorListDao majorListDao;

  public MajorListRepository(MajorListDao majorListDao) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(majorListDao, "majorListDao");
    this.majorListDao = majorListDao;
  }

  public final List<MajorListItem> getListOrDefault() {
    // A non-empty table is queried twice: the first getAll only tests emptiness, and the second
    // supplies the returned list. An empty table gives a mutable list holding just the default
    // item.
    return majorListDao.getAll().isEmpty() ? CollectionsKt.mutableListOf(AppMajorList.defaultItem) : majorListDao.getAll();
  }

  public final int count() {
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    // An aggregate without GROUP BY returns exactly one row, so the result is the row count and 0
    // for an empty table.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM major_list", 0);
    dao.database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(dao.database, query, false, null);
    try {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.release();
    }
  }

  public final MajorListItem getById(final long itemId) {
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    MajorListItem item = null;
    // The single placeholder is bound to itemId before the query runs.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM major_list WHERE id = ?", 1);
    query.bindLong(1, itemId);
    dao.database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int indexOfMjNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
      final int indexOfDefaultWord = CursorUtil.getColumnIndexOrThrow(cursor, "default_word");
      final int indexOfDefaultImage = CursorUtil.getColumnIndexOrThrow(cursor, "default_image");
      final int indexOfOverrideWord = CursorUtil.getColumnIndexOrThrow(cursor, "override_word");
      final int indexOfOverrideImage = CursorUtil.getColumnIndexOrThrow(cursor, "override_image");
      // Only the first row is read. When no row matches, the cursor is empty and item stays null.
      if (cursor.moveToFirst()) {
        final Long id = cursor.isNull(indexOfId) ? null : Long.valueOf(cursor.getLong(indexOfId));
        item = new MajorListItem(id, cursor.getString(indexOfMjNumber),
            cursor.getString(indexOfDefaultWord), cursor.getString(indexOfDefaultImage),
            cursor.getString(indexOfOverrideWord), cursor.getString(indexOfOverrideImage));
      }
    } finally {
      cursor.close();
      query.release();
    }
    // A missing id yields the shared default item in place of null.
    if (item == null) {
      item = AppMajorList.defaultItem;
    }
    return item;
  }

  public final void update(final MajorListItem listItem) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem, "listItem");
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    dao.database.assertNotSuspendingTransaction();
    dao.database.beginTransaction();
    try {
      // handle runs the UPDATE with the item's own id in the WHERE clause, so only the row with
      // that id changes.
      dao.updateAdapter.handle(listItem);
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
    }
  }

  /**
   * Rows are matched by number, not by id. Every row with that number gets overrideWord.
   */
  public final void updateOverrideWord(final String number, final String overrideWord) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(number, "number");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overrideWord, "overrideWord");
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    dao.database.assertNotSuspendingTransaction();
    // acquire lends the shared compiled statement; it is released in finally so the next caller
    // can reuse it.
    SupportSQLiteStatement statement = dao.updateOverrideWordStatement.acquire();
    // overrideWord fills the SET placeholder and number the WHERE placeholder. Swapping them would match
    // on the word and write the number.
    statement.bindString(1, overrideWord);
    statement.bindString(2, number);
    // Bind values are set before the transaction begins, and the statement is released only after
    // endTransaction.
    dao.database.beginTransaction();
    try {
      // Changes every row whose number matches. If no row matches, the call still succeeds and
      // nothing changes.
      statement.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
      dao.updateOverrideWordStatement.release(statement);
    }
  }

  /** Every stored row, in id order. */
  public final List<MajorListItem> getAllItems() {
    return majorListDao.getAll();
  }

  /** Rows are matched by number, as in updateOverrideWord. */
  public final void updateOverrideWordAndImage(final String number, final String overrideWord, final String overrideImage) {
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    dao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = dao.updateOverrideWordAndImageStatement.acquire();
    // Positions 1 and 2 fill the SET clause (word, then image) and position 3 fills the WHERE
    // number clause.
    statement.bindString(1, overrideWord);
    statement.bindString(2, overrideImage);
    statement.bindString(3, number);
    dao.database.beginTransaction();
    try {
      // Both override columns change in the same statement, so a matching row never has only one
      // of them updated.
      statement.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
      dao.updateOverrideWordAndImageStatement.release(statement);
    }
  }
}
