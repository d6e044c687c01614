/*
 * Ignores which button was pressed; every click ends in dialog.dismiss(), with nothing passed on.
 */
package app.glide;

import android.content.DialogInterface;

/**
 * Confirms an information dialog (the gallery redirect): the button only dismisses it.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
