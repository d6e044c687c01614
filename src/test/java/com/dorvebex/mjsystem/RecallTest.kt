/*
 * Drives the recall screen by resetting AppMajorList, building MainActivity, waiting for the list,
 * tapping recall and taking pager page "f0". Answers go in through the KeyboardView's own action
 * listener, reached by reflection, with keys looked up by label so the key codes come from the
 * keyboard layout. Timed behaviour (answer flashes, the timer, the number hint) is driven by
 * moving the paused main looper's clock forward with idleFor, so each test controls time exactly.
 * endAlpha reads where a view's animation will end without playing it, and the model counters and
 * AppMajorList.currentIndex are checked straight after each action.
 */
package com.dorvebex.mjsystem

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.IntentFilter
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import app.glide.AppMajorList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The recall screen, reached from MainActivity: main -> recall. */
/** A phone-sized screen, on which the card's picture gets room beside the keypad. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RecallTest {
    private lateinit var activity: MainActivity
    private lateinit var fragment: RecallFragment
    private val root get() = fragment.requireView()
    private val model get() = fragment.viewModel
    /**
     * A getter, so it always returns the card at the current index, and after a move it gives the
     * new card.
     */
    private val item get() = AppMajorList.getItem(AppMajorList.currentIndex)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> v(id: Int): T = root.findViewById(id)
    private fun tv(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) { v<View>(id).performClick(); idle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun press(button: Int) { dialog().getButton(button).performClick(); idle() }
    private fun editText(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)
        ?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    private fun openRecall() {
        AppMajorList.majorList = null
        AppMajorList.currentIndex = 0
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 500 times 10 ms apart, idling each round, until the list loaded off the main
        // thread is non-empty.
        for (i in 0 until 500) { idle(); if (AppMajorList.items.isNotEmpty()) break; Thread.sleep(10) }
        activity.findViewById<View>(R.id.recall_btn).performClick()
        idle()
        fragment = activity.supportFragmentManager.findFragmentByTag("f0") as RecallFragment
    }

    /** The alpha that the view's animation ends at. */
    private fun endAlpha(view: View) = Transformation().also { t ->
        view.animation.run { getTransformation(startTime.coerceAtLeast(0), t); getTransformation(startTime + duration, t) }
    }.alpha

    /** Presses the keypad keys with these labels, sending the codes the layout gives them. */
    private fun type(vararg labels: String, idle: Boolean = true) {
        val kv = v<KeyboardView>(R.id.number_pad_keyboardview)
        // KeyboardView's listener getter is protected, so reflection opens it; calling onKey
        // directly skips touch handling.
        val listener = KeyboardView::class.java.getDeclaredMethod("getOnKeyboardActionListener")
            .apply { isAccessible = true }.invoke(kv) as KeyboardView.OnKeyboardActionListener
        for (label in labels) {
            // single() throws if no key, or more than one key, carries the label.
            val key = kv.keyboard.keys.single { it.label == label }
            listener.onKey(key.codes[0], key.codes)
        }
        // With idle false, posted work stays queued, so a test can inspect the animation that was
        // just set before it runs.
        if (idle) idle()
    }

    @Test
    fun cardsAreAnsweredOnTheKeypadAndMoved() {
        openRecall()
        assertEquals(0, AppMajorList.currentIndex)
        assertEquals(item.defaultWord, tv(R.id.recall_default_word_tv))
        // The picture is set off the main thread, so this polls for up to 300 rounds.
        for (i in 0 until 300) { idle(); if (v<ImageView>(R.id.recall_mnemonic_iv).drawable != null) break; Thread.sleep(10) }
        assertNotNull(v<ImageView>(R.id.recall_mnemonic_iv).drawable)
        // DEL removes the last digit, so "4", "2", "DEL" leaves "4".
        type("4", "2", "DEL")
        assertEquals("4", tv(R.id.recall_number_tv))
        // "4" is not card 0's number, so OK counts a wrong answer and the card stays at index 0.
        type("OK", idle = false)
        assertEquals(1, model.wrongCount)
        assertEquals("1", tv(R.id.wrong_tv))
        // The count flashes: it fades in, then out
        assertEquals(1f, endAlpha(v(R.id.wrong_tv)), 0f)
        // After 600 ms of looper time the flash's second animation is in place, and it ends at
        // alpha 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0f, endAlpha(v(R.id.wrong_tv)), 0f)
        assertEquals(0, AppMajorList.currentIndex)
        // Typing the card's own digits and OK is correct; totalCount counts both answers, and the
        // card moves to index 1.
        type(*item.mjNumber.map { it.toString() }.toTypedArray(), "OK")
        assertEquals(1, model.correctCount)
        assertEquals(2, model.totalCount)
        assertEquals(1, AppMajorList.currentIndex)
        assertEquals(item.defaultWord, tv(R.id.recall_default_word_tv))

        click(R.id.recall_forward_btn)
        assertEquals(2, AppMajorList.currentIndex)
        click(R.id.recall_back_btn)
        assertEquals(1, AppMajorList.currentIndex)
        val bar = v<SeekBar>(R.id.recall_position_bar)
        // Half the bar's maximum is expected to land on index listSize / 2.
        bar.progress = bar.max / 2
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(AppMajorList.listSize / 2, AppMajorList.currentIndex)
        assertEquals(item.defaultWord, tv(R.id.recall_default_word_tv))
        // The bar's maximum should reach the card numbered "999" and 0 the card numbered "0", each
        // showing its own word.
        for ((end, number) in listOf(bar.max to "999", 0 to "0")) {
            bar.progress = end
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
            assertEquals(number to item.defaultWord, item.mjNumber to tv(R.id.recall_default_word_tv))
        }

        // Settings: word and picture can't both go; hint and random order turn on
        click(R.id.settings_btn)
        val list = dialog().listView
        // Tapping all four rows tries to turn word and picture both off, which brings up the
        // toast; the saved flags end with only index 1 off.
        for (i in listOf(0, 1, 2, 3)) list.performItemClick(null, i, i.toLong())
        assertEquals(activity.getString(R.string.recall_must_select_text_or_image), ShadowToast.getTextOfLatestToast())
        press(BUTTON_POSITIVE)
        assertEquals(listOf(true, false, true, true), AppMajorList.recallOptionFlags.toList())
        // With flag 1 off the picture stays empty.
        assertEquals(null, v<ImageView>(R.id.recall_mnemonic_iv).drawable)
        val order = AppMajorList.items.map { it.mjNumber }
        // With random order on, moving forward is expected to reorder the items list.
        click(R.id.recall_forward_btn)
        assertNotEquals(order, AppMajorList.items.map { it.mjNumber })
        assertEquals(item.defaultWord, tv(R.id.recall_default_word_tv))
        // With the number hint on, tapping the number field shows the card's number, which is
        // blank again after 600 ms.
        click(R.id.recall_number_tv)
        assertEquals(item.mjNumber, tv(R.id.recall_number_tv))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("", tv(R.id.recall_number_tv))
        click(R.id.settings_btn)
        // Rows 1, 2 and 3 turn the picture back on and the hint and random order off, because
        // AppMajorList carries these flags into later tests.
        for (i in listOf(1, 2, 3)) dialog().listView.performItemClick(null, i, i.toLong())
        press(BUTTON_POSITIVE)
        assertEquals(listOf(true, true, false, false), AppMajorList.recallOptionFlags.toList())
    }

    @Test
    fun timerStatsSpeechAndPhonetics() {
        openRecall()
        v<View>(R.id.timer_btn).performLongClick()
        // The hint rounds the saved seconds to one decimal in the same way as the memorize dialog.
        for ((typed, hint) in listOf("2.3" to "2.3", "1.25" to "1.3")) {
            editText(dialog().window!!.decorView)!!.setText(typed)
            press(BUTTON_POSITIVE)
            v<View>(R.id.timer_btn).performLongClick()
            assertEquals(hint, editText(dialog().window!!.decorView)!!.hint.toString())
        }
        editText(dialog().window!!.decorView)!!.setText("2")
        press(BUTTON_POSITIVE)
        // The delay is saved in seconds, while timerDuration holds milliseconds.
        assertEquals(2.0, AppMajorList.recallSlideShowDelay, 0.0)
        assertEquals(2000L, model.timerDuration)

        click(R.id.timer_btn)
        assertTrue(model.timerRunning)
        // 2100 ms passes one 2 s interval, which counts one timeout and moves to card 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(1, model.timeoutCount)
        assertEquals(1, AppMajorList.currentIndex)
        click(R.id.timer_btn)
        assertEquals(false, model.timerRunning)

        // 99 is not card 1's number, so this adds a wrong answer, and the stats read a total of 2.
        type("9", "9", "OK")
        click(R.id.stats_btn)
        assertEquals("Total: 2\nNumber correct: 0\nNumber incorrect: 1\nNumber of timeouts: 1",
            dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The neutral button sets all four counters back to 0 and clears the wrong count shown on
        // screen.
        press(BUTTON_NEUTRAL)
        assertEquals(listOf(0, 0, 0, 0), listOf(model.totalCount, model.correctCount, model.wrongCount, model.timeoutCount))
        assertEquals("0", tv(R.id.wrong_tv))

        // No recognition service is registered in this test, so the speech button only shows the
        // "not available" toast.
        click(R.id.speech_btn)
        assertEquals(activity.getString(R.string.speech_recognizer_not_available), ShadowToast.getTextOfLatestToast())

        // The pager is found from the activity; its page 1 is the PhoneticFragment under tag "f1".
        activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        idle()
        val phonetic = activity.supportFragmentManager.findFragmentByTag("f1") as PhoneticFragment
        val wv = phonetic.requireView().findViewById<android.webkit.WebView>(R.id.phonetic_wv)
        assertEquals("file:///android_asset/mjs_phonetics2.html", shadowOf(wv).lastLoadedUrl)
    }

    @Test
    fun speechAnswersAfterItIsTurnedOffAndOnAgain() {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName("recognizer", "recognizer.Service")
        // A service that answers RecognitionService's interface, plus the RECORD_AUDIO grant, lets
        // the speech button create a recognizer.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openRecall()
        click(R.id.speech_btn)
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // The second click turns speech off and must destroy the recognizer that the first click
        // made.
        click(R.id.speech_btn)
        assertTrue(shadowOf(first).isDestroyed)
        // On again: a new recognizer listens, not the destroyed one, and a spoken number is answered
        click(R.id.speech_btn)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertNotNull(recognizer.lastRecognizerIntent)
        // The card's number is given as the recognized text, and after 600 ms of looper time it
        // counts as a correct answer.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(item.mjNumber))
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, model.correctCount)
    }

    @Test
    fun timerTimesOutEachUnansweredCardUntilTurnedOff() {
        openRecall()
        v<View>(R.id.timer_btn).performLongClick()
        // 2 s: longer than an answer's flash (fade in, then out), which the looper plays through
        editText(dialog().window!!.decorView)!!.setText("2")
        press(BUTTON_POSITIVE)
        click(R.id.timer_btn)
        val looper = shadowOf(Looper.getMainLooper())
        // The 100 ms offset makes each 2000 ms step end just after a timeout instead of exactly on
        // it.
        looper.idleFor(Duration.ofMillis(100))
        // Each interval with no answer adds one timeout and moves one card forward.
        for (n in 1..3) {
            looper.idleFor(Duration.ofMillis(2000))
            assertEquals(n to n, model.timeoutCount to AppMajorList.currentIndex)
        }
        // An answer just before the next timeout starts the interval over
        looper.idleFor(Duration.ofMillis(1800))
        val answered = SystemClock.uptimeMillis()
        type(*item.mjNumber.map { it.toString() }.toTypedArray(), "OK")
        // Stops 1900 ms after the answer; the old schedule would have fired about 200 ms after it,
        // so no timeout yet means the answer restarted the interval, and the correct answer alone
        // moved the card to 4.
        looper.idleFor(Duration.ofMillis(answered + 1900 - SystemClock.uptimeMillis()))
        assertEquals(3 to 4, model.timeoutCount to AppMajorList.currentIndex)
        // 200 ms more reaches 2100 ms after the answer, past the restarted interval, so a timeout
        // fires.
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(4 to 5, model.timeoutCount to AppMajorList.currentIndex)
        click(R.id.timer_btn)
        // Once the timer is off, 3 s with no change in count or card shows that nothing more is
        // scheduled.
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(4 to 5, model.timeoutCount to AppMajorList.currentIndex)
    }
}
