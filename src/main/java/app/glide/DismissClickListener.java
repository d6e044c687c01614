/*
 * Dialog click callback with an empty body; callers pass the static INSTANCE instead of
 * constructing one.
 */
package app.glide;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
