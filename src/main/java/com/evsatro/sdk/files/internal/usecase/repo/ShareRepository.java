/*
 * Storage contract for SharedLinkEntity and CollaboratorEntity records: single and batch reads,
 * updates, deletions by id lists, and Flows over both lists. Most methods suspend and deliver
 * their result through the Continuation. The two create…Flow methods return a typed Flow directly,
 * so they can be called outside a coroutine.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import com.evsatro.sdk.core.network.services.files.data.Collaborator;
import com.evsatro.sdk.files.data.share.CollaboratorItem;
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta;
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ShareRepository {

    /**
     * Overloads updateSharedLinks. This variant takes SharedLinkMeta items plus a boolean flag,
     * and the other takes SharedLinkEntity items, so the list element type selects the overload.
     */
    Object updateSharedLinks(boolean isMyPublicLinks, List<SharedLinkMeta> sharedLinkMetas, Continuation<? super Unit> continuation);

    Object getSharedLinkByeId(String id, Continuation<? super SharedLinkEntity> continuation);

    Object getSharedLinkByNodeId(String id, Continuation<? super SharedLinkEntity> continuation);

    Object getSharedLinksByNodeIds(List<String> nodeIds, Continuation<? super List<SharedLinkEntity>> continuation);

    Object updateSharedLink(SharedLinkEntity entity, Continuation<? super Unit> continuation);

    Object updateSharedLinks(List<SharedLinkEntity> entities, Continuation<? super Unit> continuation);

    Object updateCollaborators(List<CollaboratorEntity> entities, Continuation<? super Unit> continuation);

    Flow<List<SharedLinkEntity>> createSharedLinkEntityListFlow();

    Object getCollaboratorEntityList(String id, Continuation<? super List<CollaboratorEntity>> continuation);

    /**
     * Keyed by a node id, while getCollaboratorEntityList takes an id with a generic name.
     */
    Flow<List<CollaboratorEntity>> createCollaboratorEntityListFlow(String nodeId);

    Object getCollaboratorById(String id, Continuation<? super CollaboratorEntity> continuation);

    Object getCollaboratorsByIds(List<String> ids, Continuation<? super List<CollaboratorEntity>> continuation);

    /**
     * Takes a Collaborator from the network data package and completes with a CollaboratorItem,
     * not a CollaboratorEntity, so three collaborator types meet in this one call.
     */
    Object updateCollaboratorAndGet(String id, Collaborator collaborator, Continuation<? super CollaboratorItem> continuation);

    Object deleteCollaboratorsByIds(List<String> ids, Continuation<? super Unit> continuation);

    Object deleteSharedLinksByNodeIds(List<String> ids, Continuation<? super Unit> continuation);

    Object markSharedWithMeNotExist(Continuation<? super Unit> continuation);
}
