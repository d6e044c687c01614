/*
 * Checks that an ImageView gets item 7's picture through the app's Glide request types: the
 * placeholder while no file is saved, the saved bitmap once it is written, and the placeholder
 * again after the file is deleted. shown polls the view after each main-looper idle, because Glide
 * delivers results on the main thread. Each check compares one pixel against the wanted colour.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import app.glide.AppMajorList.loadImage
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pictures through the app's Glide module: the placeholder, else the saved file. */
@RunWith(RobolectricTestRunner::class)
class PicturesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val placeholder = 0xff9e9e9e.toInt()

    /** Loads item 7's picture and waits for Glide to show the wanted colour; returns the one shown. */
    private fun shown(view: ImageView, color: Int): Int {
        view.loadImage(7, context)
        var pixel = 0
        // Polls up to 200 rounds, about 10 ms apart. On timeout it returns the last pixel read, or
        // 0 while no bitmap is shown, so the assert reports what was on screen.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            pixel = (view.drawable as? BitmapDrawable)?.bitmap?.getPixel(4, 4) ?: 0
            if (pixel == color) return pixel
            Thread.sleep(10)
        }
        return pixel
    }

    @Test
    fun savedPictureWinsWhereItExists() {
        // These checks confirm that Glide.with hands back the app's own request manager and
        // builder, so the loads below go through them.
        assertTrue(Glide.with(context) is ImageRequestManager)
        assertTrue(Glide.with(context).asDrawable() is ImageRequestBuilder<*>)
        AppMajorList.initialize(context)
        runBlocking { withContext(Dispatchers.IO) { AppMajorList.loadData() } }
        // Fixed 16 by 16 layout params give Glide a target size without a layout pass.
        val view = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(16, 16) }
        val item = AppMajorList.getItem(7)
        assertEquals(placeholder, shown(view, placeholder))

        val picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        AppMajorList.saveImage(picture, context, item)
        assertEquals(Color.BLACK, shown(view, Color.BLACK))

        AppMajorList.getImageFile(context, item).delete()
        assertEquals(placeholder, shown(view, placeholder))

        // A new picture under the same name is read afresh, not taken from Glide's caches.
        AppMajorList.saveImage(picture.apply { eraseColor(Color.WHITE) }, context, item)
        assertEquals(Color.WHITE, shown(view, Color.WHITE))
    }
}
