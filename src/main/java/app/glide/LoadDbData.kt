package app.glide

import app.glide.majorlist.MajorListItem
import app.glide.AppMajorList.majorList
import app.glide.AppMajorList.repository

/**
 * Loads the major list data from the database into memory.
 *
 * <p>The records returned by the repository are stored in the `majorList` variable.</p>
 */
internal  fun loadDbData() {
    // A null result stays null; any non-MutableList result fails the cast.
    majorList = repository.getListOrDefault() as MutableList<MajorListItem>?
}
