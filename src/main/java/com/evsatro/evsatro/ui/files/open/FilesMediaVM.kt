package com.evsatro.evsatro.ui.files.open

import androidx.lifecycle.ViewModel
import com.evsatro.evsatro.App
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import com.evsatro.sdk.files.usecase.FileListUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The viewer's data: the files of the folder it pages through.
 */
class FilesMediaVM : ViewModel() {

    /** The stored files of folder [path] ("" for the root) of list [listType], sorted by [sort]. */
    fun getCloudFlow(path: String, sort: FileListUseCase.SortType, listType: FileListType): Flow<List<FileItem>> =
        App.filesManager.fileListing.getFilesByParentIdAsFlow(path, sort, listType)
}
