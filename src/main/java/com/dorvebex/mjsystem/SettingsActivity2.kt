/*
 * Builds the settings screens from preference XML and pushes each change into shared fields of
 * AppMajorList, where the rest of the app reads them. The activity hosts SettingsFragment, whose
 * two switches write global toggles through shared, index-keyed listeners. MemorizeFragment and
 * RecallFragment follow one pattern: onCreatePreferences looks up every preference and keeps it in
 * a lateinit field, then attaches listeners that set the switch themselves, call syncOptionFlags
 * to enforce a minimum selection and copy every switch into a flag array. Timer fields parse their
 * text as a Double and accept it only if parsing succeeds.
 */
package com.dorvebex.mjsystem

import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.glide.AppMajorList

/**
 * Hosts SettingsFragment in the settings container and turns the action bar's up arrow into a back
 * press.
 */
class SettingsActivity2: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings, SettingsFragment())
            .commit()
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the up click as handled; any other item falls through to the
        // default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    class SettingsFragment : PreferenceFragmentCompat(){

        lateinit var doubleDigitPref: SwitchPreferenceCompat
        lateinit var extraDataPref: SwitchPreferenceCompat

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            // The double bang throws if the key is missing from root_preferences, so the XML keys
            // and string resources must agree.
            doubleDigitPref = findPreference(getString(R.string.gen_double_digit_key))!!
            doubleDigitPref.onPreferenceChangeListener =
                SettingsToggleListener.doubleDigitListener
            extraDataPref = findPreference(getString(R.string.gen_extra_data_key))!!
            extraDataPref.onPreferenceChangeListener =
                SettingsToggleListener.extraDataListener

            // The safe call lets the about entry be absent; when present, its summary comes from
            // AboutSummaryProvider instead of the XML.
            findPreference<Preference>(getString(R.string.pref_about_key))
                    ?.setSummaryProvider(AboutSummaryProvider)
        }

        // Toggle Listeners

        class SettingsToggleListener(val index: Int) : Preference.OnPreferenceChangeListener {
            companion object {
                /**
                 * Two shared instances: the index picks which AppMajorList field a change writes,
                 * 0 for leadingZeroSetting and 1 for extraDataSetting.
                 */
                val doubleDigitListener = SettingsToggleListener(0)
                val extraDataListener = SettingsToggleListener(1)
            }

            /**
             * Switch preferences deliver the new state as a Boolean, so the cast holds for both
             * attached switches; returning true lets the library apply and store the value.
             */
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                when(index) {
                    0 -> AppMajorList.leadingZeroSetting = newValue as Boolean
                    1 -> AppMajorList.extraDataSetting = newValue as Boolean
                    else -> {
                        // This case should not be possible
                        throw NullPointerException()
                    }
                }

                // Return TRUE to allow change in preference
                return true
            }
        }

        /**
         * Supplies the same fixed summary string every time the about entry is shown.
         */
        object AboutSummaryProvider : Preference.SummaryProvider<Preference> {

            override fun provideSummary(preference: Preference?): CharSequence {
                return "1.1"
            }
        }
    }

    class MemorizeFragment : PreferenceFragmentCompat() {

        lateinit var showTextPref: SwitchPreferenceCompat
        lateinit var showImagePref: SwitchPreferenceCompat
        lateinit var showNumberPref: SwitchPreferenceCompat
        /**
         * These fields are assigned in onCreatePreferences and read later by the listeners, so no
         * listener can run safely before that method has finished.
         */
        lateinit var memSlideShowSeconds: EditTextPreference

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_memorize, rootKey)

            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.memorize_title)

            showTextPref =
                findPreference(getString(R.string.mem_text_key))!!
            showImagePref =
                findPreference(getString(R.string.mem_image_key))!!
            showNumberPref =
                findPreference(getString(R.string.mem_number_key))!!
            memSlideShowSeconds =
                findPreference(getString(R.string.mem_slide_show_timer_key))!!

            // The setter runs each time the edit dialog binds its EditText, so the numeric
            // keyboard applies on every opening.
            memSlideShowSeconds.also {
                it.setOnBindEditTextListener(MemorizeTimerInputTypeSetter)
            }

            // Each toggle listener holds this fragment so it can read all three switches; its
            // index picks the one it sets.
            showTextPref.onPreferenceChangeListener =
                MemorizeToggleListener(0, this)
            showImagePref.onPreferenceChangeListener =
                MemorizeToggleListener(1, this)
            showNumberPref.onPreferenceChangeListener =
                MemorizeToggleListener(2, this)
            memSlideShowSeconds.onPreferenceChangeListener =
                MemorizeTimerChangeListener
        }

        // Toggle Listeners

        class MemorizeToggleListener(val index: Int, val fragment: MemorizeFragment)
            : Preference.OnPreferenceChangeListener
        {
            // Setting the switch here persists it directly; if true were returned, the library
            // would then apply newValue again and undo a switch forced back on by syncOptionFlags.
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                when(index) {
                    0 -> {
                        fragment.showTextPref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    1 -> {
                        fragment.showImagePref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    2 -> {
                        fragment.showNumberPref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    else -> {
                        // This case should not be possible
                        throw NullPointerException()
                    }
                }

                // Return FALSE because the checked state was already set above
                return false
            }
        }

        object MemorizeTimerChangeListener : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                // Reject input that is not a number, such as an empty field
                AppMajorList.memorizeSlideShowDelay = newValue.toString().toDoubleOrNull() ?: return false
                return true
            }
        }

        // Object to set the keyboard input type to numbers only.

        object MemorizeTimerInputTypeSetter : EditTextPreference.OnBindEditTextListener {
            override fun onBindEditText(editText: EditText) {
                // The class and flag bits don't overlap, so adding them equals OR-ing them: digits
                // and a decimal point are allowed, but no sign.
                editText.inputType = InputType.TYPE_CLASS_NUMBER +
                        InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }
        }

        companion object {

            // Checks that at least one of the three options has been selected.
            // If none are selected, display an error to the user and set
            // the number option to true.

            fun syncOptionFlags(fragment: MemorizeFragment) {
                // Example: text on, image off, number on; turning text off leaves all three off,
                // so number is forced back on, the message shows and the flags end as false,
                // false, true.
                if (!fragment.showTextPref.isChecked &&
                    !fragment.showImagePref.isChecked &&
                    !fragment.showNumberPref.isChecked) {
                    fragment.showNumberPref.isChecked = true
                    AppMajorList.display(fragment.activity,
                        fragment.getString(R.string.must_select_one_option))
                }
                // The flags are written after the check, so the array always reflects the
                // corrected switch states.
                AppMajorList.memorizeOptionFlags[0] =
                    fragment.showTextPref.isChecked
                AppMajorList.memorizeOptionFlags[1] =
                    fragment.showImagePref.isChecked
                // The number slot sits at memorizeNumberIndex rather than a literal index 2.
                AppMajorList.memorizeOptionFlags[AppMajorList.memorizeNumberIndex] =
                    fragment.showNumberPref.isChecked
            }
        }
    }

    /**
     * Same pattern as MemorizeFragment with four switches, but only text and image take part in
     * the minimum-selection rule.
     */
    class RecallFragment : PreferenceFragmentCompat() {

        lateinit var showTextPref: SwitchPreferenceCompat
        lateinit var showImagePref: SwitchPreferenceCompat
        lateinit var showNumberHintPref: SwitchPreferenceCompat
        lateinit var showRandomPref: SwitchPreferenceCompat
        lateinit var recallSlideShowSeconds: EditTextPreference

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_recall, rootKey)

            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.recall_title)

            showTextPref =
                findPreference(getString(R.string.recall_text_key))!!
            showImagePref =
                findPreference(getString(R.string.recall_image_key))!!
            showNumberHintPref =
                findPreference(getString(R.string.recall_number_hint_key))!!
            showRandomPref =
                findPreference(getString(R.string.recall_random_key))!!
            recallSlideShowSeconds =
                findPreference(getString(R.string.recall_slide_show_timer_key))!!

            recallSlideShowSeconds.also {
                it.setOnBindEditTextListener(RecallTimerInputTypeSetter)
            }

            showTextPref.onPreferenceChangeListener =
                RecallToggleListener(0,this)
            showImagePref.onPreferenceChangeListener =
                RecallToggleListener(1,this)
            showNumberHintPref.onPreferenceChangeListener =
                RecallToggleListener(2,this)
            // The random switch also goes through syncOptionFlags, so turning it on or off
            // rewrites the whole recall flag array.
            showRandomPref.onPreferenceChangeListener =
                RecallToggleListener(3,this)
            recallSlideShowSeconds.onPreferenceChangeListener =
                RecallTimerChangeListener
        }

        // Toggle Listener

        class RecallToggleListener(val index: Int, val fragment: RecallFragment) : Preference.OnPreferenceChangeListener {
            /**
             * Returning false for the same reason as in MemorizeToggleListener: syncOptionFlags
             * may turn text back on, which a true result would overwrite.
             */
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                // Text, image, number hint and random order are indices 0 to 3.
                when(index) {
                    0 -> {
                        fragment.showTextPref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    1 -> {
                        fragment.showImagePref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    2 -> {
                        fragment.showNumberHintPref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    3 -> {
                        fragment.showRandomPref.isChecked = newValue as Boolean
                        syncOptionFlags(fragment)
                    }
                    else -> {
                        // This case should not be possible
                        throw NullPointerException()
                    }
                }

                // Return FALSE because the checked state was already set above
                return false
            }
        }

        object RecallTimerChangeListener : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                // Reject input that is not a number, such as an empty field
                AppMajorList.recallSlideShowDelay = newValue.toString().toDoubleOrNull() ?: return false
                return true
            }
        }

        // Object to set the keyboard input type to numbers only.

        object RecallTimerInputTypeSetter : EditTextPreference.OnBindEditTextListener {
            override fun onBindEditText(editText: EditText) {
                editText.inputType = InputType.TYPE_CLASS_NUMBER +
                        InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }
        }

        companion object {

            // Checks that text or image has been selected. If neither is
            // selected, display an error to the user and set the text option
            // to true.

            fun syncOptionFlags(fragment: RecallFragment) {
                // Example: image on, text off; turning image off leaves neither on, so text is
                // forced on and the flags for slots 0 and 1 become true and false, whatever the
                // hint and random switches hold.
                if (!fragment.showTextPref.isChecked &&
                    !fragment.showImagePref.isChecked) {
                    fragment.showTextPref.isChecked = true
                    AppMajorList.display(fragment.activity,
                        fragment.getString(R.string.recall_must_select_text_or_image))
                }
                AppMajorList.recallOptionFlags[0] =
                    fragment.showTextPref.isChecked
                AppMajorList.recallOptionFlags[1] =
                    fragment.showImagePref.isChecked
                // Number-hint and random are copied as they stand.
                AppMajorList.recallOptionFlags[AppMajorList.recallNumberHintIndex] =
                    fragment.showNumberHintPref.isChecked
                // The hint and random slots use named indices from AppMajorList instead of literal
                // positions.
                AppMajorList.recallOptionFlags[AppMajorList.recallRandomIndex] =
                    fragment.showRandomPref.isChecked
            }
        }
    }
}
