/*
 * Deletes all data, reloads it, then dismisses the fragment's loading dialog.
 */
package app.glide

import com.dorvebex.mjsystem.AdminFragment

suspend fun deleteAndAdd(adminFragment: AdminFragment) {
    AppMajorList.deleteAll()
    AppMajorList.loadData()
    AppMajorList.dismissDialog(adminFragment.loadingDialog)
}
