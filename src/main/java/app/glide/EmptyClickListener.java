/*
 * Empty dialog OnClickListener exposed as a static INSTANCE; the index of the clicked button is
 * not read.
 */
package app.glide;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
