package app.glide

import app.glide.majorlist.MajorListItem

/**
 * Another name of AppMajorList for the memorize listeners; its members read and write
 * AppMajorList's state.
 */
object MajorListRepository {
    /** The same list instance as AppMajorList.items. */
    @JvmField
    val majorListItems: MutableList<MajorListItem> = AppMajorList.items

    fun entryAt(index: Int): MajorListItem = AppMajorList.getItem(index)

    fun updateItem(item: MajorListItem) = AppMajorList.updateItem(item)
}
