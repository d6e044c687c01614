/*
 * Sends every touch on the item screen to the fragment's gesture detector, after first reporting a
 * click on the view stored at construction.
 */
package app.glide;

import android.view.MotionEvent;
import android.view.View;

import com.dorvebex.mjsystem.EditDbItemFragment;

public final class EditDbItemTouchListener implements View.OnTouchListener {
    public final EditDbItemFragment fragment;
    public final View view;
    
    public EditDbItemTouchListener(EditDbItemFragment editDbItemFragment, View view) {
        this.fragment = editDbItemFragment;
        this.view = view;
    }
    
    @Override public final boolean onTouch(View touchedView, MotionEvent motionEvent) {
        this.view.performClick();
        fragment.gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes the event, so the touched view's own touch handling never runs.
        return true;
    }
}
