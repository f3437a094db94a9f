/*
 * Builds a SharedLinkEntity from a SharedLinkMeta by flattening its nested SharedLink into
 * separate fields. A missing id, expiry or public link becomes an empty string. The self link is
 * wrapped as the only populated entry of a Links object. The last flag is derived from whether the
 * self link points into the "shared_with_me" path.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.network.services.files.data.SharedLink;
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.LinkDto;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class SharedLinkMetaToEntityMapperImpl implements SharedLinkMetaToEntityMapper {
    @Inject
    public SharedLinkMetaToEntityMapperImpl() {
    }

    @Override
    public SharedLinkEntity map(SharedLinkMeta source) {
        String id;
        String created;
        String expires;
        String permission;
        String publicLink;
        Intrinsics.checkNotNullParameter(source, "source");
        SharedLink sharedLink = source.getSharedLink();
        // Links coming from the "shared with me" section are not the user's own
        boolean isNotSharedWithMe = true;
        // The flag stays true when either the shared link or its self link is null. The match is
        // case-sensitive, so a self link such as ".../shared_with_me/abc" sets the flag to false.
        if (sharedLink != null) {
            String link = sharedLink.getSelfLink();
            if (link != null) {
                isNotSharedWithMe = !StringsKt.contains(link, "shared_with_me", false);
            }
        }
        String nodeId = source.getNodeId();
        SharedLink sharedLinkForId = source.getSharedLink();
        if (sharedLinkForId == null || (id = sharedLinkForId.getId()) == null) {
            id = "";
        }
        SharedLink sharedLinkForCreated = source.getSharedLink();
        created = sharedLinkForCreated != null ? sharedLinkForCreated.getCreated() : null;
        // A null created timestamp throws at this point, so every entity this mapper builds
        // carries one.
        Intrinsics.checkNotNull(created);
        String updated = source.getSharedLink().getUpdated();
        String accessType = source.getSharedLink().getAccessType();
        expires = source.getSharedLink().getExpires();
        if (expires == null) {
            expires = "";
        }
        permission = source.getSharedLink().getPermission();
        int collaboratorsCount = source.getSharedLink().getCollaboratorsCount();
        publicLink = source.getSharedLink().getPublicLink();
        if (publicLink == null) {
            publicLink = "";
        }
        String selfLink = source.getSharedLink().getSelfLink();
        // The self link must be non-null, because it becomes the single LinkDto inside Links and
        // every other slot there is null.
        Intrinsics.checkNotNull(selfLink);
        // The next-to-last flag is a constant true and the last is the derived flag. The
        // collaborator count is boxed to Integer for the entity.
        return new SharedLinkEntity(nodeId, id, accessType, created, updated, expires, permission, Integer.valueOf(collaboratorsCount), publicLink, new Links(new LinkDto(selfLink, false), null, null, null, null, null, null, null, null, null, null, null, null, null, null), true, isNotSharedWithMe);
    }
}
