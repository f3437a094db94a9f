/*
 * Scans for trash files through a repository flow and deletes chosen files, publishing progress
 * through the inherited `mutableStateFlow`. `analyze` fills `analyzedCache` with every item the
 * scan emits and ends in an `Analyzed` state. `clear` removes deleted and already-missing items
 * from that same cache, so a later `analyze(false)` shows what is left without scanning again. All
 * writes to the cache happen under `mutex`. Both methods switch to `dispatcher`, check permissions
 * first, and save partial results before a cancellation is rethrown.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.generic

import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashFileItem
import com.evsatro.sdk.cleaner.data.TrashItem
import com.evsatro.sdk.cleaner.impl.cleaners.CleanerBase
import com.evsatro.sdk.cleaner.impl.data.DeleteStatus
import com.evsatro.sdk.cleaner.impl.utils.StringToolsKt.beautyTime
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import java.util.concurrent.CancellationException
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Cleaner whose behaviour is set entirely by its constructor arguments: the repository decides
 * what is found and deleted, and `tag` prefixes log lines and permission failure messages.
 */
internal open class GenericCleaner(
    private val permissions: List<String>,
    private val permissionInspector: PermissionInspector,
    private val repository: GenericRepository,
    override val cleanerType: CleanerType,
    private val dispatcher: CoroutineDispatcher,
    private val sessionManager: SessionManager,
    private val logger: LoggerWrapper,
    private val tag: String,
) : CleanerBase() {

    /**
     * Serialises every update of `analyzedCache` so that an analyze and a clear running at once
     * cannot overwrite each other's result.
     */
    private val mutex = Mutex()

    /**
     * Volatile so a reader on another thread sees the latest list reference without taking the
     * mutex.
     */
    @Volatile
    private var analyzedCache: List<TrashFileItem> = emptyList()

    /**
     * With `isFullRefresh` false, republishes the cached result; otherwise streams the repository
     * and rebuilds the cache from scratch.
     */
    override suspend fun analyze(isFullRefresh: Boolean) {
        withContext(dispatcher) {

            sessionManager.checkSessionInitialized()
            permissionInspector.check(permissions) { "$tag: analyze process was failed!" }

            val content = mutableListOf<TrashFileItem>()

            try {
                logger.logI(tag, "Start of the analyze process [isFullRefresh = $isFullRefresh].")

                // Nothing is fetched here, so the state jumps straight to `Analyzed` with whatever
                // the last scan or clear left behind, which is an empty list before the first
                // scan.
                if (!isFullRefresh) {
                    // Reuse the previously analyzed items
                    mutableStateFlow.value = mutex.withLock {
                        val size = analyzedCache.size
                        val fileSize = analyzedCache.sumOf { it.size }

                        logger.logI(tag, "Completion of the analyze process with isFullRefresh = false.\n" +
                                "\tAnalyze result:\n\t\tfiles count - $size units\n\n\t\toverall files size - " +
                                "${fileSize / 1024 / 1024} mb"
                        )

                        CleanerState.Analyzed(analyzedCache)
                    }
                    return@withContext
                }

                // Resets the published progress before the first item arrives.
                mutableStateFlow.value = CleanerState.Analyzing()
                val timeStart = System.currentTimeMillis()
                repository.fetch()
                    .onEach { fileItem ->
                        yield()
                        // The running total is summed again over every item so far; for example,
                        // sizes 100 and 250 publish `Analyzing(1, 100)` and then `Analyzing(2,
                        // 350)`.
                        content.add(fileItem)
                        val size = content.size
                        val fileSize = content.sumOf { it.size }
                        mutableStateFlow.value = CleanerState.Analyzing(size, fileSize)
                    }
                    .onCompletion {
                        // `onCompletion` also runs when the upstream fails, before `catch`, so on
                        // an error this error-free state is briefly published and then replaced by
                        // the one carrying the error.
                        mutableStateFlow.value = mutex.withLock {
                            analyzedCache = content
                            CleanerState.Analyzed(analyzedCache)
                        }
                    }
                    .catch { error ->
                        mutableStateFlow.value = mutex.withLock {
                            analyzedCache = content
                            CleanerState.Analyzed(analyzedCache, error)
                        }
                        // Rethrown so the outer catch logs the cancellation and propagates it;
                        // other errors are absorbed and only recorded in the state.
                        if (error is CancellationException)
                            throw error
                    }
                    .collect()

                val timeEllapsed = System.currentTimeMillis() - timeStart
                val size = content.size
                val fileSize = content.sumOf { it.size }

                // Integer division floors the size, so 5,767,168 bytes is logged as 5 mb.
                logger.logI(tag, "Completion of the analyze process.\n" +
                        "\tAnalyze result:\n\t\tfiles count - $size units\n\t\toverall files size - " +
                        "${fileSize / 1024 / 1024} mb\n\t\telapsed time - ${timeEllapsed / 1000} sec"
                )
            } catch (error: CancellationException) {
                // Keep what was found so far before propagating the cancellation
                mutableStateFlow.value = mutex.withLock {
                    // Reached when cancellation happens outside the flow operators, so the cache
                    // and state still reflect the partial scan.
                    analyzedCache = content
                    CleanerState.Analyzed(analyzedCache)
                }

                logger.logI(
                    tag, "The analyze process was canceled. " +
                            "Return to state: ${mutableStateFlow.value}"
                )

                throw error
            }
        }
    }

    /**
     * Deletes the given items through the repository and reports progress as a count and byte
     * total of successful deletions only.
     */
    override suspend fun <T : TrashItem> clear(content: List<T>): Unit = withContext(dispatcher) {
        permissionInspector.check(permissions) { "$tag: analyze process was failed!" }

        val nonExistElements = mutableListOf<TrashItem>()
        val deletedElements = mutableListOf<TrashItem>()
        val errorElements = mutableListOf<TrashItem>()

        val deleteContent = mutableListOf<TrashFileItem>()

        // Only `TrashFileItem` entries are passed on; other `TrashItem` kinds in `content` are
        // silently skipped.
        content.filterIsInstance<TrashFileItem>()
            .apply {
                deleteContent.addAll(this)
            }

        try {
            logger.logI(tag, "Start of the cleaning process for ${deleteContent.size} items.")

            mutableStateFlow.value = CleanerState.Cleaning()

            var elementsProcessed = 0
            var deletedBytes = 0L
            val timeStart = System.currentTimeMillis()
            repository.delete(deleteContent)
                .onEach { response ->
                    yield()
                    // Only SUCCESS moves the progress counters; missing files and failures are
                    // just collected for the final log and cache update.
                    when (response.status) {
                        DeleteStatus.SUCCESS -> {
                            elementsProcessed++
                            deletedBytes += response.value.size
                            mutableStateFlow.value =
                                CleanerState.Cleaning(elementsProcessed, deletedBytes)
                            deletedElements.add(response.value)
                        }
                        DeleteStatus.NOT_EXIST -> nonExistElements.add(response.value)
                        DeleteStatus.ERROR -> errorElements.add(response.value)
                        // UNKNOWN responses are dropped and appear in no list.
                        DeleteStatus.UNKNOWN -> Unit
                    }
                }.onCompletion {
                    mutableStateFlow.value = CleanerState.Cleaned(deletedElements)
                    // Files that no longer exist are pruned from the cache as well, because a
                    // later analyze(false) should not offer them again.
                    val removedElements = deletedElements.toMutableList().apply {
                        addAll(nonExistElements)
                    }
                    mutex.withLock {
                        // Removal relies on the equality of the repository's returned items with
                        // the cached ones.
                        analyzedCache = analyzedCache.filterNot { removedElements.contains(it) }
                    }
                }.catch { error ->
                    mutableStateFlow.value = CleanerState.Cleaned(deletedElements, error)
                    val removedElements = deletedElements.toMutableList().apply {
                        addAll(nonExistElements)
                    }
                    mutex.withLock {
                        analyzedCache = analyzedCache.filterNot { removedElements.contains(it) }
                    }
                    // Cancellation is rethrown to reach the outer handler; other errors end
                    // cleaning with the error recorded in the `Cleaned` state.
                    if (error is CancellationException)
                        throw error
                }.collect()

            val timeEllapsed = System.currentTimeMillis() - timeStart

            logger.logI(tag, "Completion of the cleaning process. " +
                    "Cleaning result:\n\tdeleted files count - ${deletedElements.size}; size - " +
                    "${deletedElements.sumOf { it.size } / 1024f / 1024f} mb;\n\tnon existed " +
                    "files count - ${nonExistElements.size}; size - ${nonExistElements.sumOf { it.size } / 1024f / 1024f} mb;\n" +
                    "\terror files count - ${errorElements.size}; size - ${errorElements.sumOf { it.size } / 1024f / 1024f} mb;\n" +
                    "\telapsed time - ${beautyTime(timeEllapsed)}."
            )
        } catch (error: CancellationException) {
            // Repeats the cache pruning so items deleted before cancellation are not shown again
            // by a later analyze(false).
            mutableStateFlow.value = CleanerState.Cleaned(deletedElements)
            val removedElements = deletedElements.toMutableList().apply {
                addAll(nonExistElements)
            }
            mutex.withLock {
                analyzedCache = analyzedCache.filterNot { removedElements.contains(it) }
            }

            logger.logI(
                tag, "The cleaning process was canceled. " +
                        "Current state: ${mutableStateFlow.value}"
            )

            throw error
        }
    }
}
