/*
 * Runs the extra-data change check, then dismisses the activity's settings dialog.
 */
package app.glide

import com.dorvebex.mjsystem.MainActivity

suspend fun checkForExtraDataChange(activity: MainActivity) {
    AppMajorList.checkExtraDataChange()
    AppMajorList.dismissDialog(activity.settingChangeExtraDialog)
}
