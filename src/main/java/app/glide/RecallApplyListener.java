/*
 * Commits the recall settings dialog, then redraws the card at AppMajorList.currentIndex so that
 * the new display choices show on it. RecallDialogInitListener fills the same four slots in the
 * other direction, from the fragment into the view model.
 */
package app.glide;

import android.content.DialogInterface;

import com.dorvebex.mjsystem.RecallFragment;

/**
 * Applies the settings dialog by copying the four checked items into the fragment, then into
 * AppMajorList.recallOptionFlags at the same indices.
 */
public final class RecallApplyListener implements DialogInterface.OnClickListener {
    public final RecallFragment recallFragment;
    /**
     * The random-order setting captured when this listener was built; comparing it with the
     * applied value tells a fresh switch-on apart from a setting that was already on.
     */
    public final boolean wasRandomOrder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        recallFragment.showDefaultWord = recallFragment.getViewModel().checkedItems[0];
        recallFragment.showMnemonic = recallFragment.getViewModel().checkedItems[1];
        recallFragment.showNumberHint = recallFragment.getViewModel().checkedItems[AppMajorList.recallNumberHintIndex];
        recallFragment.randomOrder = recallFragment.getViewModel().checkedItems[AppMajorList.recallRandomIndex];
        AppMajorList.recallOptionFlags[0] = recallFragment.showDefaultWord;
        AppMajorList.recallOptionFlags[1] = recallFragment.showMnemonic;
        AppMajorList.recallOptionFlags[AppMajorList.recallNumberHintIndex] = recallFragment.showNumberHint;
        AppMajorList.recallOptionFlags[AppMajorList.recallRandomIndex] = recallFragment.randomOrder;
        // Reshuffle only when random order has just been switched on
        if (recallFragment.randomOrder && (wasRandomOrder != recallFragment.randomOrder)) {
            // The bounds are the first and last index, e.g. 0 and 99 when listSize is 100.
            AppMajorList.INSTANCE.shuffle(0, AppMajorList.listSize-1);
        }
        recallFragment.showCard(AppMajorList.INSTANCE.getItem(AppMajorList.currentIndex));
    }

    public RecallApplyListener(RecallFragment recallFragment, boolean wasRandomOrder) {
        this.recallFragment = recallFragment;
        this.wasRandomOrder = wasRandomOrder;
    }
}
