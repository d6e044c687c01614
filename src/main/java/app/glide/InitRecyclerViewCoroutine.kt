/*
 * Sets the adapter's items from AppMajorList.loadItems, launches submitList on the main dispatcher
 * without waiting for it, then dismisses the loading dialog.
 */
package app.glide

import com.dorvebex.mjsystem.DbEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun initRecyclerView(activity: DbEditActivity) {
    activity.apply {
        // notify the adapter with a new list
        itemAdapter.items = AppMajorList.loadItems()

        CoroutineScope(Dispatchers.Main).launch {
            itemAdapter.submitList()
        }

        // done
        AppMajorList.dismissDialog(dialogDbLoading)
    }
}
