/*
 * Declares the file-sharing operations: sharing and editing with a configuration, fetching and
 * deleting shared links and collaborators, editing collaborator permissions, and opening a link
 * with a password to obtain a FileItem. Suspend methods take a coroutine Continuation and deliver
 * their result through it. The delete, edit and fetch calls for collaborators return Unit.
 * Alongside them, the interface exposes StateFlows of SharedLinkCommonState, typed for delete,
 * edit and fetch results, while shared links and per-ID collaborator lists are observed as plain
 * Flows.
 */
package com.evsatro.sdk.files.internal.core.share;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException;
import com.evsatro.sdk.files.data.FileItem;
import com.evsatro.sdk.files.data.SharedLinkItem;
import com.evsatro.sdk.files.data.share.CollaboratorItem;
import com.evsatro.sdk.files.data.share.ShareOperationResult;
import com.evsatro.sdk.files.data.share.SharedLinkCommonState;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ShareFilesManager {
    Object deleteCollaborators(List<String> list, Continuation<? super Unit> continuation);

    Object deleteSharedLinks(List<String> list, Continuation<? super Unit> continuation);

    Object editCollaborators(String id, SharedLinkItem.Permission permission, Continuation<? super Unit> continuation);

    Object editShare(String id, SharedLinkItem.Configuration configuration, Continuation<? super ShareOperationResult> continuation);

    Object fetchCollaborators(String id, Continuation<? super Unit> continuation);

    Object fetchSharedLink(String id, Continuation<? super SharedLinkItem> continuation);

    /**
     * The only method that names an exception, CollaboratorNotFoundException, in its throws
     * clause.
     */
    Object getCollaborator(String id, Continuation<? super CollaboratorItem> continuation) throws CollaboratorNotFoundException;

    StateFlow<SharedLinkCommonState<Unit>> getDeleteCollaboratorsStateFlow();

    StateFlow<SharedLinkCommonState<Unit>> getDeleteSharedLinksStateFlow();

    StateFlow<SharedLinkCommonState<CollaboratorItem>> getEditCollaboratorsStateFlow();

    StateFlow<SharedLinkCommonState<List<CollaboratorItem>>> getFetchCollaboratorsStateFlow();

    Flow<List<SharedLinkItem>> getSharedLinksItemsFlow();

    Object openSharedLink(String link, String password, Continuation<? super FileItem> continuation);

    void resetAllStates();

    Object shareFile(String id, SharedLinkItem.Configuration configuration, Continuation<? super ShareOperationResult> continuation);

    /**
     * Returns a Flow directly instead of suspending, so it can be called outside a coroutine. The
     * list for the given ID is observed by collecting the Flow.
     */
    Flow<List<CollaboratorItem>> createCollaboratorListFlow(String id);
}
