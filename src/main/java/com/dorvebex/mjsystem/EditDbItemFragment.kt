package com.dorvebex.mjsystem

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import app.glide.AppMajorList
import e.a.a.dbedit.DbEditViewModel
import e.a.a.dbedit.getItemFromDbById
import e.a.a.dbedit.getNextItemFromDbById
import e.a.a.dbedit.getPreviousItemFromDbById
import e.a.a.dbedit.updateItem
import app.glide.majorlist.MajorListItem
import app.glide.majorlist.copy
import unnamed.EditDbItemClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException

/**
 * Minimum horizontal travel, in pixels, for a fling to change the item. A distance of exactly 100
 * does not count.
 */
private const val MIN_FLING_DISTANCE = 100

/**
 * Shows the current db item and lets the user edit its override word and image.
 * Swiping moves between the items.
 */
class EditDbItemFragment : Fragment() {

    // The view model holding the current item is shared with the parent activity and is
    // created lazily.
    val viewModel: DbEditViewModel by activityViewModels()

    /**
     * This field is kept so that result and fling callbacks can refresh the views after
     * onCreateView. It must not be read before onCreateView runs.
     */
    private lateinit var mFragmentView: View

    /**
     * galleryRequestCode and permissionRequestCode share the value 1, but one is matched in
     * onActivityResult and the other is passed to requestPermissions, so they arrive through
     * different callbacks.
     */
    private val galleryRequestCode = 1
    private val cameraRequestCode = 2
    private val overrideImageRequestCode = 3
    val permissionRequestCode = 1

    // Needed for swipe listener
    lateinit var gestureDetector: GestureDetectorCompat

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        mFragmentView = inflater.inflate(R.layout.fragment_edit_db_item, container, false)

        // Instantiate the gesture detector so that swipe functionality is available fragment wide
        gestureDetector = GestureDetectorCompat(context, MyGestureListener())

        // Fills the views from the shared item before any listener can fire.
        updateViews(mFragmentView)

        // Add each necessary click listener to the view
        mFragmentView.findViewById<TextView>(R.id.edit_override_word_tv).setOnClickListener {
            // Create an AlertDialog builder object for making the entry of the
            // new image override word.
            val builder = AlertDialog.Builder(requireContext())

            // Create the EditText that will house the word override and add it
            // to the alertdialog object.
            val input = EditText(requireContext())
            input.inputType = InputType.TYPE_CLASS_TEXT
            builder.setView(input)
            builder.setTitle(AppMajorList.WORD_OVERRIDE_ENTRY)

            // Create the button that confirms the replacement override word.
            val positiveButton =
                DialogInterface.OnClickListener { _, _ ->
                    updateItem(viewModel.currentItem.copy(overrideWord = input.text.toString()))
                }

            // The input is read only when OK is tapped, so dismissing the dialog leaves the item
            // unchanged.
            builder.setPositiveButton(android.R.string.ok, positiveButton)

            // alertdialog object creation and show
            val dialog = builder.create()
            dialog.show()
        }
        // Tapping the alt image goes through the permission check before any gallery is opened.
        mFragmentView.findViewById<ImageView>(R.id.edit_alt_image_iv).setOnClickListener {
            checkStoragePermission()
        }
        mFragmentView.findViewById<ImageView>(R.id.edit_override_image_iv).setOnClickListener {
            // Let the user choose where the override image comes from.
            showImageSourceDialog()
        }

        // Assign the on touch listener to the constraint layout so that swiping anywhere will
        // be interpreted as a touch event
        mFragmentView.findViewById<ConstraintLayout>(R.id.edit_layout)
            .setOnTouchListener { _, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }

        // The shared listener's word dialog also has a clear button, and its image dialog a camera
        // row: they replace the two handlers above.
        mFragmentView.findViewById<TextView>(R.id.edit_override_word_tv)
            .setOnClickListener(EditDbItemClickListener(0, this))
        mFragmentView.findViewById<ImageView>(R.id.edit_override_image_iv)
            .setOnClickListener(EditDbItemClickListener(1, this))

        return mFragmentView
    }

    /** Redraws the views from the view model's current item. */
    fun updateView(viewModel: DbEditViewModel) = updateViews(mFragmentView)

    override fun onResume() {
        super.onResume()
    }

    /**
     * Updates the views in the given root view with the current item held by the view model.
     */
    private fun updateViews(view: View) {
        view.findViewById<TextView>(R.id.edit_number_tv).text = viewModel.currentItem.mjNumber
        view.findViewById<TextView>(R.id.edit_default_word_tv).text = viewModel.currentItem.defaultWord
        // "NODATA" marks an empty override, so it is shown as blank text.
        view.findViewById<TextView>(R.id.edit_override_word_tv).text =
            if (viewModel.currentItem.overrideWord == "NODATA") {
                ""
            } else {
                viewModel.currentItem.overrideWord
            }
        AppMajorList.loadImage(
            view.findViewById(R.id.edit_default_image_iv),
            viewModel.currentItem.defaultImage,
            requireContext()
        )
        AppMajorList.loadAltImage(
            view.findViewById(R.id.edit_alt_image_iv),
            viewModel.currentItem.defaultImage,
            requireContext()
        )
        // Will only invoke the showing of the override image if there is  an
        // override image to be shown.
        if (viewModel.currentItem.overrideImage == "NODATA") {
            // The "NODATA" image override gets a placeholder instead of a load attempt.
            AppMajorList.loadEmptyImage(view.findViewById(R.id.edit_override_image_iv), requireContext())
        } else {
            AppMajorList.loadOverrideImage(
                view.findViewById(R.id.edit_override_image_iv),
                viewModel.currentItem.overrideImage,
                requireContext()
            )
        }
    }

    /**
     * resultCode is not checked. A cancelled pick arrives with null data, so the gallery and
     * override branches do nothing, while the camera branch always runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code that handles getting the picture taken or photo picked.
        if (requestCode == galleryRequestCode) {
            val uri: Uri?
            if (data != null) {
                // data.data may be null, and in that case no path can be resolved from it.
                uri = data.data

                try {
                    // Retrieve the bitmap of the selected image
                    val bitmap =
                        MediaStore.Images.Media.getBitmap(requireContext().contentResolver, uri)
                    // handle case of bitmap being null.
                    if (bitmap == null) {
                        Toast.makeText(
                            context,
                            getText(R.string.gallery_image_issue),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val pathFromUri = uri?.let { AppMajorList.getRealPath(requireContext(), it) }
                    val file = File(pathFromUri)
                    // The file at the resolved path is passed along with the bitmap so its
                    // orientation can be corrected before saving.
                    val correctedBitmap = AppMajorList.processBitmap(file, bitmap)

                    // Save the corrected bitmap for the current item
                    AppMajorList.saveImage(correctedBitmap, requireContext(), viewModel.currentItem)
                    Toast.makeText(context, "Image Saved!", Toast.LENGTH_SHORT).show()
                    // The views are refreshed so the newly saved image is shown.
                    updateViews(mFragmentView)
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    Toast.makeText(
                        context,
                        getText(R.string.gallery_image_issue),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else if (requestCode == cameraRequestCode) {
            // prepareStorage only makes sure the pictures folder exists.
            AppMajorList.prepareStorage(requireContext())
            // The camera writes to this file through EXTRA_OUTPUT. The toast is shown only if the
            // file exists, but the views are refreshed either way.
            val cameraFile =
                AppMajorList.getImageFile(
                    requireContext(),
                    AppMajorList.toFileName(AppMajorList.CAMERA_IMAGE_NAME)
                )
            if (cameraFile.exists()) {
                Toast.makeText(
                    context,
                    getText(R.string.camera_image_saved), Toast.LENGTH_SHORT
                ).show()
            }
            updateViews(mFragmentView)
        } else if (requestCode == overrideImageRequestCode) {
            if (data != null) {
                val uri = data.data

                // Glide loads asynchronously and reports load failures through the error drawable,
                // not as an IOException.
                try {
                    // Load the picked image into the override image view with Glide.
                    Glide.with(requireContext())
                        .load(uri)
                        .placeholder(R.mipmap.ic_no_image)
                        .error(R.mipmap.ic_no_image)
                        .into(mFragmentView.findViewById<ImageView>(R.id.edit_override_image_iv))
                    updateViews(mFragmentView)
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    Toast.makeText(
                        context,
                        getText(R.string.gallery_image_issue),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The gallery opens only when permission is already held. The other paths either request the
     * permission or show a dialog.
     */
    private fun checkStoragePermission() {
        // If the app does not have storage reading permission, ask if the app should ask for it.
        if (!AppMajorList.hasReadStoragePermission(requireContext())) {
            // Build the alertdialog builder
            val builder: AlertDialog.Builder
            // Both dialog branches assign builder and listener, and the denied branch returns early, so
            // both are definitely set when the positive button is added below.
            val listener: DialogInterface.OnClickListener

            // Check whether a rationale for the requested permission should be shown.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // generate an alert dialog allowing the user to choose
                builder = AlertDialog.Builder(requireContext())
                builder.setCancelable(true)
                builder.setTitle(getString(R.string.read_perm_rationale_title))
                builder.setMessage(getString(R.string.read_perm_rationale_text))
                listener = DialogInterface.OnClickListener { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        permissionRequestCode
                    )
                }
            } else if (AppMajorList.canRequestStoragePermission(requireContext())) {
                // requests the permission to read storage be granted to the app
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    permissionRequestCode
                )
                // Returning here skips building a dialog, because the system permission prompt is
                // shown instead.
                return
            } else {
                // Otherwise show the gallery redirect dialog.
                builder = AlertDialog.Builder(requireContext())
                builder.setCancelable(true)
                builder.setTitle(getString(R.string.mem_gallery_redirect_title))
                builder.setMessage(getString(R.string.mem_gallery_redirect_text))
                // The redirect dialog's button only dismisses it.
                listener = DialogInterface.OnClickListener { _, _ -> }
            }

            builder.setPositiveButton(android.R.string.yes, listener)
            // Create the alertdialog object
            val dialog = builder.create()
            dialog.show()
        } else {
            openGallery()
        }
    }

    /**
     * This method handles creating the URI that will be handed over to another activity so that
     * it can save an image to the location specified in the URI.
     */
    private fun openCamera() {
        // Before the camera can be opened some checks are done to assure that setting up
        // is complete.

        // In the case that the mobile device does not have a camera installed, show a toast.
        val packageManager = requireContext().packageManager
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no installed app handles image capture.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // If this throws, photoFile stays null and the camera is not launched, with no
                // message to the user.
                photoFile = AppMajorList.getImageFile(requireContext(), viewModel.currentItem)
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

            if (photoFile != null) {
                // This authority string must match the FileProvider authority declared in the
                // manifest, or getUriForFile throws IllegalArgumentException.
                val photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.example.mjsystem.fileprovider",
                    photoFile
                )
                // With EXTRA_OUTPUT set, the camera app stores the full image at this URI, and the
                // result intent may carry no data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(takePictureIntent, cameraRequestCode)
            }
        } else {
            Toast.makeText(
                context, getText(R.string.no_camera), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Handles opening the gallery to make a selection, which will then populate the image
     * in the fragment.
     */
    private fun openGallery() {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(pickPhoto, galleryRequestCode)
    }

    /**
     * Saves the given item in the background.
     */
    private fun updateItem(item: MajorListItem) {
        // This scope is not tied to the fragment's lifecycle, so the save continues even if the
        // fragment is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.updateItem(item)
        }
    }

    /**
     * This method displays a dialog with the various options of methods for acquiring the custom
     * image override that is wished to be used by the user.
     */
    private fun showImageSourceDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setIcon(R.drawable.ic_warning_black_24dp)

        // Set the title of this dialog
        builder.setTitle(getString(R.string.dialog_title))

        // Create a string array to back the dialog items
        val items = arrayOf(
            getString(R.string.image_source_gallery),
            getString(R.string.image_delete_dialog)
        )

        builder.setNeutralButton(R.string.alert_netural_btn) { _, _ -> }

        // The value of which is the index into items, so 0 is the gallery and 1 is delete. This
        // order must match the items array.
        val choiceListener: (dialog: DialogInterface?, which: Int) -> Unit = {dialog: DialogInterface?, which: Int ->
            when (which) {
                0 -> {
                    openGallery()
                }
                1 -> {
                    // The boolean result of delete is ignored, and the views are refreshed whether
                    // or not a file was removed.
                    AppMajorList.getImageFile(requireContext(), viewModel.currentItem).delete()
                    updateViews(mFragmentView)
                }
            }
        }
        // Choosing an item dismisses the dialog before choiceListener runs its action.
        builder.setItems(items, choiceListener)
        builder.show()
    }

    /**
     * Creates an object to handle gestures
     */
    private inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Only horizontal travel is compared; velocity and vertical movement are ignored. For
         * example, a fling from x=50 to x=180 moves 130 px, which is over 100, so it shows the
         * previous item.
         */
        override fun onFling(
            event1: MotionEvent,
            event2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // The db work is done on a background thread, and ends with the view
            if (event2.x > event1.x) {
                val xDist = Math.abs(event2.x - event1.x)
                if (xDist > MIN_FLING_DISTANCE) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // Get the previous entry
                        viewModel.getPreviousItemFromDbById()

                        // If there is no item to show then there are no more records
                        // that can be viewed.
                        if (viewModel.currentItem == AppMajorList.defaultItem) {
                            // The row on screen becomes the current item again
                            getItemFromDbById(viewModel.itemId, viewModel, viewModel.itemType)
                            AppMajorList.showSuccess(
                                getString(R.string.no_more_records_in_db),
                                requireContext()
                            )
                        } else {
                            // Views are updated only on the main thread. The database call before
                            // this runs on IO.
                            withContext(Dispatchers.Main) {
                                updateViews(mFragmentView)
                            }
                        }
                    }
                }
            } else if (event1.x > event2.x) {
                val xDist = Math.abs(event1.x - event2.x)
                if (xDist > MIN_FLING_DISTANCE) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // Get the next entry
                        viewModel.getNextItemFromDbById()

                        // If there is no item to show then there are no more records
                        // that can be viewed.
                        if (viewModel.currentItem == AppMajorList.defaultItem) {
                            // The row on screen becomes the current item again
                            getItemFromDbById(viewModel.itemId, viewModel, viewModel.itemType)
                            AppMajorList.showSuccess(
                                getString(R.string.no_more_records_in_db),
                                requireContext()
                            )
                        } else {
                            withContext(Dispatchers.Main) {
                                updateViews(mFragmentView)
                            }
                        }
                    }
                }
            }
            // The fling is always reported as handled, even when it is too short to change the
            // item.
            return true
        }

        /**
         * Returning true here makes the touch listener claim the down event, so the layout keeps
         * receiving the rest of the gesture and onFling can fire.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }
    }

    /** The fragment's helpers under the names its Java listeners call. */
    companion object {
        @JvmStatic fun saveItem(fragment: EditDbItemFragment, item: MajorListItem) = fragment.updateItem(item)
        @JvmStatic fun pickImageFromGallery(fragment: EditDbItemFragment) = fragment.openGallery()
        @JvmStatic fun launchCamera(fragment: EditDbItemFragment) = fragment.openCamera()

        /** Deletes the item's override picture, as the fragment's own image dialog does. */
        @JvmStatic fun deleteImage(fragment: EditDbItemFragment, item: MajorListItem) {
            AppMajorList.getImageFile(fragment.requireContext(), item).delete()
            fragment.updateViews(fragment.mFragmentView)
        }

        /** The editor has no timer: kind 2 of EditDbItemClickListener is never registered here. */
        @JvmStatic fun showTimerDialog(fragment: EditDbItemFragment) = Unit
    }
}
