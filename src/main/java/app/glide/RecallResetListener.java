package app.glide;

import android.content.DialogInterface;
import android.widget.TextView;

import com.dorvebex.mjsystem.RecallFragment;

import e.a.a.dbedit.MainViewModel;

public final class RecallResetListener implements DialogInterface.OnClickListener {
    public final RecallFragment fragment;
    public RecallResetListener(RecallFragment recallFragment) {
        this.fragment = recallFragment;
    }
    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        MainViewModel fragmentParentViewModel = RecallFragment.viewModelOf(fragment);
        // All four counters are zeroed before any label is written, so the labels show 0.
        fragmentParentViewModel.correctCount = 0;
        fragmentParentViewModel.wrongCount = 0;
        fragmentParentViewModel.skippedCount = 0;
        fragmentParentViewModel.totalCount = 0;
        TextView textView = (TextView) fragment.getRecallView().findViewById(ViewIds.correct_tv);
        // Only correct and wrong have labels here; skipped and total are reset without being
        // shown.
        textView.setText(String.valueOf(fragment.getViewModel().correctCount));
        TextView textView2 = (TextView) fragment.getRecallView().findViewById(ViewIds.wrong_tv);
        textView2.setText(String.valueOf(fragment.getViewModel().wrongCount));
        RecallFragment recallFragment2 = fragment;
        // Both labels are looked up again and flashed only after their text has changed.
        TextView textView3 = (TextView) recallFragment2.getRecallView().findViewById(ViewIds.correct_tv);
        recallFragment2.animateFlash(textView3);
        RecallFragment recallFragment3 = fragment;
        TextView textView4 = (TextView) recallFragment3.getRecallView().findViewById(ViewIds.wrong_tv);
        recallFragment3.animateFlash(textView4);
    }
}
