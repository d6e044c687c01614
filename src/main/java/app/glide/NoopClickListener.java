/*
 * No-op dialog click listener; share the static INSTANCE rather than creating new ones.
 */
package app.glide;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();
    @Override public void onClick(DialogInterface dialog, int which) { }
}
