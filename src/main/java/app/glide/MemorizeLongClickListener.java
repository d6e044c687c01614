/*
 * On a long press, opens the fragment's timer dialog and returns true so the press counts as
 * handled.
 */
package app.glide;

import android.view.View;

import com.dorvebex.mjsystem.MemorizeFragment;

public final class MemorizeLongClickListener implements View.OnLongClickListener {
    public final MemorizeFragment fragment;
    public MemorizeLongClickListener(MemorizeFragment memorizeFragment) {
        this.fragment = memorizeFragment;
    }
    @Override public final boolean onLongClick(View view) {
        MemorizeFragment.showTimerDialog(fragment);
        return true;
    }
}
