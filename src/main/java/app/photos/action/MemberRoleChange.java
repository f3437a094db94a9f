package app.photos.action;

import P7.d_2;

public final class MemberRoleChange extends PhotosBlockingOperation {
    public final String familyId;
    public final String memberId;

    public MemberRoleChange(String familyId, String memberId) {
        // Only memberId goes through d_2.l; familyId is stored as given.
        d_2.l("memberId", memberId);
        this.familyId = familyId;
        this.memberId = memberId;
    }

}
