/*
 * Inflates fragment_update without attaching it; all the content lives in that layout, and the
 * fragment keeps no state and sets no listeners.
 */
package com.dorvebex.mjsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** What changed in this version, shown by UpdateActivity after an upgrade. */
class UpdateFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update, container, false)
}
