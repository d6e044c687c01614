package app.glide

import app.glide.majorlist.MajorListItem
import app.glide.AppMajorList.dbCount
import app.glide.AppMajorList.extraDefaults
import app.glide.AppMajorList.extraNames
import app.glide.AppMajorList.majorListDao
import app.glide.AppMajorList.nonzeroDefaults
import app.glide.AppMajorList.nonzeroNames
import app.glide.AppMajorList.repository
import app.glide.AppMajorList.zeroDefaults
import app.glide.AppMajorList.zeroNames

/**
 * Ensures data exists, either by loading from the database or populating defaults.
 *
 * <p>It first checks if data exists in the database. If not (`dbCount <= 0`), it populates the
 * database with initial sets of zero, non-zero, and extra words. It then populates the remaining
 * combined words. Finally, it calls [loadDbData] to load the data into memory.</p>
 */
internal suspend fun checkAndSetupData() {
        // Check for existing data
        dbCount = repository.count()
        // Seeding runs only when the table is empty, so existing rows are never overwritten.
        if (dbCount <= 0) {
            // Each defaults array must be at least as long as its names array, or indexing throws.
            for ((index, name) in zeroNames.withIndex()) {
                val item = MajorListItem(id = null, mjNumber = name, defaultWord = zeroDefaults[index], defaultImage = "i" + name, overrideWord = "NODATA", overrideImage = "NODATA")
                majorListDao.insert(item)
            }
            for ((index, name) in nonzeroNames.withIndex()) {
                val item = MajorListItem(id = null,mjNumber = name,defaultWord =  nonzeroDefaults[index], defaultImage ="i" + name, overrideWord = "NODATA", overrideImage = "NODATA")
                majorListDao.insert(item)
            }
            for ((index, name) in extraNames.withIndex()) {
                val item = MajorListItem(id = null,mjNumber = name,defaultWord = extraDefaults[index], defaultImage = "i" + name, overrideWord = "NODATA", overrideImage = "NODATA")
                majorListDao.insert(item)
            }

            // Combined words: word of the first two digits followed by the word of the last digit
            for (i in  100..999) {
                // Example: i = 345 takes extraDefaults[34 - 10] = extraDefaults[24] and
                // zeroDefaults[5], so extraDefaults index 0 is number 10.
                val word = extraDefaults[i.toString().substring(0,2).toInt()-10] + " " + zeroDefaults[i.toString().substring(2).toInt()]
                repository.majorListDao.insert(MajorListItem(id = null, mjNumber = i.toString(), defaultWord = word, defaultImage = "i$i", overrideWord = "NODATA", overrideImage = "NODATA"))
            }
        }
        // Runs even when seeding was skipped.
        loadDbData()
}
