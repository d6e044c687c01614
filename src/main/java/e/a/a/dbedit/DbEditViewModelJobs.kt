/*
 * Runs the view model's database jobs on Dispatchers.IO and suspends the caller until each job
 * finishes, so a caller that resumes sees the job's work done. Every job gets its own scope with
 * no parent. getItemFromDbById stores the id and type on the view model before it launches.
 * updateAnItem only forwards to updateItem.
 */
package e.a.a.dbedit

import app.glide.majorlist.MajorListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Launches one of the view model's coroutine classes on IO (launch calls its create, then invokeSuspend) and waits for it. */
@Suppress("UNCHECKED_CAST")
private suspend fun launchOnIo(coroutine: Any) =
    CoroutineScope(Dispatchers.IO).launch(block = coroutine as suspend CoroutineScope.() -> Unit).join()

/** Loads the row with id theRowId into the view model's currentItem. */
suspend fun getItemFromDbById(theRowId: Long, mjViewModel: DbEditViewModel, itemType: Int) {
    // The job is handed only the view model and a null second argument, so the id and type are
    // stored on the view model first.
    mjViewModel.itemId = theRowId
    mjViewModel.itemType = itemType
    launchOnIo(GetItemFromDbByIdCoroutine(mjViewModel, null))
}

/** Writes theItemToUpdate back to its row. */
suspend fun updateAnItem(mjViewModel: DbEditViewModel, theItemToUpdate: MajorListItem) =
    mjViewModel.updateItem(theItemToUpdate)

suspend fun DbEditViewModel.getNextItemFromDbById() = launchOnIo(GetNextItemFromDbByIdCoroutine(this, null))

suspend fun DbEditViewModel.getPreviousItemFromDbById() = launchOnIo(GetPreviousItemFromDbByIdCoroutine(this, null))

suspend fun DbEditViewModel.updateItem(item: MajorListItem) = launchOnIo(UpdateAnItemCoroutine(this, item, null))
