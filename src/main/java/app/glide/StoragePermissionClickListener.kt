/*
 * When the user presses OK on the explanation dialog, this asks again for permission to read
 * external storage. It uses the fragment's request code, so the result returns under that code.
 * The fragment's context must be an Activity.
 */
package app.glide

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.dorvebex.mjsystem.MemorizeFragment

class StoragePermissionClickListener(val fragment: MemorizeFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // ok pressed, try again to get the permission
        ActivityCompat.requestPermissions(
            fragment.context as Activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            fragment.permissionRequestCode
        )
    }

}
