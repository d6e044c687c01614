/*
 * Handles the two buttons of the memorize settings dialog. OK copies the three checked options
 * from the view model into the fragment's flags and the shared default flags, then refreshes the
 * view. Neutral copies the fragment's flags back into the view model, which undoes checks that
 * were not confirmed.
 */
package app.glide

import android.content.DialogInterface

/**
 * buttonNumber 0 means OK and 1 means neutral.
 */
class SettingsDialogButtonListener(val buttonNumber: Int, val clickListener: SettingsDialogClickListener) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (buttonNumber) {
            0 -> { // OK: apply the selection
                val fragment = clickListener.fragment
                fragment.showDefaultWord = fragment.viewModel.selected[0]
                fragment.showMnemonic = fragment.viewModel.selected[1]
                // The third option lives at memorizeNumberIndex rather than index 2, the same slot
                // the dialog builder uses.
                fragment.showNumber = fragment.viewModel.selected[AppMajorList.memorizeNumberIndex]

                // update defaults cache
                AppMajorList.memorizeOptionFlags.apply {
                    this[0] = fragment.showDefaultWord
                    this[1] = fragment.showMnemonic
                    this[AppMajorList.memorizeNumberIndex] = fragment.showNumber
                }

                // update the views
                fragment.updateView(AppMajorList.getItem(AppMajorList.currentIndex))
            }
            1 -> { // neutral: restore the previous selection
                val fragment = clickListener.fragment
                fragment.viewModel.selected[0] = fragment.showDefaultWord
                fragment.viewModel.selected[1] = fragment.showMnemonic
                fragment.viewModel.selected[AppMajorList.memorizeNumberIndex] = fragment.showNumber
            }
            else -> throw NullPointerException()
        }

    }

}
