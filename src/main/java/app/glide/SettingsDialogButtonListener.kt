package app.glide

import android.content.DialogInterface

/**
 * buttonNumber 0 means OK and 1 means neutral. outer must be a SettingsDialogClickListener, or the
 * cast throws.
 */
class SettingsDialogButtonListener(val buttonNumber: Int, val outer: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (buttonNumber) {
            0 -> { // OK: apply the selection
                val innerFragment = (outer as SettingsDialogClickListener).fragment
                innerFragment.showDefaultWord = innerFragment.viewModel.selected[0]
                innerFragment.showMnemonic = innerFragment.viewModel.selected[1]
                innerFragment.showNumber = innerFragment.viewModel.selected[AppMajorList.numberIndex]

                // update defaults cache
                AppMajorList.defaults.apply {
                    // Defaults are indexed like selected, so the three slots here must match those
                    // read from selected above.
                    this[0] = innerFragment.showDefaultWord
                    this[1] = innerFragment.showMnemonic
                    this[AppMajorList.numberIndex] = innerFragment.showNumber
                }

                // update the views
                innerFragment.updateView(AppMajorList.getItem(AppMajorList.currentIndex))
            }
            // Copies the applied flags back into selected, discarding ticks made in the dialog.
            1 -> { // neutral: restore the previous selection
                val innerFragment = (outer as SettingsDialogClickListener).fragment
                innerFragment.viewModel.selected[0] = innerFragment.showDefaultWord
                innerFragment.viewModel.selected[1] = innerFragment.showMnemonic
                innerFragment.viewModel.selected[AppMajorList.numberIndex] = innerFragment.showNumber
            }
            else -> throw NullPointerException()
        }

    }

}
