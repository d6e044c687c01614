/*
 * Drives SettingsActivity2's preference screens by calling performClick on preferences and idling
 * the main looper, then checks the values AppMajorList holds. To show that a value was really
 * stored, a test overwrites the in-memory value and calls AppMajorList.initialize, which must read
 * the stored one back. screen is looked up on each use, so it follows whatever fragment fills
 * R.id.settings after open moves to a sub-screen, and find walks nested preference groups to reach
 * a sub-screen by its title.
 */
package com.dorvebex.mjsystem

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.TwoStatePreference
import app.glide.AppMajorList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** SettingsActivity2's screens, driven by taps, and their read-back by AppMajorList.initialize. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get()
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
    /**
     * Keys are string resources; !! throws if the current screen has no preference with that key.
     */
    private fun <T : Preference> pref(key: Int): T = screen.findPreference(activity.getString(key))!!
    private fun tap(pref: Preference) { pref.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun switch(key: Int) = pref<TwoStatePreference>(key)
    /**
     * Searches depth first into nested groups and returns the first preference whose title
     * matches.
     */
    private fun find(g: PreferenceGroup, title: Int): Preference? = (0 until g.preferenceCount).map { g.getPreference(it) }
        .firstNotNullOfOrNull { if (it.title == activity.getString(title)) it else (it as? PreferenceGroup)?.let { c -> find(c, title) } }
    private fun open(title: Int) = tap(find(screen.preferenceScreen, title)!!)

    /** Types text into the seconds dialog and presses OK. */
    private fun enterSeconds(key: Int, text: String) {
        tap(pref<EditTextPreference>(key))
        // An EditTextPreference dialog is shown by the preference fragment as a DialogFragment
        // under this AndroidX tag.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")
                as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(text)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun generalScreenShowsAboutAndSavesDoubleDigit() {
        assertEquals("1.1", pref<Preference>(R.string.pref_about_key).summary)
        tap(switch(R.string.gen_double_digit_key))
        assertTrue(AppMajorList.leadingZeroSetting)
        // The flag is cleared in memory so that initialize can only set it again from the stored
        // value.
        AppMajorList.leadingZeroSetting = false
        AppMajorList.initialize(RuntimeEnvironment.getApplication())
        assertTrue(AppMajorList.leadingZeroSetting)
    }

    @Test
    fun memorizeKeepsOneOptionAndTakesOnlyNumbers() {
        open(R.string.memorize_title)
        // Turning all three off is refused at the last one: the number stays checked, a toast
        // shows and only the third flag stays true.
        for (key in listOf(R.string.mem_text_key, R.string.mem_image_key, R.string.mem_number_key)) tap(switch(key))
        assertTrue(switch(R.string.mem_number_key).isChecked)
        assertEquals(activity.getString(R.string.must_select_one_option), ShadowToast.getTextOfLatestToast())
        assertArrayEquals(booleanArrayOf(false, false, true), AppMajorList.memorizeOptionFlags)

        // "abc" is not a number, so the field keeps its previous "3".
        enterSeconds(R.string.mem_slide_show_timer_key, "abc")
        assertEquals("3", pref<EditTextPreference>(R.string.mem_slide_show_timer_key).text)
        enterSeconds(R.string.mem_slide_show_timer_key, "7")
        assertEquals(7.0, AppMajorList.memorizeSlideShowDelay, 0.0)

        // Resetting the flags and the delay before initialize shows that both come back from
        // storage.
        AppMajorList.memorizeOptionFlags.fill(true)
        AppMajorList.memorizeSlideShowDelay = 3.0
        AppMajorList.initialize(RuntimeEnvironment.getApplication())
        assertArrayEquals(booleanArrayOf(false, false, true), AppMajorList.memorizeOptionFlags)
        assertEquals(7.0, AppMajorList.memorizeSlideShowDelay, 0.0)
    }

    @Test
    fun recallKeepsTextOrImage() {
        open(R.string.recall_title)
        // Turning text and image both off is refused with a toast, leaving text on and image off.
        tap(switch(R.string.recall_text_key))
        tap(switch(R.string.recall_image_key))
        assertTrue(switch(R.string.recall_text_key).isChecked)
        assertEquals(activity.getString(R.string.recall_must_select_text_or_image), ShadowToast.getTextOfLatestToast())
        assertArrayEquals(booleanArrayOf(true, false, false, false), AppMajorList.recallOptionFlags)
        // Hint and random order turn on, setting flags 2 and 3.
        tap(switch(R.string.recall_number_hint_key))
        tap(switch(R.string.recall_random_key))
        assertArrayEquals(booleanArrayOf(true, false, true, true), AppMajorList.recallOptionFlags)

        // Empty input leaves the delay at 5.0 s.
        enterSeconds(R.string.recall_slide_show_timer_key, "")
        assertEquals(5.0, AppMajorList.recallSlideShowDelay, 0.0)
        enterSeconds(R.string.recall_slide_show_timer_key, "2.5")
        // After the flags are overwritten, initialize must restore the stored flags and the 2.5 s
        // delay.
        AppMajorList.recallOptionFlags.fill(true)
        AppMajorList.initialize(RuntimeEnvironment.getApplication())
        assertArrayEquals(booleanArrayOf(true, false, true, true), AppMajorList.recallOptionFlags)
        assertEquals(2.5, AppMajorList.recallSlideShowDelay, 0.0)
    }
}
