/*
 * Converts family data between three shapes: network schemas (FamilySchema, FamilyMemberSchema),
 * Room entities (EntityFamily, EntityFamilyMember) and public models (Family, FamilyMember).
 * Entities keep the link hrefs and the raw role string. The public models drop the links and turn
 * the role string into FamilyMember.Role through getFamilyMemberRole. Member mappings from a
 * schema take the family id from the caller rather than from the schema.
 */
package com.evsatro.sdk.photos.impl.family;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema;
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema;
import com.evsatro.sdk.core.network.services.schemas.LinkSchema;
import com.evsatro.sdk.photos.family.Family;
import com.evsatro.sdk.photos.family.FamilyMember;
import com.evsatro.sdk.photos.impl.database.entities.family.EntityFamily;
import com.evsatro.sdk.photos.impl.database.entities.family.EntityFamilyMember;

public final class MappersKt {
    /**
     * Flattens each link into its href string. Only openFamily and invites are null-checked and
     * stored as null when absent. Self, familyPhotos, members and member are dereferenced
     * directly, so a missing one throws a NullPointerException.
     */
    public static final EntityFamily toEntityFamily(FamilySchema familySchema) {
        Intrinsics.checkNotNullParameter(familySchema, "<this>");
        // These locals let each nullable link be read once, then tested and dereferenced in the
        // same expression.
        LinkSchema openFamily;
        LinkSchema invites;
        return new EntityFamily(
                familySchema.getId(),
                familySchema.getIdOwner(),
                familySchema.getName(),
                familySchema.getCreatedAt(),
                familySchema.getUpdatedAt(),
                familySchema.getInviteHash(),
                familySchema.getInviteExpiresAt(),
                familySchema.getSharedUserId(),
                familySchema.isOpened(),
                familySchema.getLinks().getSelf().getHref(),
                familySchema.getLinks().getFamilyPhotos().getHref(),
                (openFamily = familySchema.getLinks().getOpenFamily()) != null ? openFamily.getHref() : null,
                familySchema.getLinks().getMembers().getHref(),
                familySchema.getLinks().getMember().getHref(),
                (invites = familySchema.getLinks().getInvites()) != null ? invites.getHref() : null
        );
    }

    /**
     * Both the receiver and idFamily must be non-null, or the checks fail before any mapping. The
     * role is kept as the backend string without conversion.
     */
    public static final EntityFamilyMember toEntityFamilyMember(FamilyMemberSchema familyMemberSchema, String str) {
        Intrinsics.checkNotNullParameter(familyMemberSchema, "<this>");
        Intrinsics.checkNotNullParameter(str, "idFamily");
        return new EntityFamilyMember(
                familyMemberSchema.getId(),
                str,
                familyMemberSchema.getIdUser(),
                familyMemberSchema.getName(),
                familyMemberSchema.getRole(),
                familyMemberSchema.getCreatedAt(),
                familyMemberSchema.getUpdatedAt(),
                familyMemberSchema.getPhoneOrEmail(),
                familyMemberSchema.getLinks().getSelf().getHref(),
                familyMemberSchema.getLinks().getRole().getHref()
        );
    }

    /**
     * Copies the same nine fields, in the same order, as the entity overload below. A family
     * mapped from the network and one read back from an entity built by toEntityFamily therefore
     * carry the same values.
     */
    public static final Family toFamily(FamilySchema familySchema) {
        Intrinsics.checkNotNullParameter(familySchema, "<this>");
        return new Family(
                familySchema.getId(),
                familySchema.getIdOwner(),
                familySchema.getName(),
                familySchema.getCreatedAt(),
                familySchema.getUpdatedAt(),
                familySchema.getInviteHash(),
                familySchema.getInviteExpiresAt(),
                familySchema.getSharedUserId(),
                familySchema.isOpened()
        );
    }

    public static final Family toFamily(EntityFamily entityFamily) {
        Intrinsics.checkNotNullParameter(entityFamily, "<this>");
        return new Family(
                entityFamily.getId(),
                entityFamily.getIdOwner(),
                entityFamily.getName(),
                entityFamily.getCreatedAt(),
                entityFamily.getUpdatedAt(),
                entityFamily.getInviteHash(),
                entityFamily.getInviteExpiresAt(),
                entityFamily.getSharedUserId(),
                entityFamily.isOpened()
        );
    }

    /**
     * Unlike toEntityFamilyMember, this passes the role through getFamilyMemberRole, so an
     * unrecognised backend string becomes UNKNOWN instead of failing.
     */
    public static final FamilyMember toFamilyMember(FamilyMemberSchema familyMemberSchema, String str) {
        Intrinsics.checkNotNullParameter(familyMemberSchema, "<this>");
        Intrinsics.checkNotNullParameter(str, "idFamily");
        return new FamilyMember(
                familyMemberSchema.getId(),
                str,
                familyMemberSchema.getIdUser(),
                familyMemberSchema.getName(),
                familyMemberSchema.getCreatedAt(),
                familyMemberSchema.getUpdatedAt(),
                familyMemberSchema.getPhoneOrEmail(),
                getFamilyMemberRole(familyMemberSchema.getRole())
        );

    }

    /**
     * Reads idFamily from the entity, because the stored row already carries it.
     */
    public static final FamilyMember toFamilyMember(EntityFamilyMember entityFamilyMember) {
        Intrinsics.checkNotNullParameter(entityFamilyMember, "<this>");
        return new FamilyMember(
                entityFamilyMember.getId(),
                entityFamilyMember.getIdFamily(),
                entityFamilyMember.getIdUser(),
                entityFamilyMember.getName(),
                entityFamilyMember.getCreatedAt(),
                entityFamilyMember.getUpdatedAt(),
                entityFamilyMember.getPhoneOrEmail(),
                getFamilyMemberRole(entityFamilyMember.getRole())
        );
    }

    /**
     * Checks the input against the backend type of OWNER, then MEMBER, then VIEWER, and returns
     * the first exact match or UNKNOWN when none matches. For example, a string equal to MEMBER's
     * backend type fails the OWNER test, matches on the second test and returns MEMBER. Matching
     * uses equals, so a string with different case falls to UNKNOWN. A null input is rejected by
     * the check.
     */
    public static final FamilyMember.Role getFamilyMemberRole(String str) {
        Intrinsics.checkNotNullParameter(str, "backendType");
        FamilyMember.Role role = FamilyMember.Role.OWNER;
        if (!Intrinsics.areEqual(str, role.getBackendType())) {
            role = FamilyMember.Role.MEMBER;
            if (!Intrinsics.areEqual(str, role.getBackendType())) {
                role = FamilyMember.Role.VIEWER;
                if (!Intrinsics.areEqual(str, role.getBackendType())) {
                    role = FamilyMember.Role.UNKNOWN;
                }
            }
        }
        return role;
    }
}
