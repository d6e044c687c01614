/*
 * Drives MainActivity's admin screens under Robolectric: resetting the database, exporting the
 * rows to a CSV file and importing overrides from one. The helpers wait by idling the main looper
 * until a condition holds, and they fake the document picker by answering the activity's pending
 * request with a file Uri. Export writes a header, then one row per numberSequence entry with the
 * number behind an apostrophe. Import checks the header first and stops at the first number out of
 * sequence, keeping the rows it has already stored.
 */
package com.dorvebex.mjsystem

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.glide.AppMajorList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Admin from MainActivity: reset the database, save and load the mnemonic CSV file. */
@RunWith(RobolectricTestRunner::class)
class AdminTest {
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }
    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, so it fails
     * after about five seconds.
     */
    private fun until(check: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }
    /**
     * Reads the current override word of one number straight from the database; single fails if
     * the number is missing or repeated.
     */
    private fun word(number: String) = io { AppMajorList.repository.getAllItems() }.single { it.mjNumber == number }.overrideWord
    private val header = "Number,Default Word,Override Word"

    /** MainActivity -> admin, with the list loaded. */
    private fun admin(): FragmentActivity {
        AppMajorList.majorList = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { AppMajorList.items.isNotEmpty() }
        click(activity, R.id.admin_btn)
        return activity
    }
    /**
     * until { true } returns after one idle, which runs the work the click posted.
     */
    private fun click(activity: Activity, id: Int) { activity.findViewById<View>(id).performClick(); until { true } }
    private fun shown(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Taps a picker button and hands back the file as the document picker would. */
    private fun pick(activity: FragmentActivity, id: Int, file: File) {
        // The answer reuses the started intent, so it matches the request the activity made.
        click(activity, id)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
    private fun toast(activity: Activity, message: Int) = until { ShadowToast.getTextOfLatestToast() == activity.getString(message) }
    private fun upload(activity: FragmentActivity, vararg lines: String) {
        val before = ShadowDialog.getLatestDialog()
        pick(activity, R.id.upload_mnemonics_btn, File.createTempFile("mjs_in", ".csv").apply { writeText(lines.joinToString("\n")) })
        // Waits until the latest dialog is a new one and has closed again; the test takes that as
        // the end of the import.
        until { ShadowDialog.getLatestDialog().let { it !== before && !it.isShowing } }
    }

    @Test
    fun resetDeletesOverridesAndAddsTheDefaults() {
        val activity = admin()
        io { AppMajorList.repository.updateOverrideWord("42", "rhino") }
        click(activity, R.id.reset_db_btn)
        val dialog = (shown(activity) as AdminFragment).loadingDialog
        until { !dialog.isShowing }
        val rows = io { AppMajorList.repository.getAllItems() }
        assertEquals(1010, rows.size)
        assertTrue(rows.all { it.overrideWord == "NODATA" })
    }

    @Test
    fun exportWritesTheRowsAndImportStoresTheOverrides() {
        val activity = admin()
        io { AppMajorList.repository.updateOverrideWord("42", "rhino"); AppMajorList.repository.updateOverrideWord("7", "kite") }
        click(activity, R.id.mnemonic_load_btn)
        assertTrue(shown(activity) is MnemonicLoadFragment)

        val file = File.createTempFile("out", ".csv")
        pick(activity, R.id.download_mnemonics_btn, file)
        toast(activity, R.string.mnem_load_finish_download_data)
        val lines = file.readLines()
        assertEquals(header, lines[0])
        // Every row starts with its number behind an apostrophe, in numberSequence order. So
        // lines[53] is numberSequence[52]: the row of 42, with default word rain and override
        // rhino.
        assertEquals(AppMajorList.numberSequence.map { "'$it" }, lines.drop(1).map { it.substringBefore(",") })
        assertEquals("'42,rain,rhino", lines[53])

        // With extra data on, the file holds the header and all 1010 rows. ShadowToast.reset makes
        // the wait need the second export's own toast.
        AppMajorList.extraDataSetting = true
        ShadowToast.reset()
        pick(activity, R.id.download_mnemonics_btn, file)
        toast(activity, R.string.mnem_load_finish_download_data)
        AppMajorList.extraDataSetting = false
        assertEquals(1011, file.readLines().size)

        // Re-imports the exported lines with 42's override changed to hippo and 7's override
        // emptied. An empty field stores NODATA, and the in-memory list picks up the change too.
        upload(activity, *lines.map { it.replace("'42,rain,rhino", "'42,rain,hippo").replace("'7,cow,kite", "'7,cow,") }.toTypedArray())
        assertEquals("hippo", word("42"))
        assertEquals("NODATA", word("7"))
        assertEquals("hippo", AppMajorList.items[42].overrideWord)
    }

    @Test
    fun importRejectsAWrongHeaderAndStopsAtAnOutOfOrderNumber() {
        val activity = admin()
        click(activity, R.id.mnemonic_load_btn)
        // Picking a file that no longer exists gives the data error toast.
        pick(activity, R.id.upload_mnemonics_btn, File.createTempFile("mjs_in", ".csv").apply { delete() })
        toast(activity, R.string.mnem_load_err_db_data)
        // A wrong header is refused before any row is read, so 0 keeps NODATA.
        upload(activity, "Number,Word", "'0,zoo,sea")
        toast(activity, R.string.mnem_load_header_err_message)
        assertEquals("NODATA", word("0"))

        // 0 is stored, then 2 comes out of sequence and stops the import: rows before the break
        // stay, and later rows are not written.
        upload(activity, header, "'0,zoo,sea", "'2,knee,nut")
        toast(activity, R.string.mnem_load_seq_err_message)
        assertEquals("sea", word("0"))
        assertEquals("NODATA", word("2"))
    }
}
