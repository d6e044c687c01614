/*
 * Dialog button handler with no action; the static INSTANCE lets every dialog share one object.
 */
package app.glide;

import android.content.DialogInterface;

public final class BlankClickListener implements DialogInterface.OnClickListener {
    public static final BlankClickListener INSTANCE = new BlankClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
