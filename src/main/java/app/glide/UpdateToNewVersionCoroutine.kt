/*
 * Rebuilds the database from default data while keeping user overrides. It reads all items and
 * sets the extra-data flag by whether exactly 1000 items existed. It then clears and reloads the
 * data and writes back each item's non-default override word and image by number.
 */
package app.glide

import android.util.Log
import com.dorvebex.mjsystem.MjsMasterApplication

suspend fun updateToNewVersion(): Any {
    // read all items from the database
    val items = AppMajorList.repository.getAllItems()

    // With an empty database it logs and returns Log.i's int result instead of Unit.
    if (items.isEmpty()) {
        return Log.i(
            "MjsDebug",
            "updateToNewVersion:| Updating the database but nothing in db"
        )
    }

    if (items.size == 1000) {
        AppMajorList.apply {
            extraDataSetting = true
            saveExtraDataSetting(
                MjsMasterApplication.getInstance(),
                true
            )
            extraDataApplied = true
        }
    } else {
        AppMajorList.apply {
            extraDataSetting = false
            saveExtraDataSetting(
                MjsMasterApplication.getInstance(),
                false
            )
            extraDataApplied = false
        }
    }

    // The items were read before this point, so their overrides survive the wipe.
    AppMajorList.deleteAll()
    AppMajorList.loadData()

    // update overrides in the items
    for (item in items) {
        // only update items that are not default
        if (item.overrideWord != "NODATA" || item.overrideImage != "NODATA") {
            AppMajorList.repository.updateOverrideWordAndImage(
                item.mjNumber,
                item.overrideWord,
                item.overrideImage
            )
        }
    }
    return Unit
}
