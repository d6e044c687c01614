/*
 * When run, blanks the number text on the recall screen. mFragRecallView must be set by then, and
 * the check after the lookup throws if the layout has no recall_number_tv.
 */
package app.glide;

import android.widget.TextView;

import com.dorvebex.mjsystem.R;
import com.dorvebex.mjsystem.RecallFragment;

public final class RecallNumberClearTask implements Runnable {
    public final RecallFragment recallFragment;

    @Override
    public final void run() {
        TextView numberTv = recallFragment.mFragRecallView.findViewById(R.id.recall_number_tv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(numberTv, "mFragRecallView.recall_number_tv");
        numberTv.setText("");
    }

    public RecallNumberClearTask(RecallFragment recallFragment) {
        this.recallFragment = recallFragment;
    }
}
