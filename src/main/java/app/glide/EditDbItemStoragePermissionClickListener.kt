/*
 * Asks for read-storage permission when any button of the dialog is pressed. The fragment must
 * still be attached, because its context is cast to Activity and a null context makes the cast
 * throw.
 */
package app.glide

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.dorvebex.mjsystem.EditDbItemFragment

class EditDbItemStoragePermissionClickListener(private val fragment: EditDbItemFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The request goes through the host Activity, so the result reaches the Activity's
        // callback tagged with permissionRequestCode.
        ActivityCompat.requestPermissions(
            fragment.context as Activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            fragment.permissionRequestCode
        )
    }
}
