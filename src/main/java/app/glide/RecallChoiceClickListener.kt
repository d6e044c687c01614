package app.glide

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dorvebex.mjsystem.R
import com.dorvebex.mjsystem.RecallFragment

class RecallChoiceClickListener(val fragment: RecallFragment) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        // Records the toggle first so the check below sees the new state.
        fragment.viewModel.checkedItems[which] = isChecked
        // Index 0 is Text and index 1 is Image; if both are now unchecked, Text is rechecked in
        // the list and in checkedItems.
        if (!fragment.viewModel.checkedItems[0] and !fragment.viewModel.checkedItems[1]) {
            // Must have one always checked (Text)
            (dialog as AlertDialog).listView.setItemChecked(0, true)
            // Display a message
            AppMajorList.display(fragment.activity, fragment.getString(R.string.recall_must_select_text_or_image))
            // Reset indicator so that Text is checked
            fragment.viewModel.checkedItems[0] = true
        }
    }
}
