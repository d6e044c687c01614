package app.glide

import app.glide.AppMajorList.majorList
import app.glide.AppMajorList.repository

/**
 * Loads the major list data from the database into memory.
 *
 * <p>The records returned by the repository are stored in the `majorList` variable.</p>
 */
internal  fun loadDbData() {
    majorList = repository.getListOrDefault()
}
