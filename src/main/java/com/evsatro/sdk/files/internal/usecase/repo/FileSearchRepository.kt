/*
 * Keeps search results: addToResult takes network NodeSchema values, clearSearchResult clears the
 * results, and an Int-keyed paging source of LocalNodeKit lists them in a given sort.
 */
package com.evsatro.sdk.files.internal.usecase.repo

import androidx.paging.PagingSource
import com.evsatro.sdk.core.network.services.files.data.NodeSchema
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit
import com.evsatro.sdk.files.usecase.FileListUseCase

interface FileSearchRepository {

    fun getSearchResultPagingSource(sortType: FileListUseCase.SortType): PagingSource<Int, LocalNodeKit>

    suspend fun addToResult(nodes: List<NodeSchema>)

    suspend fun clearSearchResult()
}
