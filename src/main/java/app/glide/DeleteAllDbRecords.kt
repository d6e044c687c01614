package app.glide

import app.glide.majorlist.MajorListDaoImpl
import app.glide.AppMajorList.dbCount
import app.glide.AppMajorList.filteredList
import app.glide.AppMajorList.repository

/**
 * Deletes all records of the major list.
 *
 * <p>This function runs the DAO's prepared delete statement inside a transaction and then
 * refreshes the in-memory `dbCount` and clears `filteredList`.</p>
 */
internal fun deleteAllDbRecords() {
    val dao = repository.majorListDao
    val db = (dao as MajorListDaoImpl).database
    db.assertNotSuspendingTransaction()
    val statement = dao.deleteAllStatement.acquire()
    db.beginTransaction()
    try {
        statement.executeUpdateDelete()
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
        // Released in finally, so the shared statement is returned even if the delete throws.
        dao.deleteAllStatement.release(statement)
    }
    dbCount = repository.count()
    // An empty list, not null, so later size checks see zero.
    filteredList = arrayListOf()
}
