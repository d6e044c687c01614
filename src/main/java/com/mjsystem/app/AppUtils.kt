package com.mjsystem.app

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.glide.AppMajorList
import app.glide.majorlist.MajorListItem
import java.io.File

/** AppMajorList under the names EditDbItemFragment calls. */
object AppUtils {
    const val WORD_OVERRIDE_ENTRY = "Override word"
    const val CAMERA_IMAGE_NAME = "camera"

    /** The item a lookup gives where the database has no row. */
    val noItem: MajorListItem
        get() = AppMajorList.defaultItem

    fun toFileName(name: String) = "$name.jpg"

    fun loadDefaultImage(imageView: ImageView, fileName: String, context: Context) =
        AppMajorList.loadImage(imageView, fileName, context)

    fun loadAltImage(imageView: ImageView, fileName: String, context: Context) =
        AppMajorList.loadAltImage(imageView, fileName, context)

    fun loadOverrideImage(imageView: ImageView, fileName: String, context: Context) =
        AppMajorList.loadOverrideImage(imageView, fileName, context)

    fun setPlaceholderImage(imageView: ImageView, context: Context) =
        AppMajorList.loadEmptyImage(imageView, context)

    fun getPathFromUri(context: Context, uri: Uri) = AppMajorList.getRealPath(context, uri)

    fun correctOrientation(file: File, bitmap: Bitmap) = AppMajorList.processBitmap(file, bitmap)

    fun saveBitmap(bitmap: Bitmap, context: Context, item: MajorListItem) =
        AppMajorList.saveImage(bitmap, context, item)

    fun prepareCameraFile(context: Context) = AppMajorList.prepareStorage(context)

    fun getImageFile(context: Context, fileName: String) = AppMajorList.getImageFile(context, fileName)

    fun getImageFile(context: Context, item: MajorListItem) = AppMajorList.getImageFile(context, item)

    fun hasPermission(context: Context) = AppMajorList.hasReadStoragePermission(context)

    fun isPermissionDenied(context: Context) = AppMajorList.canRequestStoragePermission(context)

    fun showToast(message: String, context: Context) = AppMajorList.showToast(context, message)
}
