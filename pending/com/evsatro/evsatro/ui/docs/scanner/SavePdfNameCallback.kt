/*
 * Handles the save action for scanned pages: it sets the saving flag, then on an IO coroutine
 * waits for every pending scan job, builds a PDF from the sorted pages, and deletes the temp
 * files, the page files and everything in the temp directory. With a target Uri the PDF is copied
 * there and onSaved runs; without one the PDF is opened. A null PDF result or any thrown error
 * clears the saving flag, while on success the flag stays set.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

private class SavePdfNameCallback(
    private val scope: CoroutineScope,
    private val isSaving: MutableState<Boolean>,
    private val scanTasks: SnapshotStateMap<*, Job>,
    private val context: Context,
    private val outputDir: File,
    private val tempDir: File,
    private val onSaved: () -> Unit,
    private val pageIndex: MutableState<Int>,
    private val scanPages: State<List<File>>,
    private val tempFiles: State<List<File>>
) : Function2<Uri?, String, Unit> {

    override fun invoke(uri: Uri?, fileName: String) {
        // Set on the calling thread before launching, so it is already true when invoke returns.
        isSaving.value = true
        scope.launch(Dispatchers.IO) {
            try {
                // Waits for every scan job so no page is still being written when the PDF is
                // built.
                scanTasks.values.joinAll()
                val currentPage = pageIndex.value
                val pages = scanPages.value.sortedWith(U0.h_2(9))
                // Null means no PDF was produced: the flag is cleared and no file is deleted.
                val generatePdf = ScanHelper.generatePDF(context, currentPage, outputDir, pages, fileName) ?: run {
                    isSaving.value = false
                    return@launch
                }
                val list = tempFiles.value
                for (file in list) {
                    file.delete()
                }
                val pagesValue = scanPages.value
                for (file2 in pagesValue) {
                    file2.delete()
                }
                val listFiles = tempDir.listFiles()!!
                for (file4 in listFiles) {
                    file4.delete()
                }
                if (uri != null) {
                    ScanHelper.copyFileToUri(context, uri, generatePdf)
                    onSaved()
                    return@launch
                }
                val openAfterSaving = true
                if (openAfterSaving) {
                    ScanHelper.openFile(context, generatePdf)
                } else {
                    onSaved()
                }
            } catch (e: Throwable) {
                AppUtils.logError("ImageBrowser", "generatePDF", e)
                App.Companion.reportOperationFailedWithDefaults(e, "generatePDF")
                isSaving.value = false
            }
        }
    }
}
