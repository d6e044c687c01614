/*
 * Handles clicks on three buttons of EditDbItemFragment, chosen by kind. Kind 0 opens a word
 * dialog whose EditText is prefilled from the current item; its save and clear buttons go to
 * EditDbItemDialogListener. Kind 1 opens a gallery, camera or delete choice list handled by
 * EditDbItemChoiceListener. Kind 2 hands off to the fragment's timer dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.glide.EditDbItemChoiceListener;
import app.glide.NoopClickListener;
import app.glide.SkipClickListener;
import app.glide.majorlist.MajorListItem;

import com.dorvebex.mjsystem.EditDbItemFragment;
import com.dorvebex.mjsystem.R;

public final class EditDbItemClickListener implements View.OnClickListener {
	public EditDbItemClickListener(int kind, Object fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}
	// Selects which button of the fragment this shared listener serves.
	public final int kind;
	/**
	 * Held as Object and cast to EditDbItemFragment in every branch, so any other type fails with
	 * ClassCastException on click.
	 */
	public final Object fragment;
	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				// Read from the view model at click time, so the dialog edits whichever item is
				// current when the button is pressed.
				MajorListItem wordItem = ((EditDbItemFragment) fragment).getViewModel().currentItem;
				Context context = ((EditDbItemFragment)  fragment).requireContext();
				EditText input = new EditText(context);
				AlertDialog.Builder wordBuilder = new AlertDialog.Builder(context);
				wordBuilder.setMessage(R.string.alert_message);
				wordBuilder.setTitle(R.string.alert_title);
				wordBuilder.setIcon(R.drawable.ic_warning_black_24dp);
				wordBuilder.setView(input);
				// "NODATA" marks an unset word and is kept out of the field, so an unset item
				// opens with an empty box.
				if (!"NODATA".equals(wordItem.overrideWord)) {
					input.setText(wordItem.overrideWord);
				}
				// Both buttons share this EditText and item, so the text is read only when a
				// button is pressed, not when the dialog is built.
				wordBuilder.setPositiveButton(R.string.alert_positive_btn, new EditDbItemDialogListener(0, fragment, input, wordItem));
				wordBuilder.setNeutralButton(R.string.alert_netural_btn, NoopClickListener.INSTANCE);
				wordBuilder.setNegativeButton(R.string.alert_negative_btn, new EditDbItemDialogListener(1, fragment, input, wordItem));
				wordBuilder.show();
				return;
			case 1:
				MajorListItem item = ((EditDbItemFragment) fragment).getViewModel().currentItem;
				AlertDialog.Builder builder = new AlertDialog.Builder(((EditDbItemFragment)  fragment).requireContext());
				builder.setTitle(((EditDbItemFragment)  fragment).getString(R.string.dialog_title));
				builder.setIcon(R.drawable.ic_warning_black_24dp);
				// The index passed to the choice listener follows this order: 0 gallery, 1 camera,
				// 2 delete.
				String[] choices = new String[]{((EditDbItemFragment)  fragment).getString(R.string.image_source_gallery), ((EditDbItemFragment)  fragment).getString(R.string.image_source_camera), ((EditDbItemFragment)  fragment).getString(R.string.image_delete_dialog)};
				builder.setNegativeButton(R.string.alert_netural_btn, SkipClickListener.INSTANCE);
				builder.setItems(choices, new EditDbItemChoiceListener(((EditDbItemFragment) fragment), item));
				builder.show();
				return;
			case 2:
				EditDbItemFragment.showTimerDialog((EditDbItemFragment) fragment);
				return;
		}
		// Any kind other than 0 to 2 ends here, and throwing null raises a NullPointerException.
		throw null;
	}
}
