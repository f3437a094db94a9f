package fileoperations

import com.evsatro.sdk.files.data.FileItem

/** Reads the shared link of [fileItem]; the result is its SharedLinkItem. */
class FetchSharedLinkOperation(val fileItem: FileItem) : FileOperation()
