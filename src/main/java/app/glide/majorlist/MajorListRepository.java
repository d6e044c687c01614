package app.glide.majorlist;

import android.database.Cursor;

import app.glide.AppMajorList;

import java.util.List;

import n.t.j;
import n.t.l_2;
import n.w.u;

/**
 * Most methods cast the DAO to MajorListDaoImpl and use its fields directly, so any other
 * MajorListTag implementation fails there with ClassCastException.
 */
public final class MajorListRepository {
  public final MajorListTag majorListDao;

  public MajorListRepository(MajorListTag majorListDao) {
    o.n.c.h.e(majorListDao, "majorListDao");
    this.majorListDao = majorListDao;
  }

  public final List<MajorListItem> getListOrDefault() {
    // An empty table yields a list built from AppMajorList.defaultItem. Otherwise the table is
    // queried a second time for the returned list.
    return majorListDao.getAll().isEmpty() ? u.H0(AppMajorList.defaultItem) : majorListDao.getAll();
  }

  public final int count2() {
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    final j query = j.c("SELECT count(*) FROM major_list", 0);
    dao.database.b();
    final Cursor cursor = n.t.n.b.a(dao.database, query, false, null);
    try {
      // count(*) always yields one row. The 0 branch covers only a cursor with no row.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      query.f();
    }
  }

  /**
   * itemId is compared with the id column. A missing row yields AppMajorList.defaultItem instead
   * of null.
   */
  public final MajorListItem getById(final long itemId) {
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    MajorListItem item = null;
    final j query = j.c("SELECT * FROM major_list WHERE id = ?", 1);
    query.d(1, itemId);
    dao.database.b();
    final Cursor cursor = n.t.n.b.a(dao.database, query, false, null);
    try {
      final int indexOfId = m.a.a.a.a.F(cursor, "id");
      final int indexOfMjNumber = m.a.a.a.a.F(cursor, "number");
      final int indexOfDefaultWord = m.a.a.a.a.F(cursor, "default_word");
      final int indexOfDefaultImage = m.a.a.a.a.F(cursor, "default_image");
      final int indexOfOverrideWord = m.a.a.a.a.F(cursor, "override_word");
      final int indexOfOverrideImage = m.a.a.a.a.F(cursor, "override_image");
      // Only the first matching row is read.
      if (cursor.moveToFirst()) {
        final Long id = cursor.isNull(indexOfId) ? null : Long.valueOf(cursor.getLong(indexOfId));
        item = new MajorListItem(id, cursor.getString(indexOfMjNumber),
            cursor.getString(indexOfDefaultWord), cursor.getString(indexOfDefaultImage),
            cursor.getString(indexOfOverrideWord), cursor.getString(indexOfOverrideImage));
      }
    } finally {
      cursor.close();
      query.f();
    }
    if (item == null) {
      item = AppMajorList.defaultItem;
    }
    return item;
  }

  public final void update(final MajorListItem listItem) {
    o.n.c.h.e(listItem, "listItem");
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    dao.database.b();
    dao.database.c();
    try {
      n.t.b<MajorListItem> adapter = dao.updateAdapter;
      n.v.a.f.f statement = adapter.a();
      try {
        adapter.d(statement, listItem);
        statement.a();
      } catch (Throwable error) {
        adapter.c(statement);
        throw error;
      }
      // release the adapter's cached statement
      if (statement == adapter.c) {
        adapter.a.set(false);
      }
      dao.database.i();
    } finally {
      dao.database.e();
    }
  }

  /**
   * Rows are matched by number (numStr), not by id. Every row with that number gets oWord.
   */
  public final void updateOverrideWord(final String numStr, final String oWord) {
    o.n.c.h.e(numStr, "numStr");
    o.n.c.h.e(oWord, "oWord");
    MajorListDaoImpl dao = (MajorListDaoImpl) majorListDao;
    dao.database.b();
    n.v.a.f.f statement = dao.updateOverrideWordStatement.a();
    // oWord fills the SET placeholder and numStr the WHERE placeholder. Swapping them would match
    // on the word and write the number.
    statement.e.bindString(1, oWord);
    statement.e.bindString(2, numStr);
    dao.database.c();
    try {
      statement.a();
      dao.database.i();
    } finally {
      dao.database.e();
      // Done in finally, so the shared statement's flag is reset whether the update succeeds or
      // throws.
      l_2 sharedStatement = dao.updateOverrideWordStatement;
      if (statement == sharedStatement.c) {
        sharedStatement.a.set(false);
      }
    }
  }
}
