package fileoperations

import com.evsatro.sdk.files.data.FileItem

/** Renames [fileItem] to [newName]; the result is the renamed item. */
class RenameFileItemOperation(val fileItem: FileItem, val newName: String) : FileOperation()
