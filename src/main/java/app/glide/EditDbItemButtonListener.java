/*
 * Handles the photo-source dialog for a database item: row 0 opens the gallery picker, row 1
 * launches the camera, and any other index is ignored.
 */
package app.glide;

import android.content.DialogInterface;

import com.dorvebex.mjsystem.EditDbItemFragment;

public final class EditDbItemButtonListener implements DialogInterface.OnClickListener {
    public final EditDbItemFragment fragment;
    public EditDbItemButtonListener(EditDbItemFragment editDbItemFragment) {
        this.fragment = editDbItemFragment;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        // which is the chosen list row, so these cases must follow the dialog's item order.
        switch (which) {
            case 0:
                com.dorvebex.mjsystem.EditDbItemFragment.pickImageFromGallery(fragment);
                break;
            case 1:
                com.dorvebex.mjsystem.EditDbItemFragment.launchCamera(fragment);
                break;
            default:
                break;
        }
    }
}
