package fileoperations

import com.evsatro.sdk.files.data.FileItem

/** Moves [fileItems] to the trash. */
class DeleteFileItemsOperation(val fileItems: List<FileItem>) : FileOperation()
