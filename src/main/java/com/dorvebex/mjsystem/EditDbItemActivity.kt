/*
 * Reads the row id from the launching intent into DbEditViewModel, waits for editDbItemPopulateJob
 * on the main thread, and only then adds EditDbItemFragment.
 */
package com.dorvebex.mjsystem

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.glide.editDbItemPopulateJob
import e.a.a.dbedit.DbEditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows EditDbItemFragment on the row chosen in DbEditActivity. */
class EditDbItemActivity : AppCompatActivity() {
    val viewModel: DbEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_db_item)
        supportActionBar?.title = getString(R.string.edit_db_item_title)
        // Only on first creation; after recreation the fragment manager restores the fragment and
        // the view model keeps itemId.
        if (savedInstanceState == null) {
            // A missing extra gives row id 1.
            viewModel.itemId = intent.getLongExtra(ITEM_ID, 1L)
            // The fragment fills its views from the row, so it is added once the row is read.
            CoroutineScope(Dispatchers.Main).launch {
                editDbItemPopulateJob()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.edit_db_item_container, EditDbItemFragment())
                    .commit()
            }
        }
    }

    companion object {
        /** The intent extra holding the id of the row to edit. */
        const val ITEM_ID = "item_id"
    }
}
