/*
 * Loads the item picked by the view model's id and type on an IO-thread coroutine, and suspends
 * the caller until that load has finished.
 */
package app.glide

import com.dorvebex.mjsystem.EditDbItemActivity
import e.a.a.dbedit.getItemFromDbById
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EditDbItemActivity.editDbItemPopulateJob() {
    val job = CoroutineScope(Dispatchers.IO).launch {
        getItemFromDbById(
            theRowId = viewModel.itemId,
            mjViewModel = viewModel,
            itemType = viewModel.itemType
        )
    }
    job.join()
}
