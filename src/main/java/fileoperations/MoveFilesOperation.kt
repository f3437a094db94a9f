package fileoperations

import com.evsatro.sdk.files.data.FileItem

/** Moves [files] into the folder [destinationId]. */
class MoveFilesOperation(val destinationId: String, val files: List<FileItem>) : FileOperation()
