package com.evsatro.evsatro.start

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's PDF engine (pdfium, native, which Robolectric leaves out, so a document has no
 * pages): on this host a document has as many pages as its text has /Type/Page objects, each as
 * large as the first MediaBox it names; rendering leaves the bitmap as the app filled it.
 */
@Implements(PdfProcessor::class, minSdk = 35)
class ShadowPdfProcessor {
    private var pages = 0
    private var width = 0
    private var height = 0

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // the descriptor stays open: the renderer closes it
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        pages = Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(text).count()
        val box = Regex("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*]").find(text)!!.groupValues
        width = (box[3].toDouble() - box[1].toDouble()).toInt()
        height = (box[4].toDouble() - box[2].toDouble()).toInt()
    }

    @Implementation
    protected fun getNumPages(): Int = pages

    @Implementation
    protected fun getPageWidth(pageNum: Int): Int = width

    @Implementation
    protected fun getPageHeight(pageNum: Int): Int = height

    @Implementation
    protected fun retainPage(pageNum: Int) {}

    @Implementation
    protected fun releasePage(pageNum: Int) {}

    @Implementation
    protected fun renderPage(pageNum: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, renderFormFields: Boolean) {}

    @Implementation
    protected fun ensurePdfDestroyed() {}
}
