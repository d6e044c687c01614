/*
 * Sets the recall session's four view-model counters to zero, writes the correct and wrong totals
 * back to their text views, and flashes both views.
 */
package app.glide;

import android.content.DialogInterface;
import android.widget.TextView;

import com.dorvebex.mjsystem.RecallFragment;
import com.dorvebex.mjsystem.R;

import e.a.a.dbedit.MainViewModel;

public final class RecallResetListener implements DialogInterface.OnClickListener {
    public final RecallFragment fragment;
    public RecallResetListener(RecallFragment recallFragment) {
        this.fragment = recallFragment;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        MainViewModel viewModel = fragment.getViewModel();
        // timeoutCount and totalCount are zeroed too, but no view for them is updated here.
        viewModel.correctCount = 0;
        viewModel.wrongCount = 0;
        viewModel.timeoutCount = 0;
        viewModel.totalCount = 0;
        // mFragRecallView must already be inflated, because every lookup goes through it.
        TextView correctView = fragment.mFragRecallView.findViewById(R.id.correct_tv);
        correctView.setText(String.valueOf(viewModel.correctCount));
        TextView wrongView = fragment.mFragRecallView.findViewById(R.id.wrong_tv);
        wrongView.setText(String.valueOf(viewModel.wrongCount));
        TextView correctFlashView = fragment.mFragRecallView.findViewById(R.id.correct_tv);
        // The flashes run after both texts are set, so they play on the zeroed values.
        fragment.animateFlash(correctFlashView);
        TextView wrongFlashView = fragment.mFragRecallView.findViewById(R.id.wrong_tv);
        fragment.animateFlash(wrongFlashView);
    }
}
