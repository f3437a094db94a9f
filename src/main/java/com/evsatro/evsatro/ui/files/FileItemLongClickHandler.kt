package com.evsatro.evsatro.ui.files

import callbacks.FileActionCallback
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.sdk.files.data.FileItem
import filetypes.FileTypes

class FileItemLongClickHandler(private val fragment: FilesFragment) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        // Only images and albums get a rename dialog. A long click on any other item does nothing.
        when {
            FileTypes.isImage(item) -> showNameDialog(item, R.string.change_image_name)

            // Albums have their own title for the entered name.
            FileTypes.isAlbum(item) -> showNameDialog(item, R.string.change_album_name)
        }
    }

    /** The name dialog, prefilled with the item's name; the entered name renames it. */
    private fun showNameDialog(item: FileItem, title: Int) = DialogHelper.showInputDialog(
        activity = fragment.requireActivity(), inputText = item.name, hint = null,
        title = title, restrict = false, cancelable = true,
        callback = FileActionCallback(fragment, item)
    )
}
