/*
 * Runs once, after the edit screen's first layout pass. It measures the fast-jump slider track,
 * then scrolls the list and places the slider thumb to match the fraction stored in the view
 * model.
 */
package app.glide;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvebex.mjsystem.DbEditActivity;
import com.dorvebex.mjsystem.R;

public final class DbEditLayoutListener implements View.OnLayoutChangeListener {
    public final DbEditActivity activity;
    public DbEditLayoutListener(DbEditActivity activity) {
        this.activity = activity;
    }
    @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes this a one-shot handler, so later layout passes don't reset
        // the scroll position.
        view.removeOnLayoutChangeListener(this);
        ConstraintLayout constraintLayout = (ConstraintLayout) activity.findCachedView(R.id.fast_jump_cl);
        // The touch listener divides the touch Y by this height to get the fraction, so touches
        // read correct fractions only after this has run.
        activity.sliderTrackHeight = constraintLayout.getHeight();
        // Update positions:
        RecyclerView recyclerView = (RecyclerView) activity.findCachedView(
                R.id.db_edit_recycler_view);
        recyclerView.scrollToPosition(DbEditActivity.positionToIndex(activity, activity.getViewModel().fraction));
        DbEditActivity.updateSliderView(activity, activity.getViewModel().fraction);
    }
}
