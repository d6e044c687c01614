/*
 * One shared instance serves every dialog, since it keeps no state.
 */
package app.glide

import android.content.DialogInterface

/** Closes the dialog whose button was pressed. */
object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
