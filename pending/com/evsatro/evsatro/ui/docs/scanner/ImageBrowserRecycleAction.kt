/*
 * Click handler for the delete button. When readFlag() on loadingState returns false, it logs the
 * click and opens a confirm dialog with the recycle title and delete message. The OK handler is an
 * ImageBrowserRecycleDialog given the same file, callback, loading state, count and list, so
 * whatever follows confirmation is left to it.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import java.io.File

class ImageBrowserRecycleAction(
	private val context: Context,
	private val loadingState: MutableState<Boolean>,
	private val sourceFile: File,
	private val onDone: (() -> Unit),
	private val countState: State<Int>,
	private val selectedState: State<List<File>>,
) : () -> Unit {
	override fun invoke() {
		if (!loadingState.readFlag()) {
			AppUtils.log("ImageBrowser", "Recycle click loading = ${loadingState.value}")
			DialogHelper.showDialog(
				activity = context.findActivity(),
				title = context.getString(R.string.myscan_browser_recycle_title),
				msg = context.getString(R.string.delete_file_message),
				ok = ImageBrowserRecycleDialog(
					sourceFile,
					onDone,
					loadingState,
					countState,
					selectedState
				)
			)
		}
	}
}
