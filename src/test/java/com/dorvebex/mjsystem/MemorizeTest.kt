/*
 * Drives the memorize screen under Robolectric by building MainActivity, waiting for AppMajorList
 * to fill, tapping the memorize button and then working the views of the pager's first page
 * through small helpers. AppMajorList is a shared singleton that lives on from one test to the
 * next, so open() must run first in every test, and a test that changes option flags sets them
 * back before it ends. Work queued on the main looper is run with idle(), and results that arrive
 * from other threads are polled with waitFor, which idles between checks. Each dialog is taken as
 * the latest one Robolectric has shown, so each helper acts on whatever dialog the click just
 * before it opened.
 */
package com.dorvebex.mjsystem

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.glide.AppMajorList
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The memorize screen, opened from MainActivity's memorize button. */
@RunWith(RobolectricTestRunner::class)
class MemorizeTest {
    private lateinit var activity: MainActivity
    private lateinit var main: MemorizeMainFragment
    private lateinit var frag: MemorizeFragment

    /**
     * The main looper is paused under Robolectric, so nothing that was posted to it runs until
     * this drains it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Runs a suspend block on the IO dispatcher and blocks the test thread until it returns, so
     * repository reads stay off the main looper.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }
    /**
     * Polls up to 500 times, sleeping 10 ms between tries (about five seconds plus idle time), and
     * idles before each check so results posted from background threads are delivered; it fails
     * with "timed out" if the check is never true.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 500) { idle(); if (check()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }
    /**
     * Lookups start at frag's view, so they find only views on the memorize page and not those of
     * the host fragment or the phonetic page.
     */
    private fun <T : View> v(id: Int): T = frag.requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) { v<View>(id).performClick(); idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The cast throws if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Collects the text of every TextView under a view, depth first, so a dialog's title or
     * message can be found without knowing their ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    /**
     * Returns the first EditText found depth first in the dialog's window, and throws if the
     * window is null or holds no EditText.
     */
    private fun input(d: Dialog): EditText {
        fun find(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(d.window!!.decorView)!!
    }
    private fun press(d: AlertDialog, which: Int) { d.getButton(which).performClick(); idle() }
    /**
     * Builds row i's view from the adapter and passes it with position and id i, so the list's
     * item-click listener fires as it would on a real tap.
     */
    private fun choose(d: AlertDialog, i: Int) {
        d.listView.performItemClick(d.listView.adapter.getView(i, null, d.listView), i, i.toLong()); idle()
    }

    private fun open() {
        // Clears the list and puts the index at 0 with all three memorize options on, so every
        // test starts on the same card whatever an earlier test left behind.
        AppMajorList.majorList = null
        AppMajorList.currentIndex = 0
        AppMajorList.memorizeOptionFlags.fill(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list fills off the main thread, so the button is pressed only once items is
        // non-empty.
        waitFor { AppMajorList.items.isNotEmpty() }
        activity.findViewById<View>(R.id.memorize_btn).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The memorize screen is the nav host's primary fragment, while its pager page is added to
        // the activity's manager under "f0", the tag FragmentStateAdapter gives item 0.
        main = host.childFragmentManager.primaryNavigationFragment as MemorizeMainFragment
        frag = activity.supportFragmentManager.findFragmentByTag("f0") as MemorizeFragment
    }

    @Test
    fun browseSeekAndPhoneticTab() {
        open()
        // Item 0 shows number "0" and word "zoo"; the picture is set later, off the main thread,
        // hence the wait.
        assertEquals("0", text(R.id.number_tv))
        assertEquals("zoo", text(R.id.default_word_tv))
        waitFor { v<ImageView>(R.id.mnemonic_iv).drawable != null }
        click(R.id.forward_btn)
        assertEquals("1" to "tie", text(R.id.number_tv) to text(R.id.default_word_tv))
        // From index 1 the first back reaches 0, and the second one stays there and shows the
        // "Start of the list" toast.
        click(R.id.back_btn)
        click(R.id.back_btn)
        assertEquals("0", text(R.id.number_tv))
        assertEquals("Start of the list", toast())

        val sb = v<SeekBar>(R.id.position_sb)
        // Setting progress in code ends no touch, so the stop-tracking callback is called by hand,
        // which is where the index is expected to change.
        fun seek(p: Int) { sb.progress = p; shadowOf(sb).onSeekBarChangeListener.onStopTrackingTouch(sb); idle() }
        seek(50)
        // Progress 50 is expected to land on index listSize / 2, using integer division.
        assertEquals((AppMajorList.listSize / 2).toString(), text(R.id.number_tv))
        // At the bar's maximum the index is the last one, and a forward tap from there stays put
        // with an "End of the list" toast.
        seek(sb.max)
        assertEquals(AppMajorList.listSize - 1, AppMajorList.currentIndex)
        click(R.id.forward_btn)
        assertEquals(AppMajorList.listSize - 1, AppMajorList.currentIndex)
        assertEquals("End of the list", toast())

        val tabs = main.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Memorize", "Phonetic"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Moving the pager to page 1 creates the PhoneticFragment, and single() also checks that
        // exactly one exists.
        main.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        idle()
        val phonetic = activity.supportFragmentManager.fragments.filterIsInstance<PhoneticFragment>().single()
        val wv = phonetic.requireView().findViewById<WebView>(R.id.phonetic_wv)
        assertEquals("file:///android_asset/mjs_phonetics2.html", shadowOf(wv).lastLoadedUrl)
        // The WebView shadow only records the URL it was given, so the asset is read directly to
        // show the page really exists.
        assertTrue(activity.assets.open("mjs_phonetics2.html").reader().readText().contains("j, sh, ch"))
    }

    @Test
    fun slideshowAndItsSecondsDialog() {
        open()
        // delayMillis is in milliseconds, while memorizeSlideShowDelay holds seconds as a double,
        // hence the factor of 1000.
        val model = frag.viewModel
        assertEquals((AppMajorList.memorizeSlideShowDelay * 1000).toLong(), model.delayMillis)
        v<View>(R.id.timer_btn).performLongClick(); idle()
        // Pressing OK with the field left empty keeps the delay unchanged.
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals((AppMajorList.memorizeSlideShowDelay * 1000).toLong(), model.delayMillis)
        v<View>(R.id.timer_btn).performLongClick(); idle()
        // Each pass saves a value, reopens the dialog and reads its hint, which shows the saved
        // seconds to one decimal: 2.3 stays 2.3 and 1.25 shows as 1.3.
        for ((typed, hint) in listOf("2.3" to "2.3", "1.25" to "1.3")) {
            input(dialog()).setText(typed)
            press(dialog(), DialogInterface.BUTTON_POSITIVE)
            v<View>(R.id.timer_btn).performLongClick(); idle()
            assertEquals(hint, input(dialog()).hint.toString())
        }
        // "." is not a number, so OK keeps the last delay of 1.25 s, which is 1250 ms.
        input(dialog()).setText(".")
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals(1250L, model.delayMillis)
        v<View>(R.id.timer_btn).performLongClick(); idle()
        // 0.05 s gives 50 ms, short enough for the slideshow to pass several cards within
        // waitFor's limit.
        input(dialog()).setText("0.05")
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals(50L, model.delayMillis)

        // A plain click starts the slideshow, while a long click opens the seconds dialog.
        click(R.id.timer_btn)
        waitFor { model.isTimerRunning }
        waitFor { AppMajorList.currentIndex >= 2 }
        assertEquals(AppMajorList.currentIndex.toString(), text(R.id.number_tv))
        // Forward while it runs: one interval's pause, then the slideshow goes on
        click(R.id.forward_btn)
        waitFor { model.isTimerRunning }
        val tapped = AppMajorList.currentIndex
        waitFor { AppMajorList.currentIndex > tapped }
        click(R.id.timer_btn)
        assertFalse(model.isTimerRunning)
        // Two 300 ms waits at a 50 ms interval with no change in index show that no step is still
        // pending after the stop.
        Thread.sleep(300); idle()
        val stopped = AppMajorList.currentIndex
        Thread.sleep(300); idle()
        assertEquals(stopped, AppMajorList.currentIndex)
    }

    @Test
    fun settingsDialogHidesAndShowsAndKeepsOne() {
        open()
        click(R.id.settings_btn)
        // Row 0 turns the word off: the word view goes blank and flag 0 is saved as false.
        choose(dialog(), 0)
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("", text(R.id.default_word_tv))
        assertFalse(AppMajorList.memorizeOptionFlags[0])
        click(R.id.settings_btn)
        // Turning off rows 1 and 2 would leave nothing shown, so the second change is refused with
        // a toast and row 2 stays checked.
        choose(dialog(), 1)
        choose(dialog(), 2)
        assertEquals("At least one option must be selected", toast())
        assertTrue(dialog().listView.isItemChecked(2))
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        // Only the number is left, so it shows while the picture stays empty.
        assertEquals("0", text(R.id.number_tv))
        assertNull(v<ImageView>(R.id.mnemonic_iv).drawable)
        click(R.id.settings_btn)
        // Toggling all three turns word and picture back on and the number off, so the number goes
        // blank, "zoo" returns and the picture reloads.
        choose(dialog(), 0)
        choose(dialog(), 1)
        choose(dialog(), 2)
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("" to "zoo", text(R.id.number_tv) to text(R.id.default_word_tv))
        waitFor { v<ImageView>(R.id.mnemonic_iv).drawable != null }
        // Flags are restored because AppMajorList carries them into later tests.
        AppMajorList.memorizeOptionFlags.fill(true)
    }

    @Test
    fun noteAndPictureDialogs() {
        open()
        // Reads every stored item off the main thread and returns the overrideWord of the item
        // numbered "0".
        fun stored() = io { AppMajorList.repository.getAllItems() }.single { it.mjNumber == "0" }.overrideWord
        click(R.id.default_word_tv)
        // The typed word shows at once but reaches the repository later, hence the waitFor.
        input(dialog()).setText("sauce boat")
        press(dialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("sauce boat", text(R.id.default_word_tv))
        waitFor { stored() == "sauce boat" }
        click(R.id.default_word_tv)
        assertEquals("sauce boat", input(dialog()).text.toString())
        // The negative button drops the override: the view shows "zoo" again and the stored value
        // is expected to become "NODATA".
        press(dialog(), DialogInterface.BUTTON_NEGATIVE)
        assertEquals("zoo", text(R.id.default_word_tv))
        waitFor { stored() == "NODATA" }

        click(R.id.mnemonic_iv)
        assertEquals(listOf("Gallery", "Camera", "Delete picture"),
            (0..2).map { dialog().listView.adapter.getItem(it).toString() })
        // With no permission granted, choosing Gallery asks for READ_EXTERNAL_STORAGE.
        choose(dialog(), 0)
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Still not granted and with no rationale flag set, the second try is expected to show a
        // dialog with "Permission needed".
        click(R.id.mnemonic_iv); choose(dialog(), 0)
        assertTrue(texts(dialog().window!!.decorView).contains("Permission needed"))
        // Once the rationale flag is set, the dialog shown is expected to contain "Gallery
        // access".
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        click(R.id.mnemonic_iv); choose(dialog(), 0)
        assertTrue(texts(dialog().window!!.decorView).contains("Gallery access"))
        // After the permission is granted, Gallery starts an ACTION_PICK activity for a result.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(R.id.mnemonic_iv); choose(dialog(), 0)
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // No activity handles the camera intent here, so the Camera row shows a toast instead.
        click(R.id.mnemonic_iv); choose(dialog(), 1)
        assertEquals("No camera app found", toast())

        // A one-byte file is written at the path used for item 0's picture, and the Delete picture
        // row must remove it.
        val file = AppMajorList.getImageFile(activity, AppMajorList.getItem(0))
        AppMajorList.prepareStorage(activity)
        file.writeBytes(byteArrayOf(1))
        click(R.id.mnemonic_iv); choose(dialog(), 2)
        assertFalse(file.exists())
    }
}
