package app.glide

import app.glide.majorlist.MajorListItem
import app.glide.AppMajorList.filteredList
import app.glide.AppMajorList.majorList
import app.glide.AppMajorList.nonzeroNames
import app.glide.AppMajorList.repository
import app.glide.AppMajorList.zeroNames
import app.glide.AppMajorList.leadingZeroSetting

/**
 * Reloads the list from the database and builds `filteredList` from it.
 *
 * <p>When `leadingZeroSetting` is set, the items whose numbers are in `zeroNames` are left out;
 * otherwise the items whose numbers are in `nonzeroNames` are left out.</p>
 */
internal fun chooseZeroNonzeroItems() {
    // Cleared first, so a failing reload leaves it null rather than stale.
    filteredList = null
    majorList = repository.getListOrDefault()
    filteredList = if (leadingZeroSetting) {
        // A null majorList leaves filteredList null.
        majorList?.filter { it.mjNumber !in zeroNames }as ArrayList<MajorListItem>?
    }
    else {
        majorList?.filter { it.mjNumber !in nonzeroNames }  as ArrayList<MajorListItem>?
    }

}
