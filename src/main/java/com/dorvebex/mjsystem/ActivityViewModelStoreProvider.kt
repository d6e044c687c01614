/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels fetched through it
 * outlive the fragment.
 */
package com.dorvebex.mjsystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
