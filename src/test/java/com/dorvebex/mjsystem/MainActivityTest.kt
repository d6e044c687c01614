/*
 * Starts MainActivity under Robolectric as a launch would, and checks the database work it
 * triggers according to the stored version code. A fresh install seeds the database and shows the
 * welcome screen. An upgrade keeps overrides and opens UpdateActivity without blocking the main
 * thread. At the current version nothing extra happens. The class also checks that changed
 * settings are reapplied on resume, that the rate menu falls back, and where each main-screen
 * button leads in one pane and in two.
 */
package com.dorvebex.mjsystem

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import e.a.a.dbedit.MainViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.glide.AppMajorList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Starting the app the way Android does, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /** Starts MainActivity and waits for its background load to fill the list. */
    private fun launch(started: () -> Unit = {}): ActivityController<MainActivity> {
        AppMajorList.majorList = null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // started runs as soon as setup returns, before the wait, so a test can check state while
        // the background work is still going.
        started()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AppMajorList.items.isNotEmpty()) return controller
            Thread.sleep(10)
        }
        throw AssertionError("the list was not loaded")
    }

    /**
     * Pops the class of the next activity the application was asked to start, or null when none is
     * queued; each call consumes one.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun freshInstallSeedsTheDatabaseAndWelcomes() {
        val activity = launch().get()
        assertEquals(1010, io { AppMajorList.repository.count() })
        // A fresh install stores version code 9; the same-version test writes 9 and then sees no
        // screen started.
        assertEquals(9, prefs.getInt(activity.getString(R.string.version_code), -1))
        assertEquals(WelcomeActivity::class.java.name, nextStarted())
        assertEquals("MJS Master", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun upgradeKeepsOverridesAndShowsTheUpdate() {
        AppMajorList.initialize(app)
        io { AppMajorList.loadData(); AppMajorList.repository.updateOverrideWord("42", "rhino") }
        prefs.edit().putInt(app.getString(R.string.version_code), 5).commit()
        // A writer holds the database for up to 3 s: MainActivity comes up while its upgrade waits.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val writer = thread {
            MjsMasterApplication.database.openHelper.writableDatabase.run {
                beginTransaction(); held.countDown(); release.await(3, TimeUnit.SECONDS); endTransaction()
            }
        }
        held.await()
        // Setup has returned while the writer still holds the database, so the upgrade didn't
        // block the main thread; the block then lets the writer finish.
        launch { assertTrue("the upgrade held the main thread", writer.isAlive); release.countDown() }
        // The updating and loading dialogs close once the upgrade and the load are done
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getShownDialogs().none { it.isShowing }) break
            Thread.sleep(10)
        }
        assertEquals(UpdateActivity::class.java.name, nextStarted())
        // The stored 5, older than the 9 a fresh install writes, led to UpdateActivity, and 42's
        // override survives both in the database and in the loaded list.
        assertEquals("rhino", io { AppMajorList.repository.getAllItems() }.single { it.mjNumber == "42" }.overrideWord)
        assertEquals("rhino", AppMajorList.items[42].overrideWord)

        val update = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        assertEquals(update.getString(R.string.welcome_title), update.supportActionBar!!.title)
        assertEquals(update.getString(R.string.update_subtitle), update.supportActionBar!!.subtitle)
        assert(update.supportFragmentManager.findFragmentById(R.id.fragment_display) is UpdateFragment)
    }

    @Test
    fun sameVersionOpensNothingAndChangedSettingsApply() {
        // With the current version code stored, neither the welcome screen nor the update screen
        // opens.
        prefs.edit().putInt(app.getString(R.string.version_code), 9).commit()
        val controller = launch()
        assertNull(nextStarted())
        assertEquals("0", AppMajorList.items[0].mjNumber)
        shadowOf(controller.get()).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity2::class.java.name, nextStarted())

        io { AppMajorList.repository.updateOverrideWord("42", "rhino") }
        // With extra data on, 423's default word takes 42's override, rhino in place of rain.
        // Pause then resume reapplies the setting, and the list reloads in the background, so each
        // change is polled for up to about five seconds.
        AppMajorList.extraDataSetting = true
        controller.pause().resume()
        repeat(500) { if (AppMajorList.items[423].defaultWord != "rhino emu") Thread.sleep(10) }
        assertEquals("rhino emu", AppMajorList.items[423].defaultWord)
        AppMajorList.extraDataSetting = false
        controller.pause().resume()
        repeat(500) { if (AppMajorList.items[423].defaultWord != "rain emu") Thread.sleep(10) }
        assertEquals("rain emu", AppMajorList.items[423].defaultWord)

        AppMajorList.leadingZeroSetting = true
        controller.pause().resume()
        // Leading-zero mode, applied on resume, lists index 0 as 00 and sets leadingZeroApplied.
        repeat(500) { if (AppMajorList.items[0].mjNumber != "00") Thread.sleep(10) }
        assertEquals("00", AppMajorList.items[0].mjNumber)
        assertEquals(true, AppMajorList.leadingZeroApplied)
        // Both flags are set back so the shared AppMajorList is left in plain mode.
        AppMajorList.leadingZeroSetting = false
        AppMajorList.leadingZeroApplied = false
    }

    @Test
    fun rateFallsBackToTheWebStoreThenToAToast() {
        val activity = launch().get()
        // Discards the welcome screen started on launch, so the next start read is the rate
        // link's.
        nextStarted()
        // With checkActivities on, starting an intent that no app resolves throws
        // ActivityNotFoundException, as it would on a device.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dorvebex.mjsystem"))
        // Only the web store link has a resolving activity, so rating ends up starting it. Once
        // that activity is removed, nothing resolves and the toast appears.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        assertEquals(web.data, shadowOf(app).nextStartedActivity.data)

        shadowOf(app.packageManager).removeResolveInfosForIntent(web, "browser")
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast())
    }

    /** Clicks each button and checks where it leads and whether the toolbar's up arrow shows there; the arrow goes back. */
    private fun navigates(activity: AppCompatActivity, targets: List<Triple<Int, Int, Boolean>>) {
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // Each target must start from mainFragment with no up arrow. After the click it checks the
        // destination and the arrow. It then returns either by tapping the toolbar's only
        // ImageButton, its navigation button, or by popping back to mainFragment, which stays on
        // the stack.
        for ((button, destination, up) in targets) {
            assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
            assertNull(toolbar.navigationIcon)
            activity.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(destination, nav.currentDestination!!.id)
            assertEquals(up, toolbar.navigationIcon != null)
            if (up) (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
            else nav.popBackStack(R.id.mainFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun mainButtonsOpenTheirScreensWithTheUpArrowWhereMainActivitySays() {
        navigates(launch().get(), listOf(
            Triple(R.id.admin_btn, R.id.adminFragment, false),
            Triple(R.id.memorize_btn, R.id.memorizeMainFragment, true),
            Triple(R.id.recall_btn, R.id.recallMainFragment, true),
            Triple(R.id.help_btn, R.id.helpFragment, true),
            Triple(R.id.info_btn, R.id.infoFragment, true),
            Triple(R.id.donate_btn, R.id.helpPayFragment, false)))
    }

    @Test
    @Config(qualifiers = "w800dp-land")
    fun twoPaneButtonsNavigateTheNavHost() {
        // The wide landscape qualifier loads the two-pane layout, which MainActivity records in
        // isDetLayoutPresent. Its det_ buttons lead to their own destinations, with the up arrow
        // only for memorize and recall.
        val activity = launch().get()
        assertEquals(true, ViewModelProvider(activity).get(MainViewModel::class.java).isDetLayoutPresent)
        navigates(activity, listOf(
            Triple(R.id.det_help_btn, R.id.helpFragment2, false),
            Triple(R.id.det_donate_btn, R.id.helpPayFragment2, false),
            Triple(R.id.det_info_btn, R.id.infoFragment2, false),
            Triple(R.id.det_admin_btn, R.id.adminFragment, false),
            Triple(R.id.det_memorize_btn, R.id.memorizeMainFragment, true),
            Triple(R.id.det_recall_btn, R.id.recallMainFragment, true)))
    }
}
