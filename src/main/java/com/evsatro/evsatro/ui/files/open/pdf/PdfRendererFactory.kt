/*
 * Opens the file read-only and builds a PdfRenderer as a function value; any failure is posted to
 * engine.errorState and yields null.
 */
package com.evsatro.evsatro.ui.files.open.pdf

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

class PdfRendererFactory(
    private val file: File,
    private val engine: PdfEngine
) : () -> PdfRenderer? {
    override fun invoke(): PdfRenderer? {
        return kotlin.runCatching {
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            try {
                PdfRenderer(descriptor)
            } catch (e: Throwable) {
                // Closes the descriptor when the renderer cannot be built, then rethrows so
                // runCatching records the failure.
                descriptor.close()
                throw e
            }
        }.onFailure(engine.errorState::postValue).getOrNull()
    }
}
