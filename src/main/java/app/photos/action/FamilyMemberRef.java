/*
 * Keeps a family id, a member id and a role string together as an immutable
 * PhotosBlockingOperation.
 */
package app.photos.action;

import kotlin.jvm.internal.Intrinsics;

public final class FamilyMemberRef extends PhotosBlockingOperation {
    public final String familyId;
    public final String memberId;
    public final String role;

    public FamilyMemberRef(String familyId, String memberId, String role) {
        // familyId and memberId go through Intrinsics.checkNotNullParameter; role is stored as given.
        Intrinsics.checkNotNullParameter(familyId, "familyId");
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        this.familyId = familyId;
        this.memberId = memberId;
        // role can hold null, unlike the two ids, so readers must check it before use.
        this.role = role;
    }

}
