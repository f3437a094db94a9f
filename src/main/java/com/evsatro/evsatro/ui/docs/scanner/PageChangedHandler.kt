/*
 * Reacts to the pager settling on a page: it clears the scrolling flag and, if the page differs
 * from the current one, runs a cleanup coroutine that cancels and awaits all scan jobs, updates
 * the page index and empties the crop directory. Each cleanup first waits for the one before it,
 * and only the newest one clears the cleaning flag.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

private class PageChangedHandler(
    private val scope: CoroutineScope,
    private val isPageScrolling: MutableState<Boolean>,
    private val currentPageIndex: MutableState<Int>,
    private val isCleaning: MutableState<Boolean>,
    private val scanTasks: SnapshotStateMap<*, Job>,
    private val cropDir: File
) : Function1<Int, Unit> {
    @Volatile
    private var cleanupJob: Job? = null

    override fun invoke(it: Int) {
        isPageScrolling.value = false
        if (currentPageIndex.value != it) {
            isCleaning.value = true
            // Stop the running page jobs and clear the crop files before switching pages
            val previous = cleanupJob
            // Started lazily so cleanupJob is assigned before the body can compare itself against
            // it.
            val cleanup = scope.launch(Dispatchers.Default, CoroutineStart.LAZY) {
                previous?.join()
                val jobs = scanTasks.values.toList()
                jobs.forEach { it.cancel(null) }
                jobs.joinAll()
                currentPageIndex.value = it
                val listFiles = cropDir.listFiles()!!
                for (file in listFiles) {
                    file.delete()
                }
                if (cleanupJob === coroutineContext[Job]) {
                    isCleaning.value = false
                }
            }
            cleanupJob = cleanup
            cleanup.start()
        }
    }
}
