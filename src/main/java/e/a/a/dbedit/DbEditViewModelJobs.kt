package e.a.a.dbedit

import app.glide.majorlist.MajorListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the row with id theRowId into the view model's currentItem. */
fun GetItemFromDbByIdCoroutine(theRowId: Long, mjViewModel: DbEditViewModel, itemType: Int) {
    mjViewModel.recyclerPos = theRowId
    mjViewModel.itemType = itemType
    GetItemFromDbByIdCoroutine(mjViewModel, null).invokeSuspend(Unit)
}

/** Writes theItemToUpdate back to its row. */
fun UpdateAnItemCoroutine(mjViewModel: DbEditViewModel, theItemToUpdate: MajorListItem) {
    UpdateAnItemCoroutine(mjViewModel, theItemToUpdate, null).invokeSuspend(Unit)
}

suspend fun DbEditViewModel.getItemFromDbById() = withContext(Dispatchers.IO) {
    GetItemFromDbByIdCoroutine(this@getItemFromDbById, null).invokeSuspend(Unit)
}

suspend fun DbEditViewModel.getNextItemFromDbById() = withContext(Dispatchers.IO) {
    GetNextItemFromDbByIdCoroutine(this@getNextItemFromDbById, null).invokeSuspend(Unit)
}

suspend fun DbEditViewModel.getPreviousItemFromDbById() = withContext(Dispatchers.IO) {
    GetPreviousItemFromDbByIdCoroutine(this@getPreviousItemFromDbById, null).invokeSuspend(Unit)
}

suspend fun DbEditViewModel.updateItem(item: MajorListItem) = withContext(Dispatchers.IO) {
    UpdateAnItemCoroutine(this@updateItem, item, null).invokeSuspend(Unit)
}
