/*
 * Keeps the activity's slider in step with vertical scrolling of its edit list, telling the slider
 * how far down the list the first visible row sits.
 */
package app.glide

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvebex.mjsystem.DbEditActivity
import com.dorvebex.mjsystem.R

class DbEditScrollListener(private val activity: DbEditActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) { // If the list is actually scrolling...
            val itemCount = activity.findViewById<RecyclerView>(R.id.db_edit_recycler_view).layoutManager?.itemCount?.toFloat() ?: 999f
            // The fraction is the first visible position over the item count, so row 50 of 200
            // gives 0.25.
            val fraction = (activity.findViewById<RecyclerView>(R.id.db_edit_recycler_view).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() / itemCount
            activity.updateSliderView(fraction.toDouble())
        }
    }
}
