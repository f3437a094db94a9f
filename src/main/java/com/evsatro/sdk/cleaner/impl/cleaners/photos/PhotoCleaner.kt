/*
 * Finds photo files that belong to duplicate nodes from the repository, reports them as trash
 * items, and deletes the ones a caller chooses. Both public entry points run on the injected IO
 * dispatcher and check the session and permissions first. analyze turns every local file of every
 * fetched node into a TrashPhotoItem, publishes progress through the state flow inherited from
 * CleanerBase, and stores the result in analyzedCache under analyzedCacheMutex. clear fetches the
 * nodes again, splits off requested items that no longer exist, deletes the rest node by node
 * through clearNode, and lets emitCleaned prune the cache. On errors or cancellation, each path
 * still emits a final state with its partial results.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos

import android.Manifest
import android.os.Build
import com.evsatro.sdk.cleaner.data.CleanerState
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashItem
import com.evsatro.sdk.cleaner.data.TrashPhotoItem
import com.evsatro.sdk.cleaner.impl.cleaners.CleanerBase
import com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors.Inspector
import com.evsatro.sdk.cleaner.impl.cleaners.photos.repository.LibraryPhotoRepository
import com.evsatro.sdk.cleaner.impl.dagger.IoDispatcher
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.cleaner.impl.data.DeleteResultDto
import com.evsatro.sdk.cleaner.impl.data.DeleteStatus
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector
import com.evsatro.sdk.cleaner.impl.utils.toDeleted
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * 1024 × 1024 bytes. Every size divided by it is truncated to whole megabytes, so 1572864 bytes
 * logs as 1 mb.
 */
private const val ONE_MB = 1048576L

internal class PhotoCleaner @Inject constructor(
    private val permissionInspector: PermissionInspector,
    private val nodeValidator: Inspector<MediaNodeDto, List<LocalMediaFileDto>>,
    private val repository: LibraryPhotoRepository,
    private val sessionManager: SessionManager,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @LibraryLogger private val logger: LoggerWrapper,
) : CleanerBase() {

    override val cleanerType = CleanerType.PHOTO

    /**
     * Result of the last full analysis. A non-full analyze returns it unchanged, and emitCleaned
     * removes deleted or missing items from it. All writes happen under analyzedCacheMutex so the
     * cache and the emitted state match.
     */
    @Volatile
    private var analyzedCache: List<TrashPhotoItem> = emptyList()
    private val analyzedCacheMutex = Mutex()

    /**
     * Fetches the duplicate nodes and logs their counts, total size and fetch time before
     * returning them untouched.
     */
    private suspend fun fetchNodes(): List<MediaNodeDto> {
        var startTime = System.currentTimeMillis()
        val nodes = repository.fetch()
        val nodesCount = nodes.size
        val elementsCount = nodes.map { it.localFiles.count() }.sum()
        // Counts the node's size once per local file. A node of 2 MB with 3 local files adds 6 MB.
        val elementsTotalSize = nodes.sumOf { it.size * it.localFiles.count() } / ONE_MB
        // Integer division, so any fetch under one second logs as 0 sec.
        val timerDuration = (System.currentTimeMillis() - startTime) / 1000
        logger.logV(
            cleanerType.name, "The result of getting nodes of duplicates from repository:\n" +
                    "\tnode of duplicates count - $nodesCount units\n" +
                    "\ttotal local media items count - $elementsCount units\n" +
                    "\toverall local media items size - $elementsTotalSize mb\n" +
                    "\telapsed time - $timerDuration sec"
        )
        return nodes
    }

    /**
     * With isFullRefresh it rebuilds the item list from the repository. Otherwise it republishes
     * analyzedCache without fetching anything.
     */
    override suspend fun analyze(isFullRefresh: Boolean): Unit = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        // The lambda supplies the message used by the permission check for this cleaner.
        permissionInspector.check(permissions) { "${cleanerType.name}: analyze process was failed!" }

        // Declared outside the try blocks so the cancellation handler below can still cache
        // whatever was collected.
        val founded = mutableListOf<TrashPhotoItem>()
        try {
            logger.logI(cleanerType.name, "Start of the analyze process [isFullRefresh = $isFullRefresh]")
            if (isFullRefresh) {
                getMutableStateFlow().apply {
                    value = CleanerState.Analyzing()
                    val startTime = System.currentTimeMillis()
                    try {
                        fetchNodes()
                            .map { it.localFiles }
                            .flatten()
                            .forEach {
                                // Makes the loop cancellable between items and lets other
                                // coroutines on the dispatcher run.
                                yield()
                                with(it) { founded.add(TrashPhotoItem(name, bytes, localId = localId)) }
                                // Progress is recomputed from the whole list on each step. After
                                // items of 1, 2 and 3 bytes it emits Analyzing(3, 6).
                                value = CleanerState.Analyzing(founded.count(), founded.sumOf { it.size })
                            }

                        value = analyzedCacheMutex.withLock {
                            analyzedCache = founded
                            CleanerState.Analyzed(analyzedCache)
                        }
                    } catch (e: Throwable) {
                        value = analyzedCacheMutex.withLock {
                            analyzedCache = founded
                            CleanerState.Analyzed(analyzedCache, e)
                        }
                        if (e is CancellationException) throw e
                    }

                    val totalTime = System.currentTimeMillis() - startTime
                    logger.logI(
                        cleanerType.name, "The result of the analyze process:\n" +
                                "\tduplicates found - ${founded.size}\n" +
                                "\toverall duplicates size - ${founded.sumOf { it.size } / ONE_MB} mb\n" +
                                "\telapsed time - ${totalTime / 1000} sec"
                    )
                }
            } else {
                // Cached path: no repository call, just the stored list as an Analyzed state.
                val mutableStateFlow = getMutableStateFlow()
                mutableStateFlow.value = analyzedCacheMutex.withLock {
                    logger.logI(
                        cleanerType.name, "Full refresh. The result of the analyze process from cache:\n" +
                                "\tduplicates from cache - ${analyzedCache.size}\n" +
                                "\toverall duplicates size - ${analyzedCache.sumOf { it.size } / ONE_MB} mb"
                    )
                    CleanerState.Analyzed(analyzedCache)
                }
            }
        } catch (e: CancellationException) {
            getMutableStateFlow().value = analyzedCacheMutex.withLock {
                analyzedCache = founded
                CleanerState.Analyzed(analyzedCache)
            }
            logger.logI(
                cleanerType.name, "The analyze process was canceled. " +
                        "Return to state: ${getMutableStateFlow().value}"
            )
            throw e
        }
    }

    /**
     * Deletes only TrashPhotoItem entries. Other TrashItem types are counted in the log and
     * otherwise ignored.
     */
    override suspend fun <T : TrashItem> clear(list: List<T>): Unit = withContext(dispatcher) {
        sessionManager.checkSessionInitialized()
        permissionInspector.check(permissions) { "${cleanerType.name}: analyze process was failed!" }

        // Guards results, which clearNode appends to and reads from when it emits progress.
        val resultsMutex = Mutex()
        val results = mutableListOf<DeleteResultDto>()
        val unused = mutableListOf<TrashPhotoItem>()

        val content = list.filterIsInstance<TrashPhotoItem>()
        val invalidElements = list.filterNot { it is TrashPhotoItem }
        try {
            logger.logI(
                cleanerType.name, "Start of the cleaning process for ${list.size} items\n" +
                        "\tvalid items: ${content.size} (are TrashPhotoItem instances)\n" +
                        "\tnon valid items: ${invalidElements.size} (are not TrashPhotoItem instances)"
            )

            val mutableStateFlow = getMutableStateFlow()
            mutableStateFlow.value = CleanerState.Cleaning()

            val startTime = System.currentTimeMillis()
            try {
                val nodes = fetchNodes()
                // Requested items whose localId matches no local file of the freshly fetched
                // nodes. They are not deleted, but emitCleaned still drops them from the cache.
                unused += getUnusedFromContent(content, nodes)
                val validContent = content.minus(unused.toSet())
                // Keeps only nodes that hold at least one requested file, so clearNode never runs
                // for untouched nodes.
                val validNodes = nodes.filter { node -> node.localFiles.any { validContent.any { file -> file.localId == it.localId } } }
                // Nodes are processed one after another inside this scope. The yield lets
                // cancellation stop the work before the first deletion.
                coroutineScope {
                    yield()
                    validNodes.forEach { node ->
                        clearNode(node, validContent, resultsMutex, results, mutableStateFlow)
                    }
                }
                emitCleaned(results, unused)
            } catch (e: Throwable) {
                emitCleaned(results, unused, e)
                if (e is CancellationException) throw e
            }
            val totalTime = System.currentTimeMillis() - startTime

            // Status buckets exist only for the log below. Sizes come from the item stored in each
            // result.
            val success = results.filter { it.status == DeleteStatus.SUCCESS }
            val notExist = results.filter { it.status == DeleteStatus.NOT_EXIST }
            val error = results.filter { it.status == DeleteStatus.ERROR }
            val unknown = results.filter { it.status == DeleteStatus.UNKNOWN }
            logger.logI(
                cleanerType.name,
                "Cleaning results:\n" +
                        "\tinvalid elements [count - ${unused.size}; " +
                        "size ${unused.sumOf { it.size } / ONE_MB} mb]\n" +
                        "\tvalid elements [count - ${results.size}; " +
                        "size ${results.sumOf { it.value.size } / ONE_MB} mb]:\n" +
                        "\t\tsuccess elements [count - ${success.size} items; " +
                        "size - ${success.sumOf { it.value.size } / ONE_MB} mb]\n" +
                        "\t\tnot exist elements [count - ${notExist.size} items; " +
                        "size - ${notExist.sumOf { it.value.size } / ONE_MB} mb]\n" +
                        "\t\terroneous elements [count - ${error.size} items; " +
                        "size - ${error.sumOf { it.value.size } / ONE_MB} mb]\n" +
                        "\t\titems with unknown status [count - ${unknown.size} items; " +
                        "size - ${unknown.sumOf { it.value.size } / ONE_MB} mb]\n" +
                        "\telapsed time - ${totalTime / 1000} sec\n"
            )
        } catch (e: CancellationException) {
            // Runs again after the inner handler rethrows cancellation. Pruning the cache twice
            // removes nothing more, and Cleaned is re-emitted with the exception.
            emitCleaned(results, unused, e)
            logger.logI(
                cleanerType.name, "The cleaning process was canceled. " +
                        "Current state: ${getMutableStateFlow().value}"
            )
            throw e
        }
    }

    /**
     * Deletes the files the validator returns for one node, but only those matched by localId to a
     * requested item. A null from the validator deletes nothing. Each outcome is recorded in
     * results, and every success publishes running totals.
     */
    private suspend fun clearNode(
        node: MediaNodeDto,
        content: List<TrashPhotoItem>,
        resultsMutex: Mutex,
        results: MutableList<DeleteResultDto>,
        mutableStateFlow: MutableStateFlow<CleanerState>,
    ) {
        nodeValidator.validate(node)?.forEach {
            yield()
            // Files the caller did not request are skipped without a delete call.
            val item = content.find { i -> i.localId == it.localId } ?: return@forEach
            val status = repository.delete(it)
            resultsMutex.withLock {
                results += status.toDeleted(item)
            }
            if (status == DeleteStatus.SUCCESS) {
                // Progress counts successes only. After deleting items of 100 and 300 bytes it
                // emits Cleaning(2, 400), even if errors were recorded in between.
                mutableStateFlow.value = resultsMutex.withLock {
                    CleanerState.Cleaning(
                        results.count { it.status == DeleteStatus.SUCCESS },
                        results.filter { it.status == DeleteStatus.SUCCESS }.sumOf { r -> r.value.size }
                    )
                }
            }
        }
    }

    /**
     * Removes both missing items and successfully deleted items from analyzedCache, matched by
     * equality. Cleaned carries only the successes and the optional throwable.
     */
    private suspend fun emitCleaned(
        results: MutableList<DeleteResultDto>,
        unused: List<TrashPhotoItem>,
        throwable: Throwable? = null,
    ) {
        val success = results
            .filter { it.status == DeleteStatus.SUCCESS }
            .map { it.value }
        val allDeleted = unused + success
        getMutableStateFlow().apply {
            value = analyzedCacheMutex.withLock {
                analyzedCache = analyzedCache.filter { it !in allDeleted }
                CleanerState.Cleaned(success, throwable)
            }
        }
    }

    // Items of the content that are not found among the local files of the fetched nodes
    private fun getUnusedFromContent(content: List<TrashPhotoItem>, nodes: List<MediaNodeDto>): List<TrashPhotoItem> =
        nodes.map { it.localFiles }.flatten().mapNotNull { file ->
            content.find { it.localId == file.localId }
        }.let { content - it.toSet() }

    /**
     * Built once per instance. API 30 and later require MANAGE_EXTERNAL_STORAGE, and older
     * versions require WRITE_EXTERNAL_STORAGE, alongside the two network permissions.
     */
    private val permissions = listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.MANAGE_EXTERNAL_STORAGE
        else Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
}
