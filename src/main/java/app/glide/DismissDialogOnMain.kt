package app.glide

import androidx.appcompat.app.AlertDialog

/** Dismisses the given dialog if it is showing. */
internal fun dismissDialogOnMain(dialog: AlertDialog) {
    // Checking first skips dialogs already closed or never shown.
    if (dialog.isShowing) dialog.dismiss()
}
