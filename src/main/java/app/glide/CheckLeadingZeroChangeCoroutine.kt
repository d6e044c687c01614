/*
 * Reloads the major list, then dismisses the activity's settings-change dialog.
 */
package app.glide

import com.dorvebex.mjsystem.MainActivity

suspend fun checkForLeadingZeroChange(activity: MainActivity) {
    AppMajorList.reloadMajorList()
    AppMajorList.dismissDialog(activity.settingChangeDialog)
}
