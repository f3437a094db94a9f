/*
 * Storage contract for LocalNodeEntity records: paged and Flow-based listings by parent, sort type
 * and FileListType, lookups by id or share id, saves, updates and deletions. Methods taking a
 * Continuation follow the Kotlin suspending convention and return either the result or a
 * suspension marker as Object. The paging getters and getNodesAsFlow return at once and need no
 * coroutine.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import androidx.paging.PagingSource;

import com.evsatro.sdk.files.data.FileListType;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit;
import com.evsatro.sdk.files.usecase.FileListUseCase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface NodeListRepository {

    /**
     * Returned as a raw PagingSource, so the key and value types do not appear in the signature.
     */
    PagingSource getNodesPagingSource(String parentId, FileListUseCase.SortType sortType, FileListType fileListType);

    PagingSource getRecentOpenedNodesPagingSource(FileListUseCase.SortType sortType, int limit);

    Flow getNodesAsFlow(String parentId, FileListUseCase.SortType sortType, FileListType fileListType);

    Object resetOldOpenTimeNodes(Continuation<? super Unit> continuation);

    Object getNodeById(String id, Continuation<? super LocalNodeEntity> continuation);

    Object getNodesByIds(List<String> ids, Continuation<? super List<LocalNodeEntity>> continuation);

    Object saveNode(LocalNodeEntity node, Continuation<? super Unit> continuation);

    Object saveNodes(List<LocalNodeEntity> nodes, Continuation<? super Unit> continuation);

    Object updateNode(LocalNodeEntity node, Continuation<? super Unit> continuation);

    Object updateNodes(List<LocalNodeEntity> nodes, Continuation<? super Unit> continuation);

    Object updateNodeOpenTime(String nodeId, Continuation<? super Unit> continuation);

    Object getNodeKitById(String id, Continuation<? super LocalNodeKit> continuation);

    Object getRootNodeByShareId(String shareId, Continuation<? super LocalNodeEntity> continuation);

    /**
     * Unlike getNodesAsFlow, this Flow is obtained by suspending, so the call must be made from a
     * coroutine.
     */
    Object getDownloadStateChangesAsFlow(List<String> ids, Continuation<? super Flow> continuation);

    Object deleteNodesByIds(List<String> ids, Continuation<? super Unit> continuation);

    Object deleteNodeById(String id, Continuation<? super Unit> continuation);

    Object deleteNodesWithActiveUpload(Continuation<? super Unit> continuation);

    Object markNodesForDeletionByParentId(String id, Continuation<? super Unit> continuation);

    Object deleteNotExistingNodes(Continuation<? super Unit> continuation);

    /**
     * The only listing here that takes no parent, sort or list-type arguments.
     */
    PagingSource getTrashedNodesPagingSource();
}
