/*
 * Launches MainActivity under Robolectric, lets its main looper run, then prints the action bar
 * title, each visible TextView with text, and the activity it started next. It then draws the
 * decor view into a bitmap and writes it as a PNG, printing the error instead of failing if that
 * throws.
 */
package com.dorvebex.mjsystem

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command, not a test: launches MainActivity on Robolectric with a fresh install, prints
 * the screen it shows and saves target/start-screen.png where native graphics work.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About 100 idle passes with 20 ms sleeps give posted work roughly two seconds to settle
        // before anything is printed.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("Screen: ${activity.supportActionBar?.title}")
        fun print(view: View) {
            // A view that is not VISIBLE is skipped with all of its children.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) println("  ${view.javaClass.simpleName}: ${view.text}")
            if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
        }
        print(activity.window.decorView)
        // The name is null when the activity started nothing.
        println("Then opened: ${shadowOf(activity).nextStartedActivity?.component?.shortClassName}")
        try {
            val root = activity.window.decorView
            // Bitmap.createBitmap throws on a zero size, so an unlaid-out view still gets a 1 by 1
            // bitmap.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/start-screen.png")
        } catch (e: Throwable) {
            println("No PNG: ${e.message}")
        }
    }
}
