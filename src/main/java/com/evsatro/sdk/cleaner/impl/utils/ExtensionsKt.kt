/*
 * Helpers for cleanup work on files. One checks a tree for given extensions, one removes empty
 * directories bottom-up and stops when the coroutine is cancelled, one sums sizes recursively, and
 * one pairs a delete status with its trash item.
 */
package com.evsatro.sdk.cleaner.impl.utils

import com.evsatro.sdk.cleaner.data.TrashItem
import com.evsatro.sdk.cleaner.impl.data.DeleteResultDto
import com.evsatro.sdk.cleaner.impl.data.DeleteStatus
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

internal fun File.containsExtensions(extensions: List<String>): Boolean {
    if (!exists()) return false
    // File.extension is the text after the last dot, with no dot, and the match is case-sensitive.
    if (extensions.contains(extension)) return true
    listFiles()?.forEach { if (it.containsExtensions(extensions)) return true }
    return false
}

internal suspend fun deleteEmptyDirectoriesRecursively(directory: File) {
    if (!coroutineContext.isActive || !directory.exists() || !directory.isDirectory) return

    // Children are processed before the parent, so a directory whose only contents were empty
    // subdirectories becomes empty and is removed too. yield() between entries lets cancellation
    // stop the walk.
    directory.listFiles()?.forEach { subDirectory ->
        yield()
        deleteEmptyDirectoriesRecursively(subDirectory)
    }

    // Check if the directory is empty after processing
    if (directory.listFiles().isNullOrEmpty()) directory.delete()
}

internal fun File.fileSizeRecursively(): Long {
    return if (!exists()) {
        0L
    } else {
        // The fold starts from the directory's own length(). For example, a directory entry of
        // 4096 holding files of 10 and 20 gives 4126. For a plain file, listFiles() is null, so
        // the result is just length().
        listFiles()?.fold(length()) { acc, file ->
            acc + file.fileSizeRecursively()
        } ?: length()
    }
}

internal fun DeleteStatus.toDeleted(data: TrashItem) = DeleteResultDto(this, data)
