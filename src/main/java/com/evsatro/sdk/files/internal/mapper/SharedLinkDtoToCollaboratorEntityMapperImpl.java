/*
 * Expands a shared link's metadata into one CollaboratorEntity per collaborator. Each entity
 * copies the collaborator's own fields, is tagged with the shared link's node id, and carries a
 * fixed true flag. The output keeps the collaborators' iteration order, and an empty collaborator
 * list yields an empty result.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.network.services.files.data.Collaborator;
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta;
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class SharedLinkDtoToCollaboratorEntityMapperImpl implements SharedLinkDtoToCollaboratorEntityMapper {
    @Override
    public List<CollaboratorEntity> map(SharedLinkMeta sharedLinkMeta) {
        Iterable<Collaborator> collaborators = sharedLinkMeta.getCollaborators();
        // collectionSizeOrDefault uses the real size when the iterable is a Collection and falls
        // back to 10 otherwise. This is only an initial capacity, not a limit.
        ArrayList<CollaboratorEntity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collaborators, 10));
        Iterator<Collaborator> it = collaborators.iterator();
        while (it.hasNext()) {
            Collaborator collaborator = it.next();
            // The node id comes from the link metadata rather than the collaborator, so all
            // entities in one result share it.
            arrayList.add(new CollaboratorEntity(collaborator.getId(), sharedLinkMeta.getNodeId(), collaborator.getCreatedAt(), collaborator.getUpdatedAt(), collaborator.getPhoneOrEmail(), collaborator.getPermission(), collaborator.getFirstOpened(), collaborator.getSelfLink(), true));
        }
        return arrayList;
    }

    @Inject
    public SharedLinkDtoToCollaboratorEntityMapperImpl() {
    }
}
