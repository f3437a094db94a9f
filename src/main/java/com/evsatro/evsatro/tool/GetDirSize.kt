package com.evsatro.evsatro.tool

import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Walks the directory tree iteratively and sums the sizes of all files
suspend fun File.getDirSize(): Long = withContext(Dispatchers.IO) {
    // Iterative walk, so deep trees cannot overflow the call stack.
    var totalSize = 0L
    Stack<File>().apply {
        clear()
        push(this@getDirSize)
    }.also {
        while (it.isNotEmpty()) {
            // An entry that is not a listable directory makes listFiles() return null
            // and is skipped.
            for (file in it.pop().listFiles() ?: continue) {
                if (file.isDirectory) it.push(file)
                else totalSize += file.length()
            }
        }
    }
    totalSize
}
