/*
 * initialize must run before any other call that touches the database or settings: it builds the
 * DAO and repository and copies saved preferences into the flag arrays and delays. loadData then
 * seeds an empty table and fills items through the majorList setter, and the screens index items
 * by currentIndex. Rows 100-999 take default words joined from the tables below: the tens word
 * plus the last digit's word. A row's picture is its JPEG under filesDir/pictures, else a drawable
 * named by its default image, else a placeholder, all shown through Glide.
 */
package app.glide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.glide.majorlist.MajorListItem
import app.glide.majorlist.MajorListRepository
import app.glide.majorlist.MajorListDao
import app.glide.majorlist.MnemonicPair
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorvebex.mjsystem.MjsMasterApplication
import com.dorvebex.mjsystem.MainActivity
import com.dorvebex.mjsystem.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The app's one state: the major list loaded from the database, the settings the screens read,
 * and the helpers they call. The top-level functions of app.glide hold the longer bodies.
 */
object AppMajorList {
    /** Single digits; their words end the combined words of 100-999. */
    val zeroNames = Array(10) { it.toString() }
    /**
     * Default words of the digits 0-9 by index; resetExtraData takes a number's last digit word
     * from here, so 7 gives "cow".
     */
    val zeroDefaults = arrayOf("zoo", "tie", "knee", "emu", "ray", "law", "shoe", "cow", "ivy", "bee")

    /** The double digits with a leading zero. */
    val nonzeroNames = Array(10) { "0$it" }
    /**
     * Paired by index with nonzeroNames, so "00" is "sauce" and "09" is "soap".
     */
    val nonzeroDefaults = arrayOf("sauce", "suit", "sun", "sumo", "sewer", "sail", "sash", "sock", "sofa", "soap")

    /** 10-99: index 0 is number 10. */
    val extraNames = Array(90) { (it + 10).toString() }
    /**
     * Index is the number less 10: index 0 is 10 ("toes"), index 89 is 99 ("pipe"); resetExtraData
     * reads the tens word of 100-999 here.
     */
    val extraDefaults = arrayOf(
        "toes", "tot", "tuna", "tomb", "tire", "towel", "dish", "tack", "dove", "tub",
        "nose", "net", "nun", "gnome", "owner", "nail", "notch", "neck", "knife", "knob",
        "mouse", "mat", "moon", "mummy", "mower", "mule", "match", "mug", "movie", "map",
        "rose", "rat", "rain", "ram", "rower", "roll", "roach", "rock", "roof", "rope",
        "lace", "light", "lion", "lime", "lure", "lily", "leash", "log", "lava", "lip",
        "cheese", "sheet", "chain", "jam", "chair", "jail", "judge", "chalk", "chef", "ship",
        "case", "cat", "coin", "comb", "car", "coal", "cage", "cake", "cave", "cab",
        "fez", "foot", "fan", "foam", "fire", "file", "fish", "fog", "fife", "fob",
        "bus", "bat", "bone", "bomb", "bear", "bell", "beach", "book", "beef", "pipe")

    /** Stands in where the database has no row. */
    @JvmField
    val defaultItem = MnemonicPair(null, "0", "zoo", "i0", "NODATA", "NODATA")

    /**
     * Set by initialize; reading either earlier throws UninitializedPropertyAccessException, so
     * loadData, updateItem, loadItems and resetExtraData all need initialize first.
     */
    lateinit var majorListDao: MajorListDao
    lateinit var repository: MajorListRepository

    var dbCount = 0

    /** The list the screens step through; one instance whose contents are replaced. */
    @JvmField
    val items: MutableList<MajorListItem> = ArrayList()
    /**
     * Reading gives items itself; assigning null empties it, and listSize is refreshed on every
     * assignment.
     */
    var majorList: MutableList<MajorListItem>?
        get() = items
        set(value) {
            // Assigning items to itself skips the clear, which would otherwise empty the source
            // before addAll copied it.
            if (value !== items) {
                items.clear()
                if (value != null) items.addAll(value)
            }
            listSize = items.size
        }

    /** The size of items, kept by the majorList setter. */
    @JvmField
    var listSize = 0

    /** The position of the item on screen, in memorize and recall alike. */
    @JvmField
    var currentIndex = 0

    fun getItem(index: Int): MajorListItem = items[index]

    /** Memorize display flags: word, image, number. */
    val memorizeOptionFlags = booleanArrayOf(true, true, true)
    /**
     * Slot of the number flag; slots 0 and 1 hold word and image, and recallNumberHintIndex and
     * recallRandomIndex name the last two recall slots the same way.
     */
    const val memorizeNumberIndex = 2

    /** Recall flags: word, image, number hint, random order. */
    @JvmField
    val recallOptionFlags = booleanArrayOf(true, true, false, false)
    const val recallNumberHintIndex = 2
    const val recallRandomIndex = 3

    /** Memorize slideshow seconds. */
    var memorizeSlideShowDelay = 3.0

    /** Recall timer seconds. */
    var recallSlideShowDelay = 5.0

    /** The stored rows less 0-9 or 00-09 (by leadingZeroSetting), so index n is number n. */
    var filteredList: ArrayList<MajorListItem>? = null

    /** Leading zero (double digit) setting: true shows 00-09, false 0-9. */
    var leadingZeroSetting = false
    var leadingZeroApplied = false

    /** Extra data setting: the words of 100-999 are built from the override words. */
    var extraDataSetting = false
    var extraDataApplied = false

    /**
     * Reads no rows itself; it only wires the DAO and loads settings, so the list stays empty
     * until loadData.
     */
    fun initialize(context: Context) {
        majorListDao = MjsMasterApplication.database.majorListDao()
        repository = MajorListRepository(majorListDao)
        // The settings the preference screens saved; keys never saved take the XML defaults.
        // The list and the extra data already follow the saved settings, so they count as applied.
        for (xml in intArrayOf(R.xml.root_preferences, R.xml.pref_memorize, R.xml.pref_recall)) {
            // With readAgain true, XML defaults are written for keys that lack a saved value each
            // time initialize runs; values already saved are kept.
            PreferenceManager.setDefaultValues(context, xml, true)
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        fun flag(key: Int) = prefs.getBoolean(context.getString(key), false)
        // Delays are stored as strings: "2.5" gives 2.5, while "abc" or a missing key leave the
        // field at its previous value.
        fun seconds(key: Int, value: Double) =
            prefs.getString(context.getString(key), null)?.toDoubleOrNull() ?: value
        leadingZeroSetting = flag(R.string.gen_double_digit_key)
        leadingZeroApplied = leadingZeroSetting
        extraDataSetting = flag(R.string.gen_extra_data_key)
        extraDataApplied = extraDataSetting
        memorizeOptionFlags[0] = flag(R.string.mem_text_key)
        memorizeOptionFlags[1] = flag(R.string.mem_image_key)
        memorizeOptionFlags[memorizeNumberIndex] = flag(R.string.mem_number_key)
        recallOptionFlags[0] = flag(R.string.recall_text_key)
        recallOptionFlags[1] = flag(R.string.recall_image_key)
        recallOptionFlags[recallNumberHintIndex] = flag(R.string.recall_number_hint_key)
        recallOptionFlags[recallRandomIndex] = flag(R.string.recall_random_key)
        memorizeSlideShowDelay = seconds(R.string.mem_slide_show_timer_key, memorizeSlideShowDelay)
        recallSlideShowDelay = seconds(R.string.recall_slide_show_timer_key, recallSlideShowDelay)
    }

    /** Seeds the database when it is empty and loads the list. */
    suspend fun loadData() {
        // Seeding comes first; reloading before it would fill items from an empty table.
        checkAndSetupData()
        reloadMajorList()
    }

    /** Reloads the list from the database in the leading-zero mode. */
    fun reloadMajorList() {
        // chooseZeroNonzeroItems fills filteredList; the setter then copies it into items, and a
        // null filteredList leaves items empty.
        chooseZeroNonzeroItems()
        majorList = filteredList
    }

    fun deleteAll() = deleteAllDbRecords()

    suspend fun updateToNewVersion() = app.glide.updateToNewVersion()

    suspend fun reloadExtraData() = app.glide.reloadExtraData()

    /** Saves the extra data setting. */
    fun saveExtraDataSetting(context: Context, flag: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.gen_extra_data_key), flag).apply()
    }

    /** Closes the dialog on the main thread. */
    fun dismissDialog(dialog: AlertDialog?) {
        // A fresh scope on Main lets IO coroutines close the dialog; a null dialog does nothing.
        if (dialog != null) CoroutineScope(Dispatchers.Main).launch { dismissDialogOnMain(dialog) }
    }

    suspend fun checkLeadingZeroChange(activity: MainActivity) = checkForLeadingZeroChange(activity)

    /** Builds 100-999 from the words of their digits after extra data was turned on. */
    suspend fun checkExtraDataChange() {
        // reloadExtraData sits between two reloads, so the list follows the database both as it
        // starts and after it has run.
        reloadMajorList()
        reloadExtraData()
        reloadMajorList()
    }

    suspend fun checkExtraDataChange(activity: MainActivity) = checkForExtraDataChange(activity)

    /** Extra data turned off: 100-999 get their default words back, in the background. */
    fun resetExtraData() {
        // The scope belongs to no screen, so the call returns before any row is rewritten and the
        // work continues if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // Only three-character numbers, the rows 100-999, are rewritten; their override words
            // and images are left as they are.
            for (item in repository.getAllItems().filter { it.mjNumber.length == 3 }) {
                val number = item.mjNumber.toInt()
                // For 347: 347 / 10 - 10 = 24 picks "mower" (34), and 347 % 10 = 7 picks "cow",
                // giving "mower cow".
                item.defaultWord = extraDefaults[number / 10 - 10] + " " + zeroDefaults[number % 10]
                repository.update(item)
            }
            reloadMajorList()
        }
    }

    // Settings

    /** Shows a message from the settings screens as a toast on the main thread. */
    fun display(activity: Activity?, message: String) {
        activity?.runOnUiThread { showToastOnMain(activity, message) }
    }

    // Donate

    /** The waiting dialog shown while a purchase is consumed; the consume result closes it. */
    @JvmField
    var waitingDialog: AlertDialog? = null

    /** Shows a message of the donate screen as a toast. */
    fun showMessage(message: String, context: Context) = showToastOnMain(context, message)

    // Memorize

    /** Shows a message of the memorize screen as a short toast. */
    fun showMessage(context: Context?, message: String) {
        if (context != null) showToastOnMain(context, message)
    }

    /** Stores the row edited on screen; call it off the main thread. */
    fun updateItem(item: MajorListItem) = repository.update(item)

    // Admin

    /** The stored numbers in stored order: 0-9, 00-09, 10-99; the CSV upload checks rows against it. */
    val numberSequence = zeroNames + nonzeroNames + extraNames

    /** reloadMajorList finishes before it returns, so there is nothing left to wait for. */
    fun waitForReload() {}

    /** Shows an error from the admin screens as a long toast on the main thread. */
    fun showError(message: String, context: Context) {
        // A new scope on Main, so callers on IO threads can use this and showSuccess directly.
        CoroutineScope(Dispatchers.Main).launch { showLongToastOnMain(context, message) }
    }

    /** Shows a success message from the admin screens as a toast on the main thread. */
    fun showSuccess(message: String, context: Context) {
        CoroutineScope(Dispatchers.Main).launch { showToastOnMain(context, message) }
    }

    // Recall

    /** Puts the items from start to end (both included) in a new random order. */
    fun shuffle(start: Int, end: Int) {
        // subList's end is exclusive, hence end + 1: shuffle(0, 4) reorders items 0-4 in place
        // through the view. End at or before start changes nothing; an end at or past listSize
        // throws.
        if (end > start) items.subList(start, end + 1).shuffle()
    }

    // Item editor

    /** The title of the item editor's override word dialog. */
    const val WORD_OVERRIDE_ENTRY = "Override word"

    // Pictures

    /** The picture file name the item editor looks for when the camera returns. */
    const val CAMERA_IMAGE_NAME = "camera"

    fun toFileName(name: String) = "$name.jpg"

    /** The folder of the saved pictures in the app's storage, made where missing. */
    fun prepareStorage(context: Context) = File(context.filesDir, "pictures").apply { mkdirs() }

    /** A picture file in the folder of the saved pictures. */
    fun getImageFile(context: Context, fileName: String) = File(prepareStorage(context), fileName)

    /** An item's saved picture: a file named after its default picture ("i" + number). */
    fun getImageFile(context: Context, item: MajorListItem) = File(prepareStorage(context), item.defaultImage + ".jpg")

    /** The default picture named fileName, a drawable; where the app has none the placeholder shows. */
    fun loadImage(imageView: ImageView, fileName: String, context: Context) {
        // getIdentifier returns 0 when the package has no drawable of that name, which picks the
        // placeholder.
        val id = context.resources.getIdentifier(fileName, "drawable", context.packageName)
        Glide.with(context).load(if (id != 0) id else R.mipmap.ic_no_image).into(imageView)
    }

    /** The item's saved picture where it exists, else its default picture. */
    fun ImageView.loadImage(index: Int, context: Context?) {
        val item = getItem(index)
        val viewContext = context ?: this.context
        val file = getImageFile(viewContext, item)
        // The file is checked on every call, so a picture saved or deleted since the last load
        // shows at once; a null context falls back to the view's own.
        if (file.exists()) loadFile(this, file, viewContext) else loadImage(this, item.defaultImage, viewContext)
    }

    /** A saved picture, read afresh (it may have been replaced), else the placeholder. */
    private fun loadFile(imageView: ImageView, file: File, context: Context) {
        if (!file.exists()) return loadEmptyImage(imageView, context)
        // Both caches are skipped because a replaced picture keeps the same path, and cached bytes
        // would show the old image.
        Glide.with(context).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.mipmap.ic_no_image).into(imageView)
    }

    /** The picture saved for the item whose default picture is fileName. */
    fun loadAltImage(imageView: ImageView, fileName: String, context: Context) =
        loadFile(imageView, File(prepareStorage(context), "$fileName.jpg"), context)

    /** The saved picture named by a row's override image. */
    fun loadOverrideImage(imageView: ImageView, fileName: String, context: Context) =
        loadFile(imageView, File(prepareStorage(context), fileName), context)

    fun loadEmptyImage(imageView: ImageView, context: Context) {
        Glide.with(context).load(R.mipmap.ic_no_image).into(imageView)
    }

    fun setOverrideImage(imageView: ImageView?, index: Int, context: Context?) {
        imageView?.loadImage(index, context)
    }

    fun ImageView.refreshMnemonic(context: Context) = loadImage(currentIndex, context)

    /** Stops the view's load and leaves it empty. */
    fun ImageView.clearMnemonic(context: Context?) {
        // Clearing cancels a pending request, so a load that finishes late can't fill the view
        // afterwards.
        Glide.with(context ?: this.context).clear(this)
        setImageDrawable(null)
    }

    fun resetImage(imageView: ImageView?, context: Context?) {
        imageView?.clearMnemonic(context)
    }

    /** Shows the override word unless it is "NODATA", else the default word. */
    fun TextView.setDefaultWord(item: MajorListItem?) {
        // "NODATA" marks a row with no override word, as in defaultItem; a null item leaves the
        // text null.
        text = item?.overrideWord?.takeIf { it != "NODATA" } ?: item?.defaultWord
    }

    /**
     * The extension above compiles to a static setDefaultWord(TextView, MajorListItem), the same
     * JVM signature as this function, so this one is renamed; Java calls it setDefaultWordOf.
     */
    @JvmName("setDefaultWordOf")
    fun setDefaultWord(textView: TextView?, item: MajorListItem?) {
        textView?.setDefaultWord(item)
    }

    /** Saves the picture as the item's file, replacing an earlier one. */
    fun saveImage(bitmap: Bitmap, context: Context, item: MajorListItem) {
        // use closes the stream even when compress throws; quality is 90 of 100, and an earlier
        // file is overwritten.
        FileOutputStream(getImageFile(context, item)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Turns the bitmap upright by the orientation its file records. */
    fun processBitmap(file: File, bitmap: Bitmap): Bitmap {
        val degrees = try {
            // ORIENTATION_NORMAL, mirrored values, a missing tag and an unreadable file all return
            // the bitmap unchanged.
            when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> return bitmap
            }
        } catch (e: IOException) {
            return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // A new, filtered bitmap; for ROTATE_90 a 400x300 bitmap comes back 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The file path behind a picked picture's content URI. */
    fun getRealPath(context: Context, uri: Uri): String = runCatching {
        // Asks MediaStore for the DATA column; no cursor, no row, a null value or any exception
        // falls back to uri.path, and to an empty string when that is null too.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }.getOrNull() ?: uri.path.orEmpty()

    fun hasReadStoragePermission(context: Context) = ContextCompat.checkSelfPermission(
        context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** True only the first time: once asked and refused without a rationale, only the settings can grant it. */
    fun canRequestStoragePermission(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The flag is stored before returning, so every call after the first returns false
        // whatever the user answered.
        val asked = preferences.getBoolean("storage_permission_asked", false)
        preferences.edit().putBoolean("storage_permission_asked", true).apply()
        return !asked
    }

    // Database list

    /** Every stored row, in id order, for the database list; call it off the main thread. */
    fun loadItems(): MutableList<MajorListItem> = repository.getAllItems()
}
