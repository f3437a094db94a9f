/*
 * Dialog callback that removes its item by path through the file manager's remover when confirmed;
 * cancelling leaves the item untouched.
 */
package com.evsatro.evsatro.ui.files.fragments

import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.cloudikefiles.core.CacheManager
import com.evsatro.cloudikefiles.core.dto.FileItem

class FileRemoveCallback(private val item: FileItem): DialogUtils.DialogCallback {
    override fun onConfirm() {
        CacheManager.fileManager.remover().remove(item.path)
    }

    override fun onCancel() {
    }
}
