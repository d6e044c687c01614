/*
 * Drives the database list and the item editor as a user would, under Robolectric, which records
 * started activities but doesn't start them: each test takes the next started intent and builds
 * the activity from it. The helpers poll the main looper until a condition holds, read rows back
 * on Dispatchers.IO, find list rows among the RecyclerView's attached children and fake swipes
 * with hand-made motion events. The list activity is restarted after edits so that it shows the
 * changed row. The editor's controller is kept in a field so a test can destroy that screen.
 */
package com.dorvebex.mjsystem

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.AppMajorList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The database list (DbEditActivity) and the item editor (EditDbItemActivity), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class DbEditTest {
    private val placeholder = 0xff9e9e9e.toInt()

    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /**
     * Tries up to 500 times, about 10 ms apart, idling the main looper each time, and fails with
     * what as its message.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    /**
     * Reads all rows on IO and picks one by number; single throws if the number is absent or
     * repeated.
     */
    private fun row(number: String) = io { AppMajorList.repository.getAllItems() }.single { it.mjNumber == number }

    /**
     * Only attached children are searched, so a row that is off screen gives null until the list
     * is scrolled to it.
     */
    private fun RecyclerView.rowView(number: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.number_tv).text.toString() == number }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the colour of the top-left pixel, or 0 when the view holds no bitmap drawable.
     */
    private fun pixel(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) ?: 0

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Taps entry index of the latest dialog's list, building its view from the adapter as the list
     * would, then idles so the click's work runs.
     */
    private fun choose(index: Int) {
        val choices = dialog().listView
        choices.performItemClick(choices.adapter.getView(index, null, choices), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** MainActivity -> admin -> edit database, with every row listed. */
    private fun openList(): ActivityController<DbEditActivity> {
        AppMajorList.majorList = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("main list loaded") { AppMajorList.items.isNotEmpty() }
        main.findViewById<View>(R.id.admin_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drops activities started earlier, such as the welcome screen on a fresh database, so the
        // next one taken is DbEditActivity's.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.edit_db_btn).performClick()
        val controller = Robolectric.buildActivity(DbEditActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val rv = controller.get().findViewById<RecyclerView>(R.id.db_edit_recycler_view)
        // All 1010 rows must be in the adapter and at least one must be laid out before rows can
        // be found.
        waitFor("all rows listed") { controller.get().itemAdapter.itemCount == 1010 && rv.childCount > 0 }
        return controller
    }

    /**
     * Kept so a test can stop and destroy the editor it opened last.
     */
    private lateinit var editorController: ActivityController<EditDbItemActivity>

    /** Scrolls the list to the row and taps it; the editor opens on that row. */
    private fun openRow(list: DbEditActivity, number: String): EditDbItemActivity {
        val rv = list.findViewById<RecyclerView>(R.id.db_edit_recycler_view)
        // Scrolls to the row's adapter position and idles so the row is laid out before rowView
        // looks for it.
        rv.scrollToPosition(list.itemAdapter.items.indexOfFirst { it.mjNumber == number })
        shadowOf(Looper.getMainLooper()).idle()
        rv.rowView(number)!!.performClick()
        editorController = Robolectric.buildActivity(EditDbItemActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val editor = editorController.get()
        // edit_number_tv may not exist yet; its null then prints as "null" and the wait goes on.
        waitFor("the editor shows $number") { editor.findViewById<TextView>(R.id.edit_number_tv)?.text.toString() == number }
        return editor
    }

    /** The word dialog: type the word and save, or clear. */
    private fun editWord(editor: EditDbItemActivity, word: String?) {
        editor.findViewById<View>(R.id.edit_override_word_tv).performClick()
        // Walks the dialog's view tree level by level from its decor view. Each level is the
        // children of the previous level's groups, and an empty level ends the walk; the first
        // EditText found is taken.
        val input = generateSequence(listOf(dialog().window!!.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first()
        input.setText(word.orEmpty())
        // A null word leaves the field empty and presses the negative button, which clears the
        // override to NODATA; any other word is saved with the positive button.
        dialog().getButton(if (word == null) DialogInterface.BUTTON_NEGATIVE else DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** A fling across the empty foot of the view, below its clickable word and pictures. */
    private fun swipe(view: View, from: Float, to: Float, idle: Boolean = true) {
        val t = SystemClock.uptimeMillis()
        // Sends DOWN, a MOVE at the midpoint, then UP, 20 ms apart, all 10 px above the bottom
        // edge. From 300 to 50 moves left and opens the next row; from 50 to 300 opens the
        // previous row.
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to).withIndex())
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, pair.first, pair.second, view.height - 10f, 0))
        // With idle false, the swipe's follow-up work stays queued, so the test can close the
        // screen first.
        if (idle) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsEveryRowSliderFollowsAndRowOpensTheEditor() {
        val controller = openList()
        val list = controller.get()
        val rv = list.findViewById<RecyclerView>(R.id.db_edit_recycler_view)
        val first = rv.getChildAt(0)
        assertEquals("0", first.findViewById<TextView>(R.id.number_tv).text)
        assertEquals("zoo", first.findViewById<TextView>(R.id.word_tv).text)
        assertFalse(list.dialogDbLoading!!.isShowing)

        // The slider moves the list, and scrolling the list moves the thumb.
        val track = list.findViewById<View>(R.id.fast_jump_cl)
        val thumb = list.findViewById<View>(R.id.fast_jump_thumb)
        // A touch at half the track's height jumps to the middle of the list: 1010 / 2 = 505 must
        // be on screen, and the thumb must sit at that height within a pixel.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, track.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val lm = rv.layoutManager as LinearLayoutManager
        assertTrue(505 in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition())
        assertEquals(track.height / 2f, thumb.translationY, 1f)
        // Scrolling up moves the thumb to first visible position × track height / 1010; for
        // example, first visible 101 on a 1000 px track puts the thumb at 100 px.
        rv.scrollBy(0, -2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(lm.findFirstVisibleItemPosition() * track.height / 1010f, thumb.translationY, 1f)

        // Row 42 opens the editor on 42; its new override word is listed after return.
        val editor = openRow(list, "42")
        editWord(editor, "rhino")
        waitFor("rhino stored") { row("42").overrideWord == "rhino" }
        // After the list activity is stopped and restarted, it shows the stored change; the wait
        // reads row 42's override text.
        controller.pause().stop().restart().resume()
        waitFor("the list shows rhino") {
            rv.rowView("42")?.findViewById<TextView>(R.id.override_word_tv)?.text.toString() == "rhino"
        }
    }

    @Test
    fun editorSavesWordsSwipesAndSetsPictures() {
        val controller = openList()
        val list = controller.get()
        val editor = openRow(list, "42")
        editWord(editor, "rhino")
        waitFor("rhino stored") { row("42").overrideWord == "rhino" }
        assertEquals("rhino", editor.text(R.id.edit_override_word_tv))
        editWord(editor, null)
        waitFor("NODATA stored") { row("42").overrideWord == "NODATA" }
        assertEquals("", editor.text(R.id.edit_override_word_tv))

        val layout = editor.findViewById<View>(R.id.edit_layout)
        swipe(layout, 300f, 50f)
        waitFor("next row") { editor.text(R.id.edit_number_tv) == "43" }
        swipe(layout, 50f, 300f)
        waitFor("previous row") { editor.text(R.id.edit_number_tv) == "42" }

        // Gallery, camera and delete; a picked picture shows in the editor and in its row of the list.
        editor.findViewById<View>(R.id.edit_override_image_iv).performClick()
        val choices = dialog().listView
        assertEquals(listOf("Gallery", "Camera", "Delete picture"),
            (0 until choices.adapter.count).map { choices.adapter.getItem(it).toString() })
        // Gallery sends an ACTION_PICK request, which the test answers with a 16 by 16 black JPEG
        // file.
        choose(0)
        val request = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)
        val picked = File.createTempFile("picked", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val altImage = editor.findViewById<ImageView>(R.id.edit_alt_image_iv)
        waitFor("picture shown in the editor") { pixel(altImage) == Color.BLACK }
        // After the list restarts, row 42's alt picture shows the same black picture.
        controller.pause().stop().restart().resume()
        val rv = list.findViewById<RecyclerView>(R.id.db_edit_recycler_view)
        waitFor("picture shown in the list") { rv.rowView("42")?.let { pixel(it.findViewById(R.id.alt_image_iv)) } == Color.BLACK }
        editor.findViewById<View>(R.id.edit_override_image_iv).performClick()
        // Delete picture removes the saved file, and the editor falls back to the placeholder.
        choose(2)
        assertFalse(AppMajorList.getImageFile(editor, row("42")).exists())
        waitFor("placeholder again") { pixel(altImage) == placeholder }

        // Leaving right after a swipe: the late lookup leaves the closed screen alone.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions instead of letting them crash the run, so a crash in the
        // late lookup after destroy becomes a failed assert. The old handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            swipe(layout, 300f, 50f, idle = false)
            editorController.pause().stop().destroy()
            // Fifty idle rounds give the swipe's pending lookup time to run after the editor is
            // destroyed.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }

        // Past the last row: the no-more-records toast, twice; the row stays, one swipe back shows 998.
        val end = openRow(list, "999")
        val endLayout = end.findViewById<View>(R.id.edit_layout)
        for (i in 1..2) {
            ShadowToast.reset()
            swipe(endLayout, 300f, 50f)
            waitFor("no-more-records toast") { ShadowToast.getTextOfLatestToast() == end.getString(R.string.no_more_records_in_db) }
        }
        // The word saved after those swipes lands on 999, so the editor stayed on that row, and a
        // single swipe back reaches 998.
        editWord(end, "lion")
        waitFor("lion stored on 999") { row("999").overrideWord == "lion" }
        swipe(endLayout, 50f, 300f)
        waitFor("998 after one swipe back") { end.text(R.id.edit_number_tv) == "998" }
    }
}
