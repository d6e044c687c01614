/*
 * Turns touches on the fast-jump slider into a fraction of the measured track height and stores it
 * in the view model. It then moves the thumb and scrolls the list to the row for that fraction.
 */
package app.glide;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvebex.mjsystem.DbEditActivity;
import com.dorvebex.mjsystem.R;

import e.a.a.dbedit.DbEditViewModel;

public final class DbEditTouchListener implements View.OnTouchListener {
    public final DbEditActivity activity;
    public DbEditTouchListener(DbEditActivity activity) {
        this.activity = activity;
    }
    @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
        DbEditViewModel viewModel = activity.getViewModel();
        // The fraction is Y over the track height: for example, Y 150 on a 600 px track gives
        // 0.25. It is stored before the action is checked, so ignored actions still update it.
        viewModel.fraction = motionEvent.getY() / activity.sliderTrackHeight;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // sliderRatio remembers the fraction at touch-down, so ACTION_UP redraws only if
                // the finger has moved.
                activity.sliderRatio = activity.getViewModel().fraction;
                DbEditActivity.updateSliderView(activity, activity.getViewModel().fraction);
                break;
            case MotionEvent.ACTION_UP:
                // Reports the gesture as a click, which Android expects from touch listeners that
                // consume ACTION_UP.
                view.performClick();
                if (activity.getViewModel().fraction != activity.sliderRatio) {
                    DbEditActivity.updateSliderView(activity, activity.getViewModel().fraction);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Below maxRatio, the thumb follows only while height minus fraction times height
                // is at least thumbSize. For example, height 600 and fraction 0.95 give 30, so
                // with thumbSize 40 the move returns early without scrolling. At or above maxRatio
                // the thumb is pinned there, though the list still scrolls by the raw fraction.
                if (activity.getViewModel().fraction < activity.maxRatio) {
                    double thumbCenter = activity.sliderTrackHeight -
                            (activity.getViewModel().fraction * activity.sliderTrackHeight);
                    if (!(thumbCenter >= activity.thumbSize)) return true;
                    DbEditActivity.updateSliderView(activity, activity.getViewModel().fraction);
                } else {
                    DbEditActivity.updateSliderView(activity, activity.maxRatio);
                }
                break;
            default: // Return true to indicate we are using the event:
                return true;
        }
        // Reached after DOWN, UP and accepted MOVE events.
        RecyclerView recyclerView = (RecyclerView) activity.findCachedView(
                R.id.db_edit_recycler_view);
        recyclerView.scrollToPosition(DbEditActivity.positionToIndex(activity, activity.getViewModel().fraction));
        return true;
    }
}
