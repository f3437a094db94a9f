/*
 * Searches backend file metadata and stores each batch of hits in a local repository, which a
 * paging flow then reads. searchBy starts a job on the IO scope. The job waits for any pending
 * clear, sets InProgress, and streams result batches into the repository. The state becomes
 * Complete on the first batch, or Error on failure. clearSearchResult cancels the running search,
 * waits for it to stop, then resets the state and wipes stored results. Because the two jobs join
 * each other, a clear and a search never interleave.
 */
package com.evsatro.sdk.files.internal.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.files.ServiceFiles
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FilesFetchState
import com.evsatro.sdk.files.data.SearchFileType
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.di.module.IoDispatcher
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper
import com.evsatro.sdk.files.internal.usecase.repo.FileSearchRepository
import com.evsatro.sdk.files.usecase.FileListUseCase
import com.evsatro.sdk.files.usecase.FileSearchUseCase
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@FilesScope
internal class FileSearchUseCaseImpl constructor(
    private val networkManager: NetworkManager,
    private val databaseRepository: FileSearchRepository,
    private val localNodeKitToFileItemMapper: LocalNodeKitToFileItemMapper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val logger: LoggerWrapper,
) : FileSearchUseCase {

    /**
     * Starts at Default and goes back to Default only through a clear or an empty pattern during a
     * search.
     */
    private val _searchFilesStateFlow = MutableStateFlow<FilesFetchState>(FilesFetchState.Default)

    /**
     * Hold the most recently launched jobs, so later calls can cancel or wait for them.
     */
    private var searchJob: Job? = null
    private var clearJob: Job? = null
    private val scope = CoroutineScope(ioDispatcher)
    private val serviceFiles = networkManager.serviceFiles

    init {
        // Wipes any results stored before construction, using a scope separate from the one later
        // jobs use.
        CoroutineScope(ioDispatcher).launch {
            databaseRepository.clearSearchResult()
        }
    }

    override fun clearSearchResult() {
        // Captured before cancelling, so the clear waits for this exact search even if searchBy
        // replaces searchJob meanwhile.
        val job = searchJob
        job?.cancel()
        clearJob = scope.launch {
            job?.join()
            _searchFilesStateFlow.value = FilesFetchState.Default
            databaseRepository.clearSearchResult()
        }
    }

    /**
     * The Pager factory builds a fresh paging source from the repository whenever one is needed.
     * onStart gives collectors an empty list at once. debounce(200) keeps only the last of any
     * PagingData emitted less than 200 ms apart.
     */
    override fun createFileListPagingFlow(sortType: FileListUseCase.SortType): Flow<PagingData<FileItem>> {
        return Pager(pagingConfig) {
            databaseRepository.getSearchResultPagingSource(sortType)
        }.flow.map { data ->
            data.map { localNodeKitToFileItemMapper.map(it) }
        }.onStart { emit(PagingData.empty()) }
            .debounce(200)
    }

    override val searchFilesStateFlow: StateFlow<FilesFetchState>
        get() = _searchFilesStateFlow.asStateFlow()

    override fun searchBy(
        fileNamePattern: String?,
        fileType: SearchFileType?,
        searchDirectoryPath: String?,
        isDirectory: Boolean?,
    ) {
        // Cancel before the empty check, so an empty pattern stops any running search but leaves
        // the stored results and any finished state as they are. A null pattern still searches.
        searchJob?.cancel()
        if (fileNamePattern != null && fileNamePattern.isEmpty()) {
            // Only an in-progress state is reset, so Complete or Error from a finished search
            // survives.
            _searchFilesStateFlow.compareAndSet(FilesFetchState.InProgress, FilesFetchState.Default)
            return
        }

        val clear = clearJob
        searchJob = scope.launch {
            // A clear asked for before this search ends first, so it cannot wipe its results.
            clear?.join()
            _searchFilesStateFlow.value = FilesFetchState.InProgress
            try {
                // Offline, this throws before any backend call, and the generic catch below turns
                // it into Error.
                if (!networkManager.networkMonitor.networkState.value.connected) {
                    throw UnknownHostException("No internet connection")
                }
                var isFirstIteration = true
                // Searching for FOLDER forces the directory flag to true, whatever isDirectory
                // says.
                serviceFiles.getDocumentBackendMetaList(
                    fileNamePattern,
                    searchDirectoryPath,
                    fileType?.backendType,
                    if (fileType == SearchFileType.FOLDER) {
                        true
                    } else {
                        isDirectory
                    },
                    100
                ).cancellable().collect { list ->
                    logger.logI(TAG, "Search result: $list")
                    // Complete is set as soon as the first batch arrives, so later batches keep
                    // being added while the state already reads Complete.
                    if (isFirstIteration) {
                        _searchFilesStateFlow.value = FilesFetchState.Complete
                        isFirstIteration = false
                    }
                    // Gives a pending cancel a chance to stop the job before this batch is
                    // written.
                    yield()
                    databaseRepository.addToResult(list)
                }
            } catch (e: CancellationException) {
                logger.logE(TAG, "Search was cancelled", e)
                // A cancelled search leaves the state to whoever cancelled it, rather than Error.
                throw e
            } catch (e: Throwable) {
                logger.logE(TAG, "Search error: $e")
                // Batches stored before the failure stay in the repository alongside the Error
                // state.
                _searchFilesStateFlow.value = FilesFetchState.Error(e)
            }
        }
    }

    companion object {
        private const val TAG = "FileSyncUseCase"
        /**
         * Shared by every pager, so the prefetch distance of 300 is three pages of 100 ahead.
         */
        private val pagingConfig = PagingConfig(
            pageSize = 100,
            prefetchDistance = 300,
        )
    }
}
