package com.evsatro.sdk.files.usecase

import androidx.paging.PagingData
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import kotlinx.coroutines.flow.Flow

/**
 * getFileById and getSharedWithMeRootFile may return null, so callers must handle a missing item.
 * getFileStreamLink returns null when the file or its data link is missing.
 */
interface FileListUseCase {

    /**
     * Fetches files and directories from a server based on the specified parent directory ID.
     * This function also retrieves items according to the specified sort type and file list type.
     *
     * @param parentId The ID of the directory from which to fetch items.
     * @param sortType Defines the sorting criteria for the returned items.
     * @param fileListType The type of the file list.
     * @return A flow of file items matching the criteria.
     */
    fun createFileListPagingFlow(
        parentId: String,
        sortType: SortType = SortType.NO_SORTING,
        fileListType: FileListType = FileListType.DEFAULT
    ): Flow<PagingData<FileItem>>

    fun createFileTrashPagingFlow(): Flow<PagingData<FileItem>>

    /**
     * sortType comes first, so a call that sets only the limit must name it, as in limit = 30.
     */
    fun createRecentFilesPagingFlow(
        sortType: SortType = SortType.NO_SORTING,
        limit: Int = 15
    ): Flow<PagingData<FileItem>>

    /**
     * Sort types for the file list
     */
    enum class SortType {
        // NO_SORTING is the default for the paging flows here and in FileSearchUseCase.
        // getFilesByParentIdAsFlow has no default, so its callers must choose a sort type.
        NO_SORTING,
        NAME_ASC_DIR_FIRST,
        TYPE_ASC_DIR_FIRST,
        MODIFIED_DESC_DIR_FIRST,
        SIZE_DESC_DIR_FIRST,
        CREATED_DESC_DIR_FIRST,
    }

    /**
     * Fetches a file item by its ID asynchronously.
     *
     * @param id The unique identifier of the file item to retrieve.
     * @return The file item associated with the specified ID.
     */
    suspend fun getFileById(id: String): FileItem?

    /**
     * Returns a stream link for the file identified by [nodeId].
     *
     * @param nodeId The ID of the file.
     * @return The stream link of the file.
     */
    suspend fun getFileStreamLink(nodeId: String): String?


    suspend fun markFileAsOpened(nodeId: String)


    /**
     * Fetches file items from the local database for a specified directory by its ID in an asynchronous flow.
     *
     * @param parentId The ID of the directory whose items are being requested.
     * @param sortType Specifies how to sort the returned items.
     * @param fileListType The type of the file list.
     * @return A `Flow` that emits a list of `FileItem` objects for the specified directory.
     */
    fun getFilesByParentIdAsFlow(
        parentId: String,
        sortType: SortType,
        fileListType: FileListType = FileListType.DEFAULT
    ): Flow<List<FileItem>>

    suspend fun getSharedWithMeRootFile(nodeId: String): FileItem?
}
