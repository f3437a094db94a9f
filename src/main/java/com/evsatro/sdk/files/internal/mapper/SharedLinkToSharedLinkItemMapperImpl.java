/*
 * Converts a network SharedLink straight into a public SharedLinkItem, using the link's own id as
 * the first field. The access-type and permission strings are matched to enum constants by value,
 * and a string that matches nothing gives null. A null id or a null public link throws.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.network.services.files.data.SharedLink;
import com.evsatro.sdk.files.data.SharedLinkItem;

import javax.inject.Inject;

public final class SharedLinkToSharedLinkItemMapperImpl implements SharedLinkToSharedLinkItemMapper {

    @Inject
    public SharedLinkToSharedLinkItemMapperImpl() {
    }

    @Override
    public SharedLinkItem map(SharedLink sharedLink) {
        SharedLinkItem.Permission permission;
        SharedLinkItem sharedLinkItem;
        SharedLinkItem.Type type;
        Intrinsics.checkNotNullParameter(sharedLink, "source");
        String id = sharedLink.getId();
        // This mapper requires a non-null link id, where the entity-based mapper copies a node id
        // instead.
        Intrinsics.checkNotNull(id);
        SharedLinkItem.Type[] types = SharedLinkItem.Type.values();
        int length = types.length;
        int typeIndex = 0;
        // Takes the first Type whose value equals the access type, or null once every constant has
        // been tried without a match.
        while (true) {
            if (typeIndex >= length) {
                type = null;
                break;
            }
            type = types[typeIndex];
            if (Intrinsics.areEqual(type.getValue(), sharedLink.getAccessType())) {
                break;
            }
            typeIndex++;
        }
        String created = sharedLink.getCreated();
        String updated = sharedLink.getUpdated();
        String expires = sharedLink.getExpires();
        SharedLinkItem.Permission[] permissions = SharedLinkItem.Permission.values();
        int permissionsLength = permissions.length;
        int permissionIndex = 0;
        // Uses the same first-match rule for permission, so a permission string that no constant's
        // value matches leaves permission null.
        while (true) {
            if (permissionIndex >= permissionsLength) {
                permission = null;
                break;
            }
            permission = permissions[permissionIndex];
            if (Intrinsics.areEqual(permission.getValue(), sharedLink.getPermission())) {
                break;
            }
            permissionIndex++;
        }
        Integer collaboratorsCount = sharedLink.getCollaboratorsCount();
        String publicLink = sharedLink.getPublicLink();
        // A missing public link fails here instead of being turned into an empty string.
        Intrinsics.checkNotNull(publicLink);
        // The collaborator count passes through as an Integer, and the second field is an empty
        // string.
        sharedLinkItem = new SharedLinkItem(id, "", type, created, updated, expires, permission, collaboratorsCount, publicLink);
        return sharedLinkItem;
    }
}
