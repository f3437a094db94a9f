/*
 * Turns a CollaboratorEntity into a CollaboratorItem, resolving the stored permission value to a
 * SharedLinkItem.Permission constant and copying id, timestamps, phone or email and first-opened
 * time across.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.data.SharedLinkItem;
import com.evsatro.sdk.files.data.share.CollaboratorItem;
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity;

import java.util.NoSuchElementException;

import javax.inject.Inject;

public final class CollaboratorEntityToCollaboratorItemMapperImpl implements CollaboratorEntityToCollaboratorItemMapper {

    @Inject
    public CollaboratorEntityToCollaboratorItemMapperImpl() {
    }

    @Override
    public CollaboratorItem map(CollaboratorEntity source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Find the permission whose backend value matches the stored one
        for (SharedLinkItem.Permission permission : SharedLinkItem.Permission.values()) {
            // Constants are checked in declaration order, and the first whose value equals the
            // stored one wins; areEqual compares null-safely, so a null on either side does not
            // throw here.
            if (Intrinsics.areEqual(permission.getValue(), source.getPermission())) {
                return new CollaboratorItem(
                    source.getId(),
                    source.getCreatedAt(),
                    source.getUpdatedAt(),
                    source.getPhoneOrEmail(),
                    permission,
                    source.getFirstOpenedAt()
                );
            }
        }
        // Reached only when no constant matches, for example a permission value the enum does not
        // contain, so an unknown permission makes the whole mapping fail instead of yielding a
        // default.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
