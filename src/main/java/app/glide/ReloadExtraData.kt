/*
 * Rebuilds the default word of each item numbered 100 to 999 from two parts: the word of the item
 * at the index given by its first two digits in `filteredList`, and the word of the database row
 * whose number is its last digit. For each number, the row is read with a raw Room query and
 * cursor, then the rebuilt item is written back through `repository.update`. `filteredList` must
 * be non-null and hold exactly 1000 items.
 */
package app.glide

import android.database.Cursor
import android.util.Log
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.glide.majorlist.MajorListDaoImpl
import app.glide.majorlist.MajorListItem
import app.glide.AppMajorList.filteredList
import app.glide.AppMajorList.repository
import app.glide.AppMajorList.zeroDefaults

/**
 * Rebuilds the combined words for the numbers 100-999.
 *
 * <p>Each combined word is the word for the first two digits followed by the word for the last
 * digit; override words are used where set, otherwise the default words. Each rebuilt item is
 * written back through the repository.</p>
 */
internal suspend fun reloadExtraData() {
    // Any other size only logs. The two-digit index (10 to 99) and the index `i` both rely on this
    // size.
    if (filteredList!!.size == 1000) {
        for (i in 100..999) {
            // For 347, this takes item 34's override word, or its default word when the override
            // is "NODATA".
            val firstNumberWord =  filteredList!![i.toString().substring(0,2).toInt()].run { if (overrideWord == "NODATA") defaultWord else overrideWord}
            // Look up the item for the last digit
            val dao = repository.majorListDao as MajorListDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM major_list WHERE number = ?", 1)
            query.bindString(1, i.toString().substring(2))
            dao.database.assertNotSuspendingTransaction()
            // The query binds only the last digit, so for 347 it looks up number "7".
            val cursor: Cursor = DBUtil.query(dao.database, query, false, null)
            var unitsItem: MajorListItem? = null
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number")
                val defaultWordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_word")
                val defaultImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_image")
                val overrideWordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "override_word")
                val overrideImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "override_image")
                if (cursor.moveToFirst()) {
                    val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                    unitsItem = MajorListItem(id = id, mjNumber = cursor.getString(numberIndex), defaultWord = cursor.getString(defaultWordIndex), defaultImage = cursor.getString(defaultImageIndex), overrideWord = cursor.getString(overrideWordIndex), overrideImage = cursor.getString(overrideImageIndex))
                }
            } finally {
                // Closes the cursor and returns the query to Room's pool, even when a column
                // lookup throws.
                cursor.close()
                query.release()
            }
            // With no matching row or a "NODATA" override, the word comes from `zeroDefaults`, not
            // from the row's default word.
            val secondNumberWord = (unitsItem?.overrideWord ?: "NODATA").run { if (this == "NODATA") zeroDefaults[i.toString().substring(2).toInt()] else this }
            // Keeps the item's id and override word but resets its override image to "NODATA".
            repository.update(MajorListItem(id=filteredList!![i].id, mjNumber =  i.toString(), defaultWord = firstNumberWord + " " + secondNumberWord, defaultImage= "i" + i, overrideWord = filteredList!![i].overrideWord, overrideImage = "NODATA"))
        }
    }
    else {
      Log.i("AppDebug", "reloadExtraData:|Error reloading data (list size is ${filteredList!!.size}).|")
    }
}
