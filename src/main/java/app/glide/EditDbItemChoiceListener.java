/*
 * Handles the three-row image dialog for a database item. The rows pick an image from the gallery,
 * launch the camera, or delete the image of the item held here.
 */
package app.glide;

import android.content.DialogInterface;

import com.dorvebex.mjsystem.EditDbItemFragment;

import app.glide.majorlist.MajorListItem;

public final class EditDbItemChoiceListener implements DialogInterface.OnClickListener {
    public final EditDbItemFragment fragment;
    public final MajorListItem item;
    public EditDbItemChoiceListener(EditDbItemFragment editDbItemFragment, MajorListItem majorListItem) {
        this.fragment = editDbItemFragment;
        // Only the delete row uses the item, which is fixed at construction, so build the listener
        // for the item the dialog acts on.
        this.item = majorListItem;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                com.dorvebex.mjsystem.EditDbItemFragment.pickImageFromGallery(fragment);
                break;
            case 1:
                com.dorvebex.mjsystem.EditDbItemFragment.launchCamera(fragment);
                break;
            case 2:
                com.dorvebex.mjsystem.EditDbItemFragment.deleteImage(fragment,item);
                break;
            default:
                break;
        }
    }
}
