/*
 * Saves the given item through the fragment's view model on an IO-thread coroutine, and suspends
 * the caller until that update has finished.
 */
package app.glide

import com.dorvebex.mjsystem.EditDbItemFragment
import app.glide.majorlist.MajorListItem
import e.a.a.dbedit.updateAnItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EditDbItemFragment.editDbItemUpdateJob(itemToUpdate: MajorListItem) {
    val job = CoroutineScope(Dispatchers.IO).launch {
        updateAnItem(
            mjViewModel = viewModel,
            theItemToUpdate = itemToUpdate
        )
    }
    job.join()
}
