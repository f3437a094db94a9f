/*
 * Stateless singleton Rx Function that maps each FileItem to the file manager's download operation
 * for it, so one instance can serve every stream.
 */
package com.evsatro.evsatro.ui.files.fragments

import com.evsatro.cloudikefiles.core.CacheManager
import com.evsatro.cloudikefiles.core.dto.FileItem
import io.reactivex.f_2
import io.reactivex.functions.Function

object ItemDownloadMapper: Function<FileItem,f_2> {
    override fun apply(t: FileItem): f_2 {
        return fetchDownload(t)
    }

    fun fetchDownload(item: FileItem): f_2 {
        return CacheManager.fileManager.fileOperations().download(item).b()
    }
}
