/*
 * Dialog callback that queues its single FileItem on the CacheManager downloader when confirmed;
 * cancelling does nothing.
 */
package com.evsatro.evsatro.ui.files.fragments

import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.cloudikefiles.core.CacheManager
import com.evsatro.cloudikefiles.core.dto.FileItem

class FileEnqueueCallback(private val item: FileItem): DialogUtils.DialogCallback {
    override fun onConfirm() {
        CacheManager.fileManager.downloader().enqueue(item)
    }

    override fun onCancel() {
    }
}
