/*
 * Shows one memorization list entry at a time. It reads the position and the entry data from the
 * shared AppMajorList object, and reads the timer and display toggles from a MainViewModel that is
 * scoped to the activity. The navigation buttons and an auto-advance timer change
 * AppMajorList.currentIndex and then call updateView, which redraws the number, the word, the
 * image and the seek bar. The timer is a coroutine job that calls showNextItem on the main thread
 * after each delay, until the ViewModel's running flag is cleared. Image actions go through
 * dialogs to a gallery pick, a camera capture or a deletion, and their results come back through
 * onActivityResult and onRequestPermissionsResult.
 */
package com.dorvebex.mjsystem

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.glide.AppMajorList
import app.glide.AppMajorList.canRequestStoragePermission
import app.glide.AppMajorList.clearMnemonic
import app.glide.AppMajorList.getImageFile
import app.glide.AppMajorList.getRealPath
import app.glide.AppMajorList.hasReadStoragePermission
import app.glide.AppMajorList.loadImage
import app.glide.AppMajorList.prepareStorage
import app.glide.AppMajorList.processBitmap
import app.glide.AppMajorList.refreshMnemonic
import app.glide.AppMajorList.saveImage
import app.glide.AppMajorList.setDefaultWord
import app.glide.CancelClickListener
import app.glide.CloseClickListener
import app.glide.DialogConfirmListener
import app.glide.DismissClickListener
import app.glide.MemorizeChoiceListener
import app.glide.MemorizeSeekBarListener
import app.glide.MemorizeValueDialogListener
import app.glide.SettingsDialogClickListener
import app.glide.StoragePermissionClickListener
import e.a.a.dbedit.MainViewModel
import app.glide.majorlist.MajorListItem
import unnamed.MemorizeInputDialogListener
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemorizeFragment : Fragment() {
    /** CONSTS **/
    @JvmField
    val nextCommand = "NEXT"
    /**
     * handleNavigation compares commands against these two strings. NEXT advances and PREVIOUS
     * steps back. Any other string moves nothing, but it still restarts a running timer.
     */
    @JvmField
    val previousCommand = "PREVIOUS"
    /**
     * Root view set in onCreateView. Every view lookup goes through it, so a method that touches
     * views must not run before onCreateView has assigned it.
     */
    private lateinit var mFragMemView: View
    /**
     * Holds the timer dialog built by showTimerDialog; no other dialog is stored here.
     */
    private var dialog: AlertDialog? = null
    /**
     * The current auto-advance job. onCreate sets a bare Job here, startTimer replaces it with the
     * launched loop, and stopTimer cancels it while it is active.
     */
    private var jobTimer: Job? = null
    /**
     * True when onCreate got saved state; onCreate then skips seeding the delay.
     */
    private var wasRestored: Boolean = false
    /**
     * Display toggles that updateView reads. onCreateView fills them from the ViewModel, so a
     * change to them shows only after the next updateView call.
     */
    var showDefaultWord = true
    var showMnemonic = true
    var showNumber = true
    /**
     * onActivityResult uses these codes to tell a gallery pick (1) from a camera capture (2).
     */
    private val galleryRequestCode: Int = 1
    private val cameraRequestCode: Int = 2
    /**
     * Request code for the storage permission, matched in onRequestPermissionsResult. It has the
     * same value, 1, as galleryRequestCode, but it arrives through a different callback, so the
     * two do not collide.
     */
    val permissionRequestCode: Int = 1

    /** ViewModels **/
    val viewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this))

    /**
     * Handles gallery and camera results only; any other request code falls through the when and
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            galleryRequestCode -> {
                // The gallery branch runs only when an intent comes back; a null intent ends it
                // with no message, and resultCode is not checked.
                if (data != null) {
                    try {
                        // Decodes the picked content URI into a bitmap. An IOException raised here
                        // or in the later steps lands in the catch below, which shows the same
                        // toast as a null bitmap does.
                        val bitmap =
                                MediaStore.Images.Media.getBitmap(this@MemorizeFragment.requireContext().contentResolver,
                                data.data)
                        if (bitmap == null) {
                            Toast.makeText(this.activity,
                                    getString(R.string.gallery_image_issue),
                                    Toast.LENGTH_SHORT).show()
                            return
                        }
                        // Resolves the content URI to a file system path, which processBitmap
                        // receives as a File together with the decoded bitmap.
                        val resImagePath = data.data?.let {
                            getRealPath(requireContext(), it)
                        }
                        val processedBitmap = processBitmap(File(resImagePath), bitmap)
                        // Saves the processed bitmap under the current item and then refreshes the
                        // mnemonic image, so the new picture shows at once without a full
                        // updateView.
                        saveImage(processedBitmap,
                                requireContext(),
                                AppMajorList.getItem(AppMajorList.currentIndex))
                        Toast.makeText(this.activity,
                                "Image Saved!",
                                Toast.LENGTH_SHORT).show()
                        val mnemonicView = mFragMemView.findViewById<ImageView>(R.id.mnemonic_iv)
                        mnemonicView.refreshMnemonic(requireContext())
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this.activity,
                                getString(R.string.gallery_image_issue),
                                Toast.LENGTH_SHORT).show()
                    }
                }
            }
            cameraRequestCode -> {
                // The camera writes to the EXTRA_OUTPUT file and returns no bitmap, so a taken
                // picture is judged by the result code and by whether that file exists.
                prepareStorage(requireContext())
                if (resultCode == Activity.RESULT_OK &&
                        getImageFile(requireContext(), AppMajorList.getItem(AppMajorList.currentIndex)).exists()) {
                    Toast.makeText(this.activity,
                            "Image Saved!",
                            Toast.LENGTH_SHORT).show()
                }
                // The image is refreshed even when the capture was cancelled, so the view matches
                // whatever file now exists.
                val mnemonicView = mFragMemView.findViewById<ImageView>(R.id.mnemonic_iv)
                mnemonicView.refreshMnemonic(requireContext())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wasRestored = savedInstanceState != null

        // The delay is seeded from AppMajorList.memorizeSlideShowDelay only on first creation. The ViewModel
        // is activity-scoped, so on recreation it keeps whatever value the user set. For example,
        // a memorizeSlideShowDelay of 2.5 becomes 2500 ms.
        if (!wasRestored) {
            viewModel.setDelayMillis((AppMajorList.memorizeSlideShowDelay * 1000).toLong())
        }
        // Placeholder so jobTimer is non-null before startTimer assigns the running loop;
        // stopTimer may cancel it, which affects nothing else.
        jobTimer = Job()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mFragMemView = inflater.inflate(R.layout.fragment_memorize, container, false)

        // The toggles are reset to AppMajorList.memorizeOptionFlags each time the view is built, then
        // read back into the fields that updateView uses.
        viewModel.setToggle(0, AppMajorList.memorizeOptionFlags[0])
        // Index 0 drives the default word, index 1 the mnemonic image and memorizeNumberIndex the
        // number, matching the three fields read back below.
        viewModel.setToggle(1, AppMajorList.memorizeOptionFlags[1])
        viewModel.setToggle(AppMajorList.memorizeNumberIndex,
                AppMajorList.memorizeOptionFlags[AppMajorList.memorizeNumberIndex])

        showDefaultWord = viewModel.getToggle(0)
        showMnemonic = viewModel.getToggle(1)
        showNumber = viewModel.getToggle(AppMajorList.memorizeNumberIndex)


        //LOAD BUTTONS LISTENERS & CLICK EVENTS
        mFragMemView.findViewById<ImageView>(R.id.mnemonic_iv)
                .setOnClickListener { showImageSourceDialog() }
        mFragMemView.findViewById<TextView>(R.id.default_word_tv)
                .setOnClickListener { showNoteEditDialog() }
        // Advances one entry. If the timer was running, it is stopped and started again after one
        // full delay, so the automatic stepping resumes from the manual move and does not fire
        // straight after it.
        mFragMemView.findViewById<ImageButton>(R.id.forward_btn).setOnClickListener {
            showNextItem()
            if (viewModel.isTimerRunning()) {
                val delayMillis = viewModel.getDelayMillis()
                stopTimer()
                // Waits on a background dispatcher, then switches to Main, because startStopTimer
                // restyles the timer button.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(delayMillis)
                    CoroutineScope(Dispatchers.Main).launch { this@MemorizeFragment.startStopTimer(false) }
                }
            }
        }
        // Steps back unless the index is already 0; at index 0 only a start-of-list message is
        // shown. A running timer is restarted the same way as for the forward button.
        mFragMemView.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            if (AppMajorList.currentIndex > 0) {
                AppMajorList.currentIndex--
                updateView(AppMajorList.getItem(AppMajorList.currentIndex))
            } else {
                AppMajorList.showMessage(this.context,
                        getString(R.string.memorize_start_of_list))
            }
            if (viewModel.isTimerRunning()) {
                val delayMillis = viewModel.getDelayMillis()
                stopTimer()
                CoroutineScope(Dispatchers.Default).launch {
                    delay(delayMillis)
                    CoroutineScope(Dispatchers.Main).launch { this@MemorizeFragment.startStopTimer(false) }
                }
            }
        }
        mFragMemView.findViewById<ImageButton>(R.id.settings_btn)
                .setOnClickListener(SettingsDialogClickListener(this))
        // The ViewModel's running flag, not the button's look, decides whether this press stops or
        // starts the timer.
        mFragMemView.findViewById<ImageButton>(R.id.timer_btn).setOnClickListener {
            if (viewModel.isTimerRunning()) {
                // Turn Off Timer
                startStopTimer(true)
            } else {
                // Turn On Timer
                startStopTimer(false)
            }
        }
        // A long press opens the delay dialog. Returning true consumes the event, so no normal
        // click is delivered as well.
        mFragMemView.findViewById<ImageButton>(R.id.timer_btn).setOnLongClickListener {
            showTimerDialog()
            return@setOnLongClickListener true
        }

        //POSITION SEEK BAR
        mFragMemView.findViewById<SeekBar>(R.id.position_sb)
                ?.setOnSeekBarChangeListener(MemorizeSeekBarListener(this))

        // With no data, a message is shown and the activity is asked to go back. updateView is
        // skipped, so getItem is never called on an empty list, and the inflated view is still
        // returned.
        if (AppMajorList.majorList.isNullOrEmpty()) {
            AppMajorList.showMessage(activity, getString(R.string.memorize_no_data))
            activity?.onBackPressed()
        } else {
            updateView(AppMajorList.getItem(AppMajorList.currentIndex))
        }
        return mFragMemView
    }

    /**
     * Clears the running flag and cancels the current timer job whenever the fragment pauses. The
     * timer button keeps its current icon and background.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Update View according current item passed.
     */
    fun updateView(item: MajorListItem?) {

        //update number
        if (showNumber) {
            // When numbers are on, a null item shows "No Number". Each of the three parts is
            // blanked or cleared when its toggle is off.
            mFragMemView.findViewById<TextView>(R.id.number_tv)?.text =
                    item?.mjNumber ?: "No Number"
        } else mFragMemView.findViewById<TextView>(R.id.number_tv)?.text = ""

        //update default word
        if (showDefaultWord) {
            mFragMemView.findViewById<TextView>(R.id.default_word_tv).setDefaultWord(item)
        } else {
            mFragMemView.findViewById<TextView>(R.id.default_word_tv)?.text = ""
        }

        //update image
        if (showMnemonic) {
            // The image is loaded by AppMajorList.currentIndex rather than from the item passed
            // in, so it always follows the shared position.
            mFragMemView.findViewById<ImageView>(R.id.mnemonic_iv)
                    .loadImage(AppMajorList.currentIndex, context)
        } else {
            mFragMemView.findViewById<ImageView>(R.id.mnemonic_iv).clearMnemonic(context)
        }

        //update seek bar progress value
        mFragMemView.findViewById<SeekBar>(R.id.position_sb).apply {
            // Maps the index linearly onto 0..max, with the first and last items pinned to the
            // ends. The else branch runs only when listSize is above 2 (for an index in range),
            // so listSize - 1 is never zero. Example: max 100, listSize 5, index 2 gives 100 *
            // (2 / 4) = 50.
            when {
                AppMajorList.currentIndex == 0 -> this?.progress = 0
                AppMajorList.currentIndex == AppMajorList.listSize - 1 -> this?.progress =
                        this?.max ?: 0
                else -> {
                    this?.progress =
                            (this?.max!!.toDouble() * (AppMajorList.currentIndex.toDouble() / (AppMajorList.listSize.toDouble()
                                    - 1))).toInt()
                }
            }
        }


    }

    /**
     * Load next item when timer is up or when forward button is pressed.
     */
    fun showNextItem() {
        // At the last index it stops the timer and shows an end-of-list message instead of
        // wrapping. For example, with listSize 5 it can step up to index 4 and no further.
        if (AppMajorList.currentIndex < AppMajorList.listSize - 1) {
            AppMajorList.currentIndex++
            updateView(AppMajorList.getItem(AppMajorList.currentIndex))
        } else {
            startStopTimer(true)
            AppMajorList.showMessage(context, getString(R.string.memorize_end_of_list))
        }
    }

    /**
     * Update the timer button; stop the timer when true, otherwise start it.
     */
    fun startStopTimer(timerRunning: Boolean) {
        // true means the timer is running now and must stop. The button gets the idle background
        // and icon, and then stopTimer clears the flag and cancels the job.
        if (timerRunning) {
            mFragMemView.findViewById<ImageButton>(R.id.timer_btn)
                    .setBackgroundResource(R.drawable.roundedcorner_training_light)
            mFragMemView.findViewById<ImageButton>(R.id.timer_btn)
                    .setImageResource(R.drawable.ic_timer_black_24dp)
            stopTimer()
        } else {
            // Gives the button the running look, then launches startTimer on a background
            // coroutine because startTimer is a suspend function. The running flag itself is set
            // inside startTimer.
            mFragMemView.findViewById<ImageButton>(R.id.timer_btn)
                    .setBackgroundResource(R.drawable.roundedcorner_accent_lite)
            mFragMemView.findViewById<ImageButton>(R.id.timer_btn)
                    .setImageResource(R.drawable.ic_timer_off_black_24dp)
            CoroutineScope(Dispatchers.Default).launch {
                startTimer(viewModel.getDelayMillis())
            }
        }
    }

    /**
     * Start coRoutine & Job for timer.
     */
    suspend fun startTimer(delay: Long) {
        // The flag is set before the loop so that the while condition holds. stopTimer clears the
        // flag and cancels the job, and either one ends the loop.
        viewModel.setTimerRunning(true)
        jobTimer = CoroutineScope(Dispatchers.Default).launch {
            // The first advance comes after two delays, one before the loop and one inside it. For
            // example, 2000 ms gives the first step at about 4000 ms and then one every 2000 ms.
            delay(delay)
            while (viewModel.isTimerRunning()) {
                delay(delay)
                // showNextItem changes views, so each tick posts it to the main thread instead of
                // calling it from the background dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    showNextItem()
                }
            }
        }
    }

    /**
     * Stop coRoutine & Job for timer.
     */
    private fun stopTimer() {
        // Clearing the flag ends any loop at its next check and tells the navigation handlers not
        // to schedule a restart. Cancelling interrupts a pending delay in the held job.
        viewModel.setTimerRunning(false)
        if (jobTimer?.isActive == true) {
            jobTimer?.cancel()
        }
    }

    /**
     * Show Dialog for timer Input
     */
    private fun showTimerDialog() {
        // Builds a dialog that shows the current delay in seconds as a hint.
        // MemorizeValueDialogListener reads the EditText when the positive button is pressed.
        val builder = AlertDialog.Builder(requireContext())
        // Set up the input
        val input = EditText(requireContext())
        // The dialog is not cancelable, so only its positive or neutral button closes it. The
        // dialog is kept in the dialog field.
        dialog = builder.setTitle(R.string.timer_dialog_title)
                .setIcon(R.drawable.ic_warning_black_24dp)

                .setView(FrameLayout(requireContext()).apply {
                    // Example: 2500 ms gives 2.5 and 2000 ms gives 2.0. BigDecimal is built from
                    // the double's string and rounded half up to one decimal place, so 1250 ms
                    // shows 1.3.
                    var seconds = (viewModel.getDelayMillis().toDouble())
                    seconds /= 1000
                    input.hint = BigDecimal(seconds.toString()).setScale(1, RoundingMode.HALF_UP).toString()
                    input.maxLines = 1
                    // Accepts digits with a decimal point but no sign, so a negative value cannot
                    // be typed.
                    input.inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                            android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // setPadding takes raw pixels, so the inset around the input is not scaled for
                    // screen density.
                    setPadding(45, 15, 45, 0)
                    addView(input)

                })
                .setCancelable(false)

                // Add action buttons
                .setPositiveButton(R.string.timer_positive_option,
                        MemorizeValueDialogListener(this,
                                input))
                .setNeutralButton(R.string.timer_neutral_option, DismissClickListener())
                .create()
        dialog?.show()


    }

    /**
     * Show image source dialog.
     */
    fun showImageSourceDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setIcon(R.drawable.ic_warning_black_24dp)
        builder.setTitle(getString(R.string.dialog_title))
        // The choices are in the order gallery, camera, delete. MemorizeChoiceListener receives
        // the position that was tapped, so this order must match the order it expects.
        val choices = arrayOf(getString(R.string.image_source_gallery),
                getString(R.string.image_source_camera),
                getString(R.string.image_delete_dialog))
        builder.setNeutralButton(R.string.alert_netural_btn, CancelClickListener())
        builder.setItems(choices, MemorizeChoiceListener(this)).show()
    }

    /**
     * Show input dialog for note on click from default word TextView.
     */
    private fun showNoteEditDialog() {
        val builder = AlertDialog.Builder(requireContext())
        // Set up the input
        val input = EditText(context)
        builder.apply {
            setMessage(R.string.alert_message)
            setTitle(R.string.alert_title)
            setIcon(R.drawable.ic_warning_black_24dp)
            setView(input)
            // NODATA marks an entry that has no override word; only a real override is put into
            // the field for editing.
            if (AppMajorList.majorList!![AppMajorList.currentIndex].overrideWord != "NODATA") {
                input.setText(AppMajorList.majorList!![AppMajorList.currentIndex].overrideWord)
            }
            // Both buttons use the same listener class. Its first argument, 0 for the positive
            // button and 1 for the negative one, tells it which action was chosen.
            setPositiveButton(R.string.alert_positive_btn,
                    MemorizeInputDialogListener(0, this@MemorizeFragment, input))
            setNeutralButton(R.string.alert_netural_btn, CloseClickListener())
            setNegativeButton(R.string.alert_negative_btn,
                    MemorizeInputDialogListener(1, this@MemorizeFragment, input))
            show()
        }
    }

    /**
     * Start activity for get image from camera.
     */
    private fun launchCamera() {
        val packageManager = requireContext().packageManager
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Goes on only if some app can handle the capture intent; otherwise a toast reports that
        // there is no camera.
        if (intent.resolveActivity(packageManager) != null) {

            var photoFile: File? = null

            try {
                // The target file is named from the current item. It is the same file that
                // onActivityResult checks for and that deleteImage removes.
                photoFile = getImageFile(requireContext(), AppMajorList.getItem(AppMajorList.currentIndex))
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            if (photoFile != null) {
                // The camera app gets a content URI from FileProvider instead of a raw file path.
                // FileProvider requires the authority given here to match a provider declared for
                // the app.
                val photoUri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.example.mjsystem.fileprovider",
                        photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

                // The camera writes straight into the file; the result comes back under
                // cameraRequestCode.
                startActivityForResult(intent, cameraRequestCode)
            }
        } else {
            Toast.makeText(activity, getString(R.string.no_camera), Toast.LENGTH_SHORT)
                    .show()
        }
    }

    /**
     * Pick an image from the gallery, requesting read storage permission if needed.
     */
    private fun pickImageFromGallery() {
        // With permission, it opens the gallery picker at once. Without it, one of three things
        // happens: a rationale is shown if the system asks for one; the permission is requested if
        // canRequestStoragePermission allows it; otherwise a redirect dialog is confirmed through
        // DialogConfirmListener.
        if (hasReadStoragePermission(this.requireContext())) {
            startActivityForResult(Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode)

        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val alertBuilder = AlertDialog.Builder(requireContext()).apply {
                    setCancelable(true)
                    setTitle(getString(R.string.read_perm_rationale_title))
                    setMessage(getString(R.string.read_perm_rationale_text))
                    setPositiveButton(android.R.string.yes, StoragePermissionClickListener(this@MemorizeFragment))
                }
                alertBuilder?.show()
            } else if (canRequestStoragePermission(this.requireContext())) {
                // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        permissionRequestCode)
            } else {
                AlertDialog.Builder(requireContext()).apply {
                    setCancelable(true)
                    setTitle(getString(R.string.mem_gallery_redirect_title))
                    setMessage(getString(R.string.mem_gallery_redirect_text))
                    setPositiveButton(android.R.string.yes, DialogConfirmListener())
                }.show()
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            permissionRequestCode -> {
                // Permission is re-checked through hasReadStoragePermission rather than read from
                // grantResults.
                if (hasReadStoragePermission(requireContext())) {
                    // When access is granted, it opens the same picker as the path that already
                    // had permission, so the user does not have to tap again.
                    startActivityForResult(Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            galleryRequestCode)
                } else {
                    Toast.makeText(this.activity,
                            getString(R.string.gallery_no_permission),
                            Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Static entry points that let other code reach this fragment's private methods and its root
     * view. Most of them only forward to the fragment they are given.
     */
    companion object {
        @JvmStatic
        fun updateViewFromEntry(fragment: MemorizeFragment, item: MajorListItem?) =
                fragment.updateView(item)

        fun showNextItemOf(fragment: MemorizeFragment) = fragment.showNextItem()

        @JvmStatic
        fun launchCameraOf(fragment: MemorizeFragment) = fragment.launchCamera()

        @JvmStatic
        fun showTimerDialog(fragment: MemorizeFragment) = fragment.showTimerDialog()

        @JvmStatic
        fun showImageSourceDialog(fragment: MemorizeFragment) = fragment.showImageSourceDialog()

        @JvmStatic
        fun showNoteEditDialog(fragment: MemorizeFragment) = fragment.showNoteEditDialog()

        @JvmStatic
        fun pickImageFromGallery(fragment: MemorizeFragment) = fragment.pickImageFromGallery()

        @JvmStatic
        fun deleteImage(fragment: MemorizeFragment) {
            // Deletes the current item's image file without checking the result, then reloads the
            // image view at currentIndex so it shows whatever loadImage now finds.
            getImageFile(fragment.requireContext(), AppMajorList.getItem(AppMajorList.currentIndex)).delete()
            fragment.mFragMemView.findViewById<ImageView>(R.id.mnemonic_iv).loadImage(
                    AppMajorList.currentIndex,
                    fragment.context
            )
        }


        @JvmStatic
        fun handleNavigation(fragment: MemorizeFragment, command: String) {
            // Handles NEXT and PREVIOUS the same way as the forward and back buttons: the same
            // moves and the same messages at either end of the list.
            if (command == fragment.nextCommand) {
                fragment.showNextItem()
            } else if (command == fragment.previousCommand) {
                if (AppMajorList.currentIndex > 0) {
                    AppMajorList.currentIndex--
                    fragment.updateView(AppMajorList.getItem(AppMajorList.currentIndex))
                } else {
                    AppMajorList.showMessage(fragment.context,
                            fragment.getString(R.string.memorize_start_of_list))
                }
            }
            // At the end of the list, showNextItem has already stopped the timer, so the flag is
            // false and no restart is scheduled. Otherwise the timer is stopped and started again
            // after one delay.
            if (fragment.viewModel.isTimerRunning()) {
                val delayMillis = fragment.viewModel.getDelayMillis()
                fragment.stopTimer()
                CoroutineScope(Dispatchers.Default).launch {
                    delay(delayMillis)
                    CoroutineScope(Dispatchers.Main).launch { fragment.startStopTimer(false) }
                }
            }
        }

    }
}
