package com.dorvebex.mjsystem

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.glide.AppMajorList
import app.glide.majorlist.MajorListRepository
import app.glide.majorlist.MnemonicPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * Fragment that handles downloading or uploading of mnemonic CSV file
 */
class MnemonicLoadFragment : Fragment() {

    private val mMjsFileName:String = "mjs_mnemonic_data.csv"
    private val mimeType: String = "text/csv"
    /**
     * onActivityResult uses these codes to tell the save-picker result from the open-picker
     * result.
     */
    private val createRequestCode: Int = 1 // for downloading the mnemonic data
    private val openRequestCode: Int = 2 // for uploading the mnemonic data
    /**
     * Download writes this as the first line, and upload rejects any file whose trimmed first line
     * differs from it.
     */
    private val csvHeader: String = "Number,Default Word,Override Word"
    private val majorListRepository: MajorListRepository =
                    MajorListRepository(AppMajorList.majorListDao)
    private lateinit var uploadDialog: AlertDialog

    /** callback method for file upload/download */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?)
    {
        if (requestCode == createRequestCode) {
            // for Download file

            if (resultCode!=Activity.RESULT_OK) return

            // the uri of the file chosen to write to
            val fileUri = resultData?.data ?: return
            val outputStream: FileOutputStream
            try {
                // we have already gotten the URI of the file location, now we can write it
                val pfd = context?.contentResolver?.openFileDescriptor(fileUri,"w")
                outputStream = FileOutputStream(pfd!!.fileDescriptor)
                // The rows are written on the IO dispatcher so file and database access stay off
                // the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    writeDataToCSVFormat(outputStream,pfd)
                }
            } catch (e: FileNotFoundException) { e.printStackTrace()
                AppMajorList.showError(getString(R.string.mnem_load_err_db_data), requireContext())
            } catch (e: IOException) { e.printStackTrace()
                AppMajorList.showError(getString(R.string.mnem_load_err_db_data), requireContext()) }
        }
        else if (requestCode == openRequestCode) {
            // for upload file
            if (resultCode!=Activity.RESULT_OK) return

            val fileUri = resultData?.data ?: return

            CoroutineScope(Dispatchers.IO).launch {
                loadCSVFileToDB(fileUri)
            }
        }
    }

    /**
     * parses and validates the csv file, then inserts or updates the
     * database with the contents of thef file
     */
    private suspend fun loadCSVFileToDB(uri: Uri) {
        try {
            CoroutineScope(Dispatchers.IO).async {
                withContext(Dispatchers.IO) {
                    parseCsv(uri)
                }
            }.await()
        } catch (e: Exception) {
            // The dialog exists only once a file has opened.
            if (::uploadDialog.isInitialized) AppMajorList.dismissDialog(uploadDialog)
            val errMessage = getString(R.string.mnem_load_err_db_data)
            AppMajorList.showError(errMessage, requireContext())
        }
    }

    /**
     * Parses and loads the CSV file on the disk into the database
     */
    private suspend fun parseCsv(uri: Uri) {
        val context = context ?: return
        val contentResolver = context.contentResolver ?: return
        contentResolver.openInputStream(uri).use { inputStream ->
            inputStream ?: return
            // The dialog is built on the main thread. It is shown only after the input stream
            // opens, so this path never dismisses uploadDialog before it exists.
            withContext(Dispatchers.Main) {
                showUploadDialog()
            }
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String? = reader.readLine().trim()

                // Make sure the header line is correct
                if (line != csvHeader.trim()) {
                    val errMessage = getString(R.string.mnem_load_header_err_message)
                    AppMajorList.showError(errMessage, requireContext())
                    AppMajorList.dismissDialog(uploadDialog)
                    return
                }
                line = reader.readLine().trim()

                // Parse lines of CSV bewteen header and EOF.
                var lastMjNumber = "-1"
                while (line != null) {
                    // Each row needs at least three fields. A shorter row throws on data[2], which
                    // ends the upload through the catch in loadCSVFileToDB.
                    val data: List<String> = line.split(",")

                    // Make sure lines come in order. IE, 00, 01, 02,...,10...req. skip line.
                    if (!isSequenceNext(lastMjNumber, data[0])) {

                        // Reject upload if a sequential bad line is found
                        val errMessage = getString(R.string.mnem_load_seq_err_message)
                        AppMajorList.showError(errMessage, requireContext())
                        // Rows before the out-of-order one are already written to the repository
                        // and stay there, and the list is still reloaded below.
                        break
                    }
                    // Non-digit characters, such as the apostrophe written before each number on
                    // export, are stripped here, so "'07" is stored as "07" and becomes the
                    // previous value for the next row.
                    lastMjNumber = data[0].filter { c -> c.isDigit() }

                    // Each time we find a valid CSV row, insert or update its
                    // override word. Entries with an empty override
                    // are stored as NODATA.
                    majorListRepository.updateOverrideWord(lastMjNumber, data[2].ifEmpty { "NODATA" })
                    line = reader.readLine()?.trim()
                }
                // The list is reloaded and awaited before the dialog is dismissed, so the
                // in-memory list holds the new override words when the dialog closes.
                AppMajorList.reloadMajorList()
                AppMajorList.waitForReload()
            }
            AppMajorList.dismissDialog(uploadDialog)
        }
    }

    private fun showUploadDialog() {
        val builder = AlertDialog.Builder(requireContext())
        // The dialog cannot be cancelled, so it stays up until parseCsv or the error handler
        // dismisses it.
        builder.setCancelable(false)
        builder.setView(R.layout.dialog_uploading)
        uploadDialog = builder.create()
        uploadDialog.show()
    }

    /**
     * returns true if the sequence does is the next in the major system. For example
     * 00, follows 9 in the sequence
     */
    private fun isSequenceNext(prevValue: String, nextValue: String)
            : Boolean {
        val nextInSequence = nextValue.filter{c -> c.isDigit()}
        // After "9" the sequence continues at the two-digit "00", which a plain +1 comparison
        // would never accept.
        return if (prevValue == "9") {
            nextInSequence == "00"
        }
        else if (nextInSequence in AppMajorList.numberSequence) {
            // A value with no digits filters to "", and toInt() then throws; loadCSVFileToDB
            // catches that and reports the data error.
            val prevInSequence = AppMajorList.numberSequence[prevValue.toInt()+1]
            prevInSequence == AppMajorList.numberSequence[nextInSequence.toInt()]
        }
        else {
            // Numbers outside numberSequence are compared as integers, so after "123" only "124"
            // is accepted.
            prevValue.toInt()+1 == nextInSequence.toInt()
        }
    }

    /**
     * Write contents of the mnemonics table into disk in CSV format
     */
    private suspend fun writeDataToCSVFormat(outputStream: FileOutputStream, pfd: ParcelFileDescriptor) {
        var numItemsWritten = 0
        try {
            CoroutineScope(Dispatchers.IO).async {
                withContext(Dispatchers.IO) {
                    outputStream.write((csvHeader+"\n").toByteArray())
                    AppMajorList.majorList = majorListRepository.getListOrDefault()
                    for (mnemonicPair: MnemonicPair in AppMajorList.majorList!!) {
                        // This relies on the list being in ascending order, so the first number of
                        // 100 or more ends the export unless extraDataSetting is set.
                        if (!AppMajorList.extraDataSetting && mnemonicPair.mjNumber.toInt() >= 100) break

                        // Write a row at a time.
                        val line = "\'"+mnemonicPair.mjNumber+","+mnemonicPair.defaultWord+","+mnemonicPair.overrideWord+"\n"
                        // The apostrophe before the number is removed again on upload, because
                        // only digits are kept from the first field.
                        val buffer = line.toByteArray()
                        outputStream.write(buffer)
                        numItemsWritten++;
                    }
                    // Both the stream and the descriptor from openFileDescriptor are closed once
                    // every row is written.
                    outputStream.close()
                    pfd.close()
                }
                // An empty list produces a file with only the header, and that case is reported as
                // an error.
                if (numItemsWritten > 0) {
                    val successMessage = getString(R.string.mnem_load_finish_download_data)
                    AppMajorList.showSuccess(successMessage, requireContext())
                }
                else {
                    val errMessage = getString(R.string.mnem_load_error_download_data)
                    AppMajorList.showError(errMessage, requireContext())
                }
            }.await()
        }
        catch (exception:Exception) {
            outputStream.close()
            pfd.close()
            val errMessage = getString(R.string.mnem_load_err_db_data)
            AppMajorList.showError(errMessage, requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        return inflater.inflate(R.layout.fragment_mnemonic_load, container, false)
    }

    /** Clears the options menu */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    override fun onDetach() {
        super.onDetach()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        val dumpButton = view.findViewById<Button>(R.id.download_mnemonics_btn)
        dumpButton.setOnClickListener {
            val createDocumentIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_TITLE, mMjsFileName)
            this.startActivityForResult(createDocumentIntent, createRequestCode)
            // Process is continued in onActivityResult()...
        }

        val loadButton = view.findViewById<Button>(R.id.upload_mnemonics_btn)
        loadButton.setOnClickListener {
            val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType)
            this.startActivityForResult(openDocumentIntent, openRequestCode)
            // Process is continued in onActivityResult()
        }
    }

}
