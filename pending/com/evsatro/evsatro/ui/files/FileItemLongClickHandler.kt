package com.evsatro.evsatro.ui.files

import callbacks.FileActionCallback
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.showTextDialogWithDefaults
import com.evsatro.sdk.files.data.FileItem
import filetypes.FileTypes
import ui.persons.PersonsActionCallback

class FileItemLongClickHandler(private val fragment: FilesFragment) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        // Only images and albums get a rename dialog. A long click on any other item does nothing.
        when {
            FileTypes.isImage(item) -> showTextDialogWithDefaults(
                context = fragment.n(),
                titleRes = fragment.getString(R.string.change_image_name),
                action = PersonsActionCallback(fragment, item, 2)
            )

            // Albums use a different callback than images for the entered name.
            FileTypes.isAlbum(item) -> showTextDialogWithDefaults(
                context = fragment.n(),
                titleRes = fragment.getString(R.string.change_album_name),
                action = FileActionCallback(fragment, item)
            )
        }
    }
}
