/*
 * Accepts any dialog click and does nothing with the dialog or the button index; reuse INSTANCE.
 */
package app.glide;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
