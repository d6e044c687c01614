package com.dorvebex.mjsystem

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.glide.AppMajorList
import app.glide.NumericKeypadHelper
import e.a.a.dbedit.MainViewModel
import app.glide.majorlist.MajorListItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_recall.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.glide.RecallApplyListener
import app.glide.RecallChoiceClickListener
import app.glide.RecallDialogInitListener
import app.glide.recallTimerJob
import unnamed.RecallClickListener

/**
 * Memory recall fragment. Allows recall of number (as previously defined in Main List),
 * based on image/card description. Also can use speech recognition to recall number. Utilizes
 * custom keyboard to enter number for recall.
 */
class RecallFragment : Fragment() {

    private val fragmentTag = javaClass.simpleName
    val viewModel: MainViewModel by activityViewModels()
    @JvmField
    val animationDuration: Long = 500
    @JvmField
    val permissionRequestCode = 10
    /**
     * Starting value for each listener's last result, so the first recognition differs from it
     * unless the recognizer returns exactly "-1".
     */
    private val lastResult = "-1"

    @JvmField
    var showDefaultWord = true
    @JvmField
    var showMnemonic = true
    /** The number hint and random order flags; the settings dialog's listeners read and write them. */
    @JvmField
    var showNumberHint = true
    @JvmField
    var randomOrder = true
    private var wasRestored = false
    private var savedNumber = ""
    private val savedNumberKey = "savedNumber"
    private var speechAvailable = false
    private lateinit var permissionDialog: AlertDialog
    lateinit var statsDialog: AlertDialog
    private lateinit var timerDialog: AlertDialog

    lateinit var mFragRecallView: View
    private lateinit var mNumberKeypad: NumericKeypadHelper

    private lateinit var jobTimer: Job
    private lateinit var mSpeechRecognizer: SpeechRecognizer
    /**
     * Built once per fragment and reused for every startListening call.
     */
    private val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, MjsMasterApplication.getInstance().packageName)
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
    }

    /**
     * @suppress
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remember whether the fragment is being recreated, and the number entered before
        wasRestored = savedInstanceState != null
        savedNumber = savedInstanceState?.getString(savedNumberKey) ?: ""
        // Set default timer duration and clear stats
        if (!wasRestored) {
            // Seconds to milliseconds, e.g. 5 seconds becomes 5000.
            viewModel.timerDuration = (AppMajorList.recallSlideShowDelay * 1000).toLong()
            viewModel.correctCount = 0
            viewModel.wrongCount = 0
            viewModel.timeoutCount = 0
            viewModel.totalCount = 0
        }
        // mSpeechRecognizer is created only when recognition is available. Every use is guarded by
        // speechAvailable, because touching the lateinit otherwise throws.
        speechAvailable = SpeechRecognizer.isRecognitionAvailable(context)
        if (speechAvailable)
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        // Initialize coroutine job
        jobTimer = Job()
    }

    fun showCard(item: MajorListItem) {
        if (showDefaultWord)
            AppMajorList.setDefaultWord(mFragRecallView.recall_default_word_tv, item)
        else
            mFragRecallView.recall_default_word_tv?.text = ""
        if (showMnemonic)
            AppMajorList.setOverrideImage(
                mFragRecallView.recall_mnemonic_iv,
                AppMajorList.currentIndex,
                context
            )
        else
            AppMajorList.resetImage(mFragRecallView.recall_mnemonic_iv, context)
        // Update seek bar position
        mFragRecallView.recall_position_bar?.apply {
            // The first and last index are pinned to the bar's ends; others scale linearly. With
            // listSize 101, index 50 and max 100, progress is 50. A one-item list takes the first
            // branch, so listSize - 1 is never a zero divisor.
            progress = if (AppMajorList.currentIndex == 0) {
                0
            } else if (AppMajorList.currentIndex == AppMajorList.listSize - 1) {
                max
            } else {
                (AppMajorList.currentIndex.toDouble() /
                        (AppMajorList.listSize.toDouble() - 1.0) *
                        max.toDouble()).toInt()
            }
        }
    }

    /**
     * @suppress
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Custom number keyboard action listener - handles input of number for recall
        val kbdActionListener: OnKeyboardActionListener = object : OnKeyboardActionListener {
            // primaryCode must be the character code of the key's label, since it is appended as a
            // Char, e.g. 48 appends "0".
            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                val numberView = mFragRecallView.recall_number_tv
                val entered = numberView.text.toString()
                when (primaryCode) {
                    // Delete on an empty entry does nothing.
                    Keyboard.KEYCODE_DELETE -> if (entered.isNotEmpty())
                        numberView.text = entered.dropLast(1)
                    Keyboard.KEYCODE_DONE -> checkAnswer()
                    else -> numberView.text = entered + primaryCode.toChar()
                }
            }

            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onText(text: CharSequence?) {}
            override fun swipeDown() {}
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeUp() {}
        }

        // Not attached here; the fragment manager adds the returned view to the container.
        mFragRecallView = inflater.inflate(R.layout.fragment_recall, container, false)
        /*
         * Copy the enabled setting flags for: display default word; display mnemonic image;
         * number hint; random order into the ViewModel, then keep them for this view.
         */
        viewModel.checkedItems[0] = AppMajorList.recallOptionFlags[0]
        viewModel.checkedItems[1] = AppMajorList.recallOptionFlags[1]
        viewModel.checkedItems[AppMajorList.recallNumberHintIndex] =
            AppMajorList.recallOptionFlags[AppMajorList.recallNumberHintIndex]
        viewModel.checkedItems[AppMajorList.recallRandomIndex] =
            AppMajorList.recallOptionFlags[AppMajorList.recallRandomIndex]
        showDefaultWord = viewModel.checkedItems[0]
        showMnemonic = viewModel.checkedItems[1]
        showNumberHint = viewModel.checkedItems[AppMajorList.recallNumberHintIndex]
        randomOrder = viewModel.checkedItems[AppMajorList.recallRandomIndex]
        /*
         * Initialize custom number keypad. For portrait mode, use 0 - 9 keys; for landscape mode,
         * use expanded keypad. Init view for display of answer.
         */
        val screenOrientation = requireActivity().resources.configuration.orientation
        val numberPadView: KeyboardView = mFragRecallView.number_pad_keyboardview
        // The keypad layout is fixed when the view is created; an orientation change recreates the
        // view and picks the other layout.
        mNumberKeypad =
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                NumericKeypadHelper(
                    requireActivity(),
                    numberPadView,
                    R.xml.number_pad_land
                )
            } else {
                NumericKeypadHelper(
                    requireActivity(),
                    numberPadView,
                    R.xml.number_pad
                )
            }
        // Config the view for display of user's entered number
        val numberView: TextView = mFragRecallView.recall_number_tv
        mNumberKeypad.numberView = numberView
        numberView.text = ""
        // Not focusable, so tapping the number does not bring up the system keyboard.
        numberView.isFocusable = false
        // Hide on-screen keyboard but leave custom keypad visible
        mNumberKeypad.keyboardView.visibility = View.VISIBLE
        mNumberKeypad.keyboardView.isEnabled = true
        (mNumberKeypad.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(numberView.windowToken, 0)
        // Set onKey handlers for keypad
        mNumberKeypad.keyboardActionListener = kbdActionListener
        // Init number display and its click handler
        mFragRecallView.recall_number_tv.setOnClickListener {
            // Only resets the stored duration; a running timer keeps its original delay.
            viewModel.timerDuration = (AppMajorList.recallSlideShowDelay * 1000).toLong()
        }
        /*
         * Handle seek bar position user events, and here, move to a different card in
         * major list.
         */
        mFragRecallView.recall_position_bar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Runs for programmatic changes too, since fromUser is not checked. The progress set
            // in showCard therefore also rewrites currentIndex from the bar position.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                /*
                 * Calculate absolute position of master list from position of seek bar.
                 */
                val listIndex = (progress.toFloat() / seekBar.max * AppMajorList.listSize).toInt()
                    .coerceAtMost(AppMajorList.listSize - 1)
                AppMajorList.currentIndex = listIndex
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The card changes only when the drag ends, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.timerRunning = false
                showCard(AppMajorList.getItem(AppMajorList.currentIndex))
            }
        })

        mFragRecallView.recall_back_btn.setOnClickListener {
            // Going back stops at the first card.
            if (AppMajorList.currentIndex > 0) {
                viewModel.timerRunning = false
                AppMajorList.currentIndex--
                showCard(AppMajorList.getItem(AppMajorList.currentIndex))
            }
        }

        mFragRecallView.recall_forward_btn.setOnClickListener {
            // In random mode the forward button reshuffles instead of stepping, and shows the
            // card that now stands at the index.
            if (randomOrder) {
                AppMajorList.shuffle(0, AppMajorList.listSize - 1)
                showCard(AppMajorList.getItem(AppMajorList.currentIndex))
            } else {
                // Stepping forward stops at the last card.
                if (AppMajorList.currentIndex < AppMajorList.listSize - 1) {
                    viewModel.timerRunning = false
                    AppMajorList.currentIndex++
                    showCard(AppMajorList.getItem(AppMajorList.currentIndex))
                }
            }
        }

        mFragRecallView.timer_btn.setOnClickListener {
            // Start or stop the answer timer
            if (viewModel.timerRunning)
                cancelTimer()
            else
                startTimer(viewModel.timerDuration)
        }

        // Returning true consumes the long press, so the click handler does not also toggle the
        // timer.
        mFragRecallView.timer_btn.setOnLongClickListener {
            showTimerDialog()
            true
        }

        mFragRecallView.speech_btn.setOnClickListener {
            toggleSpeech()
        }

        // Choose a lighter shade of button active color (when speech is not active)
        if (!speechAvailable) {
            mFragRecallView.speech_btn.apply { alpha = .5f }
        }

        mFragRecallView.stats_btn.setOnClickListener {
            showStatsDialog()
        }

        // Jobs the handlers above lack: the number hint, back and forward that show the
        // reshuffled card in random order, the timer button's on and off look, the settings dialog.
        mFragRecallView.recall_number_tv.setOnClickListener(RecallClickListener(0, this))
        mFragRecallView.recall_back_btn.setOnClickListener(RecallClickListener(1, this))
        mFragRecallView.recall_forward_btn.setOnClickListener(RecallClickListener(2, this))
        mFragRecallView.timer_btn.setOnClickListener(RecallClickListener(3, this))
        mFragRecallView.settings_btn.setOnClickListener { showSettingsDialog() }

        // Init correct/total
        mFragRecallView.correct_tv.text = viewModel.correctCount.toString()
        mFragRecallView.wrong_tv.text = viewModel.wrongCount.toString()
        // Hide initially for animation
        mFragRecallView.correct_tv.visibility = View.INVISIBLE
        mFragRecallView.wrong_tv.visibility = View.INVISIBLE

        // Just exit view layout if recall list is empty
        if (AppMajorList.majorList.isNullOrEmpty()) {
            AppMajorList.showMessage(activity,
                getString(R.string.recall_no_data))
            activity?.onBackPressed()
        } else {
            /*
             * Restore the entered number when the fragment is recreated; otherwise, if random
             * option, shuffle the items
             */
            if (wasRestored) {
                mFragRecallView.recall_number_tv.text = savedNumber
            } else if (randomOrder) {
                AppMajorList.shuffle(0, AppMajorList.listSize - 1)
            }
            // Set first or next card for recall
            if (randomOrder && !wasRestored) {
                AppMajorList.shuffle(0, AppMajorList.listSize - 1)
            }
            // Shows whatever card AppMajorList.currentIndex currently points to.
            showCard(AppMajorList.getItem(AppMajorList.currentIndex))
        }

        return mFragRecallView
    }

    /**
     * @suppress
     */
    private fun showStatsDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val statsMessage = "Total: ${viewModel.totalCount}" +
                "\nNumber correct: ${viewModel.correctCount}" +
                "\nNumber incorrect: ${viewModel.wrongCount}" +
                "\nNumber of timeouts: ${viewModel.timeoutCount}"
        builder.setTitle(R.string.stats_dialog_title)
        builder.setIcon(R.drawable.ic_warning_black_24dp)
        builder.setMessage(statsMessage)
        // The dialog closes only through its buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(
            R.string.ok_option,
            DialogInterface.OnClickListener { _, _ ->
                // Nothing to do here
            }
        )
        // Only correct and wrong counts have on-screen views here, so only those two are
        // refreshed.
        builder.setNeutralButton(
            R.string.stats_dialog_clear_option,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.correctCount = 0
                viewModel.wrongCount = 0
                viewModel.timeoutCount = 0
                viewModel.totalCount = 0
                mFragRecallView.correct_tv.text = viewModel.correctCount.toString()
                mFragRecallView.wrong_tv.text = viewModel.wrongCount.toString()
            }
        )
        val statsDlg = builder.create()
        statsDialog = statsDlg
        statsDlg.show()
    }

    /**
     * Checklist of the recall settings: word, image, number hint and random order. Ticks edit
     * viewModel.checkedItems; OK applies them and the neutral button puts back the ones in use.
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.recall_settings_title)
        builder.setIcon(R.drawable.ic_warning_black_24dp)
        builder.setCancelable(false)
        builder.setMultiChoiceItems(resources.getStringArray(R.array.recall_settings_dialog),
            viewModel.checkedItems, RecallChoiceClickListener(this))
        builder.setPositiveButton(R.string.ok_option, RecallApplyListener(this, randomOrder))
        builder.setNeutralButton(R.string.recall_settings_neutral_option, RecallDialogInitListener(this))
        builder.create().show()
    }

    /**
     * Ask for number of seconds to wait for input before timeout.
     */
    private fun showTimerDialog() {
        val timerInput: EditText
        val builder = AlertDialog.Builder(requireContext())
        val layout = FrameLayout(requireContext())
        // Config dialog
        builder.setTitle(R.string.timer_dialog_title)
        // Set warning icon
        builder.setIcon(R.drawable.ic_warning_black_24dp)
        // Setup input for seconds
        timerInput = EditText(requireContext())
        // Get text description of milliseconds
        val seconds = BigDecimal(
            (viewModel.timerDuration.toDouble() / 1000.0).toString()
        )
        timerInput.hint = seconds.setScale(1, RoundingMode.HALF_UP).toString()
        timerInput.setMaxLines(1)
        // No signed flag, so negative durations cannot be typed.
        timerInput.inputType = (InputType.TYPE_CLASS_NUMBER
                or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        layout.addView(timerInput)
        layout.setPadding(45, 15, 45, 0)
        // Config input OK button
        builder.setPositiveButton(
            R.string.timer_positive_option,
            DialogInterface.OnClickListener { _, _ ->
                val durationFloat = timerInput.text.toString().toFloatOrNull()
                if (durationFloat != null)
                    viewModel.timerDuration = (durationFloat * 1000.0).toLong()
            }
        )
        // Config input cancel button
        builder.setNeutralButton(
            R.string.timer_neutral_option,
            DialogInterface.OnClickListener { _, _ -> }
        )
        builder.setView(layout)
        // Dialog can only be closed by its buttons
        builder.setCancelable(false)
        // Make and show input dialog
        val inputTimerDlg = builder.create()
        timerDialog = inputTimerDlg
        inputTimerDlg.show()
    }

    /**
     * Flash text view, for example, to indicate correct/incorrect answer for recall.
     *
     * @param tv TextView to flash
     */

    fun animateFlash(tv: TextView) {
        // Make number visible
        tv.startAnimation(
            AlphaAnimation(0.0f, 1.0f).apply {
                duration = animationDuration
                // fillAfter keeps the view at the animation's final alpha after it ends.
                fillAfter = true
            }
        )
        // Then, once that has run, make invisible
        tv.postDelayed({
            tv.startAnimation(
                AlphaAnimation(1.0f, 0.0f).apply {
                    duration = animationDuration
                    fillAfter = true
                }
            )
        }, animationDuration)
    }

    /**
     * Keeps the number entered, for the fragment made again after a rotation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mFragRecallView.isInitialized)
            outState.putString(savedNumberKey, mFragRecallView.recall_number_tv.text.toString())
    }

    /**
     * @suppress
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer coroutine so it cannot advance cards after the fragment is gone.
        cancelTimer()
        if (speechAvailable) {
            stopListening()
            mSpeechRecognizer.destroy()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Permissions: check for empty; check for only one
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleSpeech()
            } else {
                Toast.makeText(activity, R.string.permission_mic_not_allowed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Move to either the next card in the list, or choose another random card.
     */
    fun advanceCard() {
        // Random mode picks a new card by shuffling. Otherwise, at the last card the index stays
        // put and the same card is shown again with a message.
        if (randomOrder)
            AppMajorList.shuffle(0, AppMajorList.listSize - 1) else {
            if (AppMajorList.currentIndex < AppMajorList.listSize - 1)
                AppMajorList.currentIndex++
            else {
                AppMajorList.showMessage(context,
                    getString(R.string.memorize_end_of_list))
            }
        }
        // Set next card for recall
        showCard(AppMajorList.getItem(AppMajorList.currentIndex))
    }

    /**
     * Check user input against master value, give appropriate feedback, and on a correct answer
     * move to next card in list.
     */
    private fun checkAnswer() {
        if (mFragRecallView.recall_number_tv.text ==
            AppMajorList.getItem(AppMajorList.currentIndex).mjNumber) {
            // A correct answer counts and moves on; a wrong one counts and keeps the same card for
            // another try.
            viewModel.correctCount++
            viewModel.totalCount++
            mFragRecallView.correct_tv.text = viewModel.correctCount.toString()
            animateFlash(mFragRecallView.correct_tv)
            advanceCard()
        } else {
            viewModel.wrongCount++
            viewModel.totalCount++
            mFragRecallView.wrong_tv.text = viewModel.wrongCount.toString()
            animateFlash(mFragRecallView.wrong_tv)
        }
        // Reset input number
        mFragRecallView.recall_number_tv.text = ""
        if (viewModel.timerRunning) {
            // Reset timer
            val timerDuration = viewModel.timerDuration
            cancelTimer()
            CoroutineScope(Dispatchers.Main)
                .launch { startTimer(timerDuration) }
        }
        // Listening is restarted after each answer so the next spoken number is a fresh request.
        if (viewModel.listening) {
            stopListening()
            startListening()
        }
    }

    private fun startListening() {
        if (speechAvailable) {
            mSpeechRecognizer.startListening(recognizerIntent)
            viewModel.listening = true
        }
    }

    private fun restartListening() {
        stopListening()
        startListening()
    }

    /**
     * Start or stop speech recognition. It also checks for permission for microphone.
     */
    private fun toggleSpeech() {
        if (speechAvailable) {
            if (viewModel.listening) {
                if (speechAvailable) {
                    stopListening()
                    mSpeechRecognizer.destroy()
                    // A destroyed recognizer can't listen again: the next start uses a new one
                    mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
                }
                mFragRecallView.speech_btn
                    .setBackgroundResource(R.drawable.roundedcorner_recall_lite)
                mFragRecallView.speech_btn
                    .setImageResource(R.drawable.ic_mic_black_24dp)
            } else {
                // Check for permission
                var permissionAllowed = false
                // The permission is checked against the application context rather than the
                // fragment's.
                if (ContextCompat.checkSelfPermission(
                        MjsMasterApplication.getInstance(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        // Display a prompt dialog to user here
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(R.string.permission_mic_title)
                        builder.setMessage(R.string.permission_mic_message)
                        builder.setIcon(R.drawable.ic_warning_black_24dp)
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            R.string.ok_option,
                            DialogInterface.OnClickListener { _, _ ->
                                // Request for permission
                                requestPermissions(
                                    arrayOf(Manifest.permission.RECORD_AUDIO),
                                    permissionRequestCode)
                            }
                        )
                        builder.setNeutralButton(
                            R.string.permission_neutral_option,
                            DialogInterface.OnClickListener { _, _ -> }
                        )
                        val permissionDlg = builder.create()
                        permissionDialog = permissionDlg
                        permissionDlg.show()
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            permissionRequestCode
                        )
                    }
                } else {
                    permissionAllowed = true
                }
                // Without the permission, nothing starts now; onRequestPermissionsResult calls
                // toggleSpeech again after a grant.
                if (!permissionAllowed) return
                // Start the recognition
                if (speechAvailable) {
                    // A new listener per start, so its remembered last result starts over from
                    // lastResult.
                    mSpeechRecognizer.setRecognitionListener(SpeechResultsListener())
                    startListening()
                }
                mFragRecallView.speech_btn
                    .setBackgroundResource(R.drawable.roundedcorner_accent_lite)
                mFragRecallView.speech_btn.setImageResource(R.drawable.ic_mic_off_black_24dp)
            }
        } else
            Toast.makeText(activity, R.string.speech_recognizer_not_available,
                Toast.LENGTH_SHORT).show()
    }

    /**
     * Start timer. A coroutine is launched on a Dispatchers.Main thread.
     *
     * @param timerDuration Duration of timer in milliseconds.
     */
    fun startTimer(timerDuration: Long) {
        viewModel.timerRunning = true
        // This replaces jobTimer without cancelling the previous job; callers cancel first, as
        // checkAnswer does.
        jobTimer = CoroutineScope(Dispatchers.Main).launch {
            // Count a timeout and move on when no answer came in time
            delay(timerDuration)
            viewModel.timeoutCount++
            viewModel.totalCount++
            advanceCard()
            // Then the same every interval, until the timer is cancelled
            recallTimerJob(timerDuration)
        }
    }

    private fun stopListening() {
        if (speechAvailable) {
            mSpeechRecognizer.stopListening()
            // Also cancel the pending request
            mSpeechRecognizer.cancel()
            viewModel.listening = false
        }
    }

    /**
     * Cancel open timer, if any.
     */
    fun cancelTimer() {
        viewModel.timerRunning = false
        if (::jobTimer.isInitialized) {
            if (jobTimer.isActive) jobTimer.cancel()
        }
    }

    inner class SpeechResultsListener : RecognitionListener {
        private var result = lastResult
        override fun onResults(bundle: Bundle) {
            val resultList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            // The first entry is taken as the recognized number. A missing list becomes the text
            // "null" through toString on a nullable value.
            val newResult = resultList?.get(0).toString()
            // The same result twice in a row is ignored, so a repeated delivery is not checked
            // twice.
            if (newResult != result) {
                result = newResult
                mFragRecallView.recall_number_tv.text = newResult
                // Check the answer once the animation delay has passed
                Handler().postDelayed(
                    {
                        checkAnswer()
                    },
                    animationDuration
                )
            }
        }

        override fun onReadyForSpeech(bundle: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onEndOfSpeech() {}
        override fun onError(error: Int) {
            // Any recognition error restarts listening; exceptions from the restart are ignored so
            // the callback never throws.
            try {
                // Restart speech listener after an error
                restartListening()
            } catch (ex: Exception) {
                // Do nothing here
            }
        }

        override fun onEvent(eventType: Int, params: Bundle) {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onPartialResults(bundle: Bundle) {}
        override fun onBufferReceived(bytes: ByteArray) {}
    }

    companion object {
        @JvmStatic
        fun advanceCard(fragment: RecallFragment) = fragment.advanceCard()
        @JvmStatic
        fun toggleSpeech(fragment: RecallFragment) = fragment.toggleSpeech()
        @JvmStatic
        fun showStatsDialog(fragment: RecallFragment) = fragment.showStatsDialog()
    }
}
