package app.glide

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dorvebex.mjsystem.MemorizeFragment
import com.dorvebex.mjsystem.R

/**
 * Shows the memorize settings checklist. Ticks edit fragment.viewModel.selected directly, and the
 * OK or neutral button then applies or undoes them.
 */
class SettingsDialogClickListener(val fragment: MemorizeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // create a checklist dialog for the memorize settings

        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setTitle(R.string.memorize_settings_title)
        builder.setIcon(R.drawable.ic_warning_black_24dp)
        // This keeps OK or neutral as the only ways out, so selected is always either applied or
        // restored.
        builder.setCancelable(false) // don't allow user to cancel

        val resources = fragment.resources
        val resourceStringArray = resources.getStringArray(R.array.settings_dialog)
        // Three options are shown. The third takes its label and its slot in selected from
        // AppMajorList.memorizeNumberIndex.
        val stringArray = arrayOf(resourceStringArray[0], resourceStringArray[1], resourceStringArray[AppMajorList.memorizeNumberIndex])

        builder.setMultiChoiceItems(stringArray,
            fragment.viewModel.selected) { dialog: DialogInterface, which: Int, isChecked: Boolean ->

            fragment.viewModel.selected[which] = isChecked

            // at least one option must stay selected
            if (!(fragment.viewModel.selected[0] || fragment.viewModel.selected[1] || fragment.viewModel.selected[AppMajorList.memorizeNumberIndex])) {
                (dialog as AlertDialog).listView.setItemChecked(AppMajorList.memorizeNumberIndex, true)
                AppMajorList.showMessage(fragment.activity, fragment.getString(R.string.must_select_one_option))
                // Resets the number option in the model as well as the list view, so the two stay
                // in step.
                fragment.viewModel.selected[AppMajorList.memorizeNumberIndex] = true
            }
        }

        // set the OK button
        builder.setPositiveButton("OK", SettingsDialogButtonListener(0, this))

        // set the Neutral button
        builder.setNeutralButton(R.string.neutral_option, SettingsDialogButtonListener(1, this))

        val dialog = builder.create()
        dialog.show()
    }

}
