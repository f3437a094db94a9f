/*
 * Rx Function that maps each FileItem to a move operation into the path fixed at construction,
 * passing true as the third argument.
 */
package com.evsatro.evsatro.ui.files.fragments

import com.evsatro.cloudikefiles.core.CacheManager
import com.evsatro.cloudikefiles.core.dto.FileItem
import io.reactivex.f_2
import io.reactivex.functions.Function

class FileMoveMapper(private val path: String?) : Function<FileItem, f_2> {
    override fun apply(t: FileItem): f_2 {
        return moveItem(t)
    }

    fun moveItem(item: FileItem): f_2 {
        // A null path passes construction but throws NullPointerException here, on the first item
        // mapped.
        return CacheManager.fileManager.fileOperations().move(item, path!!, true).b()
    }
}
