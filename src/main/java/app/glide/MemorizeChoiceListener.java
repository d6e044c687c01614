package app.glide;

import android.content.DialogInterface;

import com.dorvebex.mjsystem.MemorizeFragment;

public final class MemorizeChoiceListener implements DialogInterface.OnClickListener {
    public final MemorizeFragment fragment;
    public MemorizeChoiceListener(MemorizeFragment memorizeFragment) {
        this.fragment = memorizeFragment;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        // which is the chosen row in the dialog list: 0 gallery, 1 camera, 2 delete image. This order
        // must match the dialog's items; other values do nothing.
        switch (which) {
            case 0:
                com.dorvebex.mjsystem.MemorizeFragment.pickImageFromGallery(fragment);
                break;
            case 1:
                com.dorvebex.mjsystem.MemorizeFragment.launchCameraOf(fragment);
                break;
            case 2:
                com.dorvebex.mjsystem.MemorizeFragment.deleteImage(fragment);
                break;
            default:
                break;
        }
    }
}
