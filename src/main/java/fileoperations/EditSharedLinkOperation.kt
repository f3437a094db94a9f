package fileoperations

import com.evsatro.sdk.files.data.SharedLinkItem

/** Changes the shared link of the file [fileId] to [params]. */
class EditSharedLinkOperation(val fileId: String, val params: SharedLinkItem.Configuration) : FileOperation()
