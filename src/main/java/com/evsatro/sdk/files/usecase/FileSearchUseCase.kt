package com.evsatro.sdk.files.usecase

import androidx.paging.PagingData
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SearchFileType
import kotlinx.coroutines.flow.Flow
import com.evsatro.sdk.files.data.FilesFetchState
import kotlinx.coroutines.flow.StateFlow

/**
 * searchBy neither suspends nor returns results. Read them from searchFilesStateFlow or
 * createFileListPagingFlow. Every filter defaults to null, so the signature also allows searchBy()
 * with no arguments. The state flow's element type is not exposed.
 */
interface FileSearchUseCase {

    /**
     * Initiates a search for files and folders based on the given query and optional parameters.
     *
     * @param query The search query.
     * @param fileType The type of files to search for.
     * @param parentId The parent folder id to search in.
     * @param isShared Whether to search for shared files.
     */
    fun searchBy(
        query: String? = null,
        fileType: SearchFileType? = null,
        parentId: String? = null,
        isShared: Boolean? = null,
    )

    /**
     * Clears the search result.
     */
    fun clearSearchResult()

    /**
     * Gets a flow of the combined search state.
     * @return A [StateFlow] of the search state.
     */
    val searchFilesStateFlow: StateFlow<FilesFetchState>

    /**
     * Creates a flow of paging data for the file list.
     * @param sortType The sorting method to apply to the file list.
     * @return A [Flow] of [PagingData] containing the file items.
     */
    fun createFileListPagingFlow(
        sortType: FileListUseCase.SortType = FileListUseCase.SortType.NO_SORTING
    ): Flow<PagingData<FileItem>>
}
