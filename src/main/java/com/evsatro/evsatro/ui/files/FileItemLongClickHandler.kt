package com.evsatro.evsatro.ui.files

import callbacks.FileActionCallback
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.sdk.files.data.FileItem
import filetypes.FileTypes

class FileItemLongClickHandler(private val fragment: FilesFragment) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        // Files and folders get a rename dialog, each with its own title; the entered name goes to
        // the callback, which renames the item.
        when {
            FileTypes.isFolder(item) -> DialogHelper.showInputDialog(
                activity = fragment.requireActivity(), inputText = item.name, hint = null,
                title = R.string.change_album_name, restrict = false, cancelable = true,
                callback = FileActionCallback(fragment, item)
            )

            else -> DialogHelper.showInputDialog(
                activity = fragment.requireActivity(), inputText = item.name, hint = null,
                title = R.string.change_image_name, restrict = false, cancelable = true,
                callback = FileActionCallback(fragment, item)
            )
        }
    }
}
