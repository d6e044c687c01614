/*
 * Empty dialog click handler shared through INSTANCE; pressing the bound button runs no app code.
 */
package app.glide;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
