/*
 * Contract for holding search results: NodeSchema lists are added or cleared by suspending calls,
 * and the stored results are read back as a PagingSource ordered by a SortType.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import androidx.paging.PagingSource;

import com.evsatro.sdk.core.network.services.files.data.NodeSchema;
import com.evsatro.sdk.files.usecase.FileListUseCase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FileSearchRepository {

    PagingSource getSearchResultPagingSource(FileListUseCase.SortType sortType);

    Object addToResult(List<NodeSchema> nodes, Continuation<? super Unit> continuation);

    Object clearSearchResult(Continuation<? super Unit> continuation);
}
