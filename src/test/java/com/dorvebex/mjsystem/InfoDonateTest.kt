/*
 * Opens the info, help and donate screens from MainActivity's buttons and checks what each one
 * shows, reaching the shown fragment through the NavHostFragment's primary navigation fragment.
 * The donate tests call HelpPayFragment's purchase callback directly with hand-built Purchase
 * objects, as the billing client would after a purchase flow.
 */
package com.dorvebex.mjsystem

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.glide.AppMajorList
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Info, help and donate, reached from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class InfoDonateTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts MainActivity, waits for the list, presses a main-screen button. */
    private fun open(button: Int): Fragment {
        AppMajorList.majorList = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs all 500 rounds, sleeping only while items is empty. It never fails by itself, so a
        // list that never loads shows up only in later asserts.
        repeat(500) { idle(); if (AppMajorList.items.isEmpty()) Thread.sleep(10) }
        activity.findViewById<android.view.View>(button).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Reads the text of a view inside the latest AlertDialog; !! fails if that dialog has no view
     * with the id.
     */
    private fun dialogText(id: Int): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(id)!!.text.toString()

    @Test
    fun infoAndHelpShowThePageWithZoom() {
        for (button in intArrayOf(R.id.info_btn, R.id.help_btn)) {
            val wv = open(button).requireView().findViewById<WebView>(R.id.help_text_wv)
            // Both buttons load the same bundled asset page, with built-in zoom controls switched
            // on.
            assertEquals("file:///android_asset/mjs_info2.html", shadowOf(wv).lastLoadedUrl)
            assertTrue(wv.settings.builtInZoomControls)
        }
    }

    @Test
    fun donateConnectionFailsWithOops() {
        open(R.id.donate_btn) as HelpPayFragment
        // In this test the billing connection attempt fails, and the fragment shows a dialog
        // titled Oops.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Oops", dialogText(androidx.appcompat.R.id.alertTitle))
    }

    @Test
    fun purchasedCoffeeIsConsumedAndThanked() {
        val fragment = open(R.id.donate_btn) as HelpPayFragment
        (fragment.billingClient as BillingClientImpl).clientState = 2 // the test plays the store
        val coffee = Purchase("""{"productId":"mjs_coffee","purchaseState":0,"purchaseToken":"t1"}""", "")
        // After a purchase is reported with OK results, the waiting dialog is closed and the
        // thank-you message is shown.
        fragment.onPurchasesUpdated(BillingResults.OK, listOf(coffee))
        idle()
        assertTrue(!AppMajorList.waitingDialog!!.isShowing)
        assertEquals("Thank you for the coffee!", dialogText(android.R.id.message))
    }

    @Test
    fun pendingPurchaseShowsConsumeNegative() {
        val fragment = open(R.id.donate_btn) as HelpPayFragment
        val pending = Purchase("""{"productId":"mjs_coffee","purchaseState":4,"purchaseToken":"t2"}""", "")
        // For the pending purchase, the fragment toasts donate_consume_negative instead of
        // thanking.
        fragment.onPurchasesUpdated(BillingResults.OK, listOf(pending))
        assertEquals(fragment.getString(R.string.donate_consume_negative), ShadowToast.getTextOfLatestToast())
    }
}
