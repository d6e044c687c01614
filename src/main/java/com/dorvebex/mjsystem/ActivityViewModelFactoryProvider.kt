/*
 * Returns the host activity's default ViewModel factory each time it is invoked, for
 * activity-scoped ViewModel lookups.
 */
package com.dorvebex.mjsystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
