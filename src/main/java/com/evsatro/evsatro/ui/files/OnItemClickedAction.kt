package com.evsatro.evsatro.ui.files

import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.sdk.files.data.FileItem

/**
 * The full player opens only when the clicked item is not selected.
 */
class OnItemClickedAction(private val item: FileItem, private val selected: Boolean) : () -> Unit {
    override fun invoke() {
        FilesHelper.listenAudioFile(fileItem = item, showPlayer = !selected)
    }
}
