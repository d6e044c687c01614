/*
 * Buttons in the fragment's own layout get a MainNavClickListener whose kind is the button's
 * position in the list. Where the view model reports the two-pane layout, the activity's det_
 * buttons also get a NavHostClickListener over the parent NavHostFragment, with their own order of
 * kinds.
 */
package com.dorvebex.mjsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import e.a.a.dbedit.MainViewModel
import unnamed.MainNavClickListener
import unnamed.NavHostClickListener

/** The start destination: one button per screen; the two-pane layout adds its own row of buttons. */
class MainFragment : Fragment() {
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // kinds 0-5: admin, memorize, recall, help, info, donate
        listOf(R.id.admin_btn, R.id.memorize_btn, R.id.recall_btn, R.id.help_btn, R.id.info_btn, R.id.donate_btn)
            .forEachIndexed { kind, id -> view.findViewById<View>(id).setOnClickListener(MainNavClickListener(kind, this)) }
        // The two lists number the screens differently, so the same kind means another screen to
        // each listener; reordering either list changes its buttons' targets.
        if (mainViewModel.isDetLayoutPresent) {
            // kinds 0-5: help, donate, info, admin, memorize, recall
            val navHost = requireParentFragment() as NavHostFragment
            listOf(R.id.det_help_btn, R.id.det_donate_btn, R.id.det_info_btn, R.id.det_admin_btn, R.id.det_memorize_btn, R.id.det_recall_btn)
                .forEachIndexed { kind, id -> requireActivity().findViewById<View>(id).setOnClickListener(NavHostClickListener(kind, navHost)) }
        }
    }

    companion object {
        @JvmStatic
        fun getNavController(fragment: MainFragment): NavController = NavHostFragment.findNavController(fragment)
    }
}
