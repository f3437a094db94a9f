package app.photos.action;

import kotlin.jvm.internal.Intrinsics;

public final class MemberRoleChange extends PhotosBlockingOperation {
    public final String familyId;
    public final String memberId;

    public MemberRoleChange(String familyId, String memberId) {
        // Only memberId goes through Intrinsics.checkNotNullParameter; familyId is stored as given.
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        this.familyId = familyId;
        this.memberId = memberId;
    }

}
