/*
 * Converts a stored shared-link entity into the public SharedLinkItem. It copies the node id,
 * timestamps, expiry, collaborator count and public link as they are. It turns the access-type and
 * permission strings into enum constants by a linear search over each enum's values. A string that
 * matches no constant's value gives null instead of an exception.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.data.SharedLinkItem;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;

import javax.inject.Inject;

public final class SharedLinkEntityToSharedLinkItemMapperImpl implements SharedLinkEntityToSharedLinkItemMapper {

    @Inject
    public SharedLinkEntityToSharedLinkItemMapperImpl() {
    }

    @Override
    public SharedLinkItem map(SharedLinkEntity sharedLinkEntity) {
        SharedLinkItem.Permission permission;
        SharedLinkItem sharedLinkItem;
        SharedLinkItem.Type type;
        // A null entity throws here, and the message names the parameter "source" rather than the
        // local name.
        Intrinsics.checkNotNullParameter(sharedLinkEntity, "source");
        String nodeId = sharedLinkEntity.getNodeId();
        SharedLinkItem.Type[] types = SharedLinkItem.Type.values();
        int length = types.length;
        int typeIndex = 0;
        // Scans the Type constants in declaration order, and the first constant whose value equals
        // the entity's access type wins. An access type that matches no value runs past the end
        // and leaves type null.
        while (true) {
            if (typeIndex >= length) {
                type = null;
                break;
            }
            type = types[typeIndex];
            if (Intrinsics.areEqual(type.getValue(), sharedLinkEntity.getAccessType())) {
                break;
            }
            typeIndex++;
        }
        String createdAt = sharedLinkEntity.getCreatedAt();
        String updatedAt = sharedLinkEntity.getUpdatedAt();
        String expires = sharedLinkEntity.getExpires();
        SharedLinkItem.Permission[] permissions = SharedLinkItem.Permission.values();
        int permissionsLength = permissions.length;
        int permissionIndex = 0;
        // Uses the same first-match scan for permission, so an unmatched permission string leaves
        // it null.
        while (true) {
            if (permissionIndex >= permissionsLength) {
                permission = null;
                break;
            }
            permission = permissions[permissionIndex];
            if (Intrinsics.areEqual(permission.getValue(), sharedLinkEntity.getPermission())) {
                break;
            }
            permissionIndex++;
        }
        // The entity's node id fills the first field and the second is passed as an empty string.
        sharedLinkItem = new SharedLinkItem(nodeId, "", type, createdAt, updatedAt, expires, permission, sharedLinkEntity.getCollaboratorsCount(), sharedLinkEntity.getPublicLink());
        return sharedLinkItem;
    }
}
