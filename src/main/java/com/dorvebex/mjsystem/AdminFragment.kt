/*
 * Each of the three buttons does one thing: the reset shows a non-cancelable loading dialog and
 * runs deleteAndAdd on an IO coroutine, the list button starts DbEditActivity, and the CSV button
 * navigates to the mnemonic load screen.
 */
package com.dorvebex.mjsystem

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.glide.deleteAndAdd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The admin screen: reset the database, open the database list, or load the mnemonic CSV file. */
class AdminFragment : Fragment() {
    /** Shown while the reset runs; deleteAndAdd dismisses it. */
    lateinit var loadingDialog: AlertDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_admin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.reset_db_btn).setOnClickListener {
            // A new dialog on each press; loadingDialog stays unset until the first reset, so
            // reading it earlier throws UninitializedPropertyAccessException.
            loadingDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(R.layout.dialog_loading)
                .create()
            loadingDialog.show()
            // The scope isn't tied to the fragment, so the reset keeps running if the screen
            // closes; only deleteAndAdd closes the dialog.
            CoroutineScope(Dispatchers.IO).launch { deleteAndAdd(this@AdminFragment) }
        }
        view.findViewById<View>(R.id.edit_db_btn).setOnClickListener {
            startActivity(Intent(requireContext(), DbEditActivity::class.java))
        }
        view.findViewById<View>(R.id.mnemonic_load_btn).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_adminFragment_to_mnemonicLoadFragment)
        }
    }
}
