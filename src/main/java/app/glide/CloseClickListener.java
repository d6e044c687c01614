/*
 * Ignores the pressed button and its index; the shared static INSTANCE can serve any dialog that
 * binds it.
 */
package app.glide;

import android.content.DialogInterface;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    public static final CloseClickListener INSTANCE = new CloseClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
