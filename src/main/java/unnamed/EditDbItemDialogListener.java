/*
 * Handles the save and clear buttons of the word dialog built by EditDbItemClickListener. Each
 * branch sets the item's override word, saves the item through EditDbItemFragment.saveItem, and
 * only then refreshes the fragment's view from its view model, so the view shows the stored value.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import app.glide.majorlist.MajorListItem;

import com.dorvebex.mjsystem.EditDbItemFragment;

public final class EditDbItemDialogListener implements DialogInterface.OnClickListener {
	public EditDbItemDialogListener(int kind, Object fragment, Object input, Object item) {
		this.kind = kind;
		this.fragment = fragment;
		this.input = input;
		this.item = item;
	}
	// 0 saves the entered word, 1 clears it.
	public final int kind;
	public final Object fragment;
	public final Object input;
	public final Object item;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				boolean inputExists = false;
				// An empty field counts as no input: pressing save with nothing typed stores
				// "NODATA", the same result as the clear button.
				if (((EditText) input).getText().toString().length() > 0) {
					inputExists = true;
				}
				((MajorListItem) item).setOverrideWord(inputExists ? ((EditText) input).getText().toString() : "NODATA");
				EditDbItemFragment.saveItem((EditDbItemFragment) fragment,(MajorListItem) item);
				((EditDbItemFragment) fragment).updateView(((EditDbItemFragment) fragment).getViewModel());
				return;
			case 1:
				((EditText) input).getText().clear();
				((MajorListItem) item).setOverrideWord("NODATA");
				EditDbItemFragment.saveItem((EditDbItemFragment) fragment, (MajorListItem) item);
				((EditDbItemFragment) fragment).updateView(((EditDbItemFragment) fragment).getViewModel());
				return;
		}
		// Any kind other than 0 or 1 raises a NullPointerException here.
		throw null;
	}
}
