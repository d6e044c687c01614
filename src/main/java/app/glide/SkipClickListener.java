/*
 * Dialog click handler that runs nothing for any button; its static INSTANCE can be shared by all
 * callers.
 */
package app.glide;

import android.content.DialogInterface;

public final class SkipClickListener implements DialogInterface.OnClickListener {
    public static final SkipClickListener INSTANCE = new SkipClickListener();
    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
