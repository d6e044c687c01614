package com.dorvebex.mjsystem

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.AppMajorList
import com.mjsystem.app.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The database list (DbEditActivity) and the item editor (EditDbItemActivity). */
@RunWith(RobolectricTestRunner::class)
class DbEditTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    private fun row(number: String) = io { AppMajorList.repository.getAllItems() }.single { it.mjNumber == number }

    private fun RecyclerView.rowView(number: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.number_tv).text.toString() == number }

    private fun editor(intent: Intent): EditDbItemActivity {
        val editor = Robolectric.buildActivity(EditDbItemActivity::class.java, intent).setup().get()
        waitFor("the editor shows its row") { editor.findViewById<TextView>(R.id.edit_number_tv) != null }
        return editor
    }

    private fun EditDbItemActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** A fling across the empty foot of the view, below its clickable word and pictures. */
    private fun swipe(view: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to).withIndex())
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, pair.first, pair.second, view.height - 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun seed() {
        AppMajorList.initialize(app)
        io { AppMajorList.loadData() }
    }

    @Test
    fun listSliderEditAndReturn() {
        val controller = Robolectric.buildActivity(DbEditActivity::class.java).setup()
        val list = controller.get()
        val rv = list.findViewById<RecyclerView>(R.id.db_edit_recycler_view)
        waitFor("all rows listed") { list.itemAdapter.itemCount == 1010 && rv.childCount > 0 }
        val first = rv.getChildAt(0)
        assertEquals("0", first.findViewById<TextView>(R.id.number_tv).text)
        assertEquals("zoo", first.findViewById<TextView>(R.id.word_tv).text)
        assertFalse(list.dialogDbLoading!!.isShowing)

        // The slider moves the list, and scrolling the list moves the thumb.
        val track = list.findViewById<View>(R.id.fast_jump_cl)
        val thumb = list.findViewById<View>(R.id.fast_jump_thumb)
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, track.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val lm = rv.layoutManager as LinearLayoutManager
        assertTrue(505 in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition())
        assertEquals(track.height / 2f, thumb.translationY, 1f)
        rv.scrollBy(0, -2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(lm.findFirstVisibleItemPosition() * track.height / 1010f, thumb.translationY, 1f)

        // Tapping row 42 opens the editor on 42; a new override word is stored and listed.
        rv.scrollToPosition(list.itemAdapter.items.indexOfFirst { it.mjNumber == "42" })
        shadowOf(Looper.getMainLooper()).idle()
        rv.rowView("42")!!.performClick()
        val editor = editor(shadowOf(list).nextStartedActivity)
        assertEquals("42", editor.text(R.id.edit_number_tv))
        editor.findViewById<View>(R.id.edit_override_word_tv).performClick()
        val input = generateSequence(listOf(dialog().window!!.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first()
        input.setText("rhino")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("rhino stored") { row("42").overrideWord == "rhino" }
        assertEquals("rhino", editor.text(R.id.edit_override_word_tv))
        controller.pause().stop().restart().resume()
        waitFor("the list shows rhino") {
            rv.rowView("42")?.findViewById<TextView>(R.id.override_word_tv)?.text.toString() == "rhino"
        }

        // The clear button stores NODATA.
        editor.findViewById<View>(R.id.edit_override_word_tv).performClick()
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor("NODATA stored") { row("42").overrideWord == "NODATA" }
        assertEquals("", editor.text(R.id.edit_override_word_tv))
    }

    @Test
    fun swipesAndImageDialog() {
        val item = row("42")
        val editor = editor(Intent(app, EditDbItemActivity::class.java).putExtra(EditDbItemActivity.ITEM_ID, item.id))
        waitFor("42 shown") { editor.text(R.id.edit_number_tv) == "42" }
        val layout = editor.findViewById<View>(R.id.edit_layout)
        swipe(layout, 300f, 50f)
        waitFor("next row") { editor.text(R.id.edit_number_tv) == "43" }
        swipe(layout, 50f, 300f)
        waitFor("previous row") { editor.text(R.id.edit_number_tv) == "42" }

        // The image dialog offers gallery, camera and delete; delete removes the saved picture.
        AppUtils.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), editor, editor.viewModel.currentItem)
        val file = AppUtils.getImageFile(editor, editor.viewModel.currentItem)
        assertTrue(file.exists())
        editor.findViewById<View>(R.id.edit_override_image_iv).performClick()
        val choices = dialog().listView
        assertEquals(listOf("Gallery", "Camera", "Delete picture"),
            (0 until choices.adapter.count).map { choices.adapter.getItem(it).toString() })
        choices.performItemClick(choices.adapter.getView(2, null, choices), 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists())

        // Past the last row: the no-more-records toast.
        val last = io { AppMajorList.repository.getAllItems() }.last()
        val end = editor(Intent(app, EditDbItemActivity::class.java).putExtra(EditDbItemActivity.ITEM_ID, last.id))
        waitFor("last row shown") { end.text(R.id.edit_number_tv) == last.mjNumber }
        swipe(end.findViewById(R.id.edit_layout), 300f, 50f)
        waitFor("no-more-records toast") { ShadowToast.getTextOfLatestToast() == end.getString(R.string.no_more_records_in_db) }
    }
}
