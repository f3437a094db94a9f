package fileoperations

/** Removes the shared link of the file [fileId]. */
class DeleteSharedLinkOperation(val fileId: String) : FileOperation()
