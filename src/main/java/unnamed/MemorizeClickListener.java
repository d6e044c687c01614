/*
 * Dispatches five MemorizeFragment buttons by kind to the fragment: the image source dialog, the
 * note edit dialog, next and previous navigation, and the timer toggle.
 */
package unnamed;

import android.view.View;

import com.dorvebex.mjsystem.MemorizeFragment;

public final class MemorizeClickListener implements View.OnClickListener {
	public MemorizeClickListener(int kind, Object fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}
	// Selects which button of the fragment this shared listener serves.
	public final int kind;
	public final Object fragment;
	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				MemorizeFragment.showImageSourceDialog((MemorizeFragment) fragment);
				return;
			case 1:
				MemorizeFragment.showNoteEditDialog((MemorizeFragment) fragment);
				return;
			case 2:
				// Next and previous differ only in which command object from the fragment is
				// passed; handleNavigation does the move.
				MemorizeFragment.handleNavigation((MemorizeFragment) fragment, ((MemorizeFragment) fragment).nextCommand);
				return;
			case 3: 
				MemorizeFragment.handleNavigation((MemorizeFragment) fragment, ((MemorizeFragment) fragment).previousCommand);
				return;
			case 4:
				((MemorizeFragment) fragment).startStopTimer(((MemorizeFragment) fragment).getViewModel().timerRunning);
				return;
		}
		// Any kind outside 0 to 4 raises a NullPointerException here.
		throw null;
	}
}
