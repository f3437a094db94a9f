/*
 * Maps stored share entities to the domain items of the share feature. Permission and access type
 * are stored as raw values. Each mapper finds the enum constant whose getValue() equals the stored
 * value, comparing with Intrinsics.areEqual, which also treats two nulls as equal. The
 * collaborator mappers require a match and throw when there is none. The shared-link mapper
 * tolerates a miss and leaves that field null.
 */
package com.evsatro.sdk.photos.features.share.utils;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.photos.features.share.data.CollaboratorItem;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;
import com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator;
import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink;

import java.util.NoSuchElementException;

public final class ExtensionsKt {
    public static final SharedLinkItem.Collaborator toCollaborator(EntityCollaborator entityCollaborator) {
        Intrinsics.checkNotNullParameter(entityCollaborator, "<this>");
        String phoneOrEmail = entityCollaborator.getPhoneOrEmail();
        SharedLinkItem.Permission[] values = SharedLinkItem.Permission.values();
        int length = values.length;
        // Scans Permission.values() in declaration order, and the first constant whose value
        // equals the stored permission wins. If two constants shared a value, the earlier one
        // would be chosen.
        int index = 0;
        while (true) {
            if (index >= length) {
                // A stored permission that no constant's value equals ends here in a
                // NoSuchElementException, never in a null permission.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            SharedLinkItem.Permission permission = values[index];
            if (Intrinsics.areEqual(permission.getValue(), entityCollaborator.getPermission())) {
                return new SharedLinkItem.Collaborator(phoneOrEmail, permission);
            }
            index++;
        }
    }

    /**
     * Uses the same permission lookup as toCollaborator, so a bad permission throws here too. It
     * also keeps the id, the timestamps and the first-opened time.
     */
    public static final CollaboratorItem toCollaboratorItem(EntityCollaborator entityCollaborator) {
        Intrinsics.checkNotNullParameter(entityCollaborator, "<this>");
        String id = entityCollaborator.getId();
        String createdAt = entityCollaborator.getCreatedAt();
        String updatedAt = entityCollaborator.getUpdatedAt();
        String phoneOrEmail = entityCollaborator.getPhoneOrEmail();
        SharedLinkItem.Permission[] values = SharedLinkItem.Permission.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            SharedLinkItem.Permission permission = values[index];
            if (Intrinsics.areEqual(permission.getValue(), entityCollaborator.getPermission())) {
                return new CollaboratorItem(id, createdAt, updatedAt, phoneOrEmail, permission, entityCollaborator.getFirstOpenedAt());
            }
            index++;
        }
    }

    /**
     * Unlike the collaborator mappers, both lookups here break out on a miss. An unknown access
     * type or permission therefore gives a null field instead of an exception.
     */
    public static final SharedLinkItem toSharedLinkItem(EntitySharedLink entitySharedLink) {
        Intrinsics.checkNotNullParameter(entitySharedLink, "<this>");
        String idAlbum = entitySharedLink.getIdAlbum();
        SharedLinkItem.Type[] values = SharedLinkItem.Type.values();
        int length = values.length;
        // The permission counter is declared up front but only used by the second loop, after the
        // type lookup ends.
        int permissionIndex = 0;
        SharedLinkItem.Type type = null;
        int typeIndex = 0;
        while (true) {
            if (typeIndex >= length) {
                break;
            }
            SharedLinkItem.Type candidateType = values[typeIndex];
            if (Intrinsics.areEqual(candidateType.getValue(), entitySharedLink.getAccessType())) {
                type = candidateType;
                break;
            }
            typeIndex++;
        }
        String createdAt = entitySharedLink.getCreatedAt();
        String updatedAt = entitySharedLink.getUpdatedAt();
        String expiresAt = entitySharedLink.getExpiresAt();
        SharedLinkItem.Permission[] permissions = SharedLinkItem.Permission.values();
        int permissionsLength = permissions.length;
        SharedLinkItem.Permission permission = null;
        while (true) {
            if (permissionIndex >= permissionsLength) {
                break;
            }
            SharedLinkItem.Permission candidatePermission = permissions[permissionIndex];
            if (Intrinsics.areEqual(candidatePermission.getValue(), entitySharedLink.getPermission())) {
                permission = candidatePermission;
                break;
            }
            permissionIndex++;
        }
        // A null public link becomes an empty string, so SharedLinkItem gets "" rather than null.
        // The collaborator count is copied as it is.
        return new SharedLinkItem(idAlbum, type, createdAt, updatedAt, expiresAt, permission, entitySharedLink.getCollaboratorsCount(), entitySharedLink.getLinkPublic() == null ? "" : entitySharedLink.getLinkPublic());
    }
}
