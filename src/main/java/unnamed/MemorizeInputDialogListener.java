/*
 * Handles the save and clear buttons of MemorizeFragment's word dialog for the entry at
 * AppMajorList.currentIndex in the shared AppMajorList.items list. Each branch sets that entry's
 * override word, launches a background job on the IO dispatcher, and then redraws the fragment
 * from the same entry.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import app.glide.AppMajorList;
import app.glide.ShowTextBoxDialogJob;
import app.glide.ShowTextBoxRetryJob;

import com.dorvebex.mjsystem.MemorizeFragment;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class MemorizeInputDialogListener implements DialogInterface.OnClickListener {
	public MemorizeInputDialogListener(int kind, Object fragment, Object input) {
		this.kind = kind;
		this.fragment = fragment;
		this.input = input;
	}
	// 0 saves the entered word for the current entry, 1 clears it.
	public final int kind;
	public final Object fragment;
	public final Object input;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				boolean inputExists = false;
				// An empty field counts as no input, so pressing save with nothing typed stores
				// "NODATA", as clearing does.
				if (((EditText) input).getText().toString().length() > 0) {
					inputExists = true;
				}
				AppMajorList.items.get(AppMajorList.currentIndex).setOverrideWord(inputExists ? ((EditText) input).getText().toString() : "NODATA");
				// The job runs in a new scope on the IO dispatcher and is not awaited, so the
				// redraw below runs at once, possibly before the job finishes.
				BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowTextBoxDialogJob(null));
				MemorizeFragment.updateViewFromEntry((MemorizeFragment) fragment, AppMajorList.items.get(AppMajorList.currentIndex));
				return;
			case 1:
				((EditText) input).getText().clear();
				AppMajorList.items.get(AppMajorList.currentIndex).setOverrideWord("NODATA");
				// Clearing launches ShowTextBoxRetryJob, a different job type from the one saving
				// launches.
				BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowTextBoxRetryJob(null));
				MemorizeFragment.updateViewFromEntry((MemorizeFragment) fragment, AppMajorList.items.get(AppMajorList.currentIndex));
				return;
		}
		// Any kind other than 0 or 1 raises a NullPointerException here.
		throw null;
	}
}
