package fileoperations

import com.evsatro.sdk.files.data.FileItem

/** Copies [files] into the folder [destinationId]. */
class CopyFilesOperation(val destinationId: String, val files: List<FileItem>) : FileOperation()
