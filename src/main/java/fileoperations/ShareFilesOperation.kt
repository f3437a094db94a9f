package fileoperations

import com.evsatro.sdk.files.data.SharedLinkItem

/** Creates a shared link for the file [fileId] with [params]. */
class ShareFilesOperation(val fileId: String, val params: SharedLinkItem.Configuration) : FileOperation()
