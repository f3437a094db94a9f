/*
 * On invoke, logs the result of isLoading(loaded) under the ImageBrowser tag, then names a PDF
 * after the current time and passes null and that name to onSave.
 */
package com.evsatro.evsatro.ui.docs.scanner

import com.evsatro.evsatro.tool.AppUtils

import java.text.DateFormat
import java.util.Date

import state.U_2

internal class ImageBrowserSaveAction(
    private val loaded: U_2,
    private val onSave: (Any?, String) -> Unit
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        AppUtils.log(
            "ImageBrowser", "Done loading = " + isLoading(loaded)
        )
        val value = System.currentTimeMillis()
        val format: DateFormat = fileDateTimeFormat.value
        // Example: if fileDateTimeFormat yields X for the current time, onSave receives null and
        // X.pdf.
        val value2 = format.format(Date(value)) + ".pdf"
        onSave(null, value2)
    }
}
