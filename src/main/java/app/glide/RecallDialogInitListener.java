/*
 * Copies the fragment's four current recall flags into the view model's checked items, at the same
 * slots RecallApplyListener reads back, so that the view model matches the settings in force
 * again. The clicked button is ignored.
 */
package app.glide;

import android.content.DialogInterface;

import com.dorvebex.mjsystem.RecallFragment;

public final class RecallDialogInitListener implements DialogInterface.OnClickListener {
    public final RecallFragment recallFragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
            recallFragment.getViewModel().checkedItems[0] = recallFragment.showDefaultWord;
            recallFragment.getViewModel().checkedItems[1] = recallFragment.showMnemonic;
            recallFragment.getViewModel().checkedItems[AppMajorList.recallNumberHintIndex] = recallFragment.showNumberHint;
            recallFragment.getViewModel().checkedItems[AppMajorList.recallRandomIndex] = recallFragment.randomOrder;
    }

    public RecallDialogInitListener(RecallFragment recallFragment) {
        this.recallFragment = recallFragment;
    }
}
