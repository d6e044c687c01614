package app.glide

import com.dorvebex.mjsystem.EditDbItemActivity
import e.a.a.dbedit.GetItemFromDbByIdCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EditDbItemActivity.EditDbItemPopulateJob() {
    // The read runs on the IO dispatcher, and join keeps this function suspended until it
    // finishes.
    val job = CoroutineScope(Dispatchers.IO).launch {
        GetItemFromDbByIdCoroutine(
            theRowId = viewModel.itemId,
            mjViewModel = viewModel,
            itemType = viewModel.itemType
        )
    }
    job.join()
}
