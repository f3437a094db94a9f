package app.photos.action;

import P7.d_2;

public final class FamilyMemberRef extends PhotosBlockingOperation {
    public final String familyId;
    public final String memberId;
    public final String role;

    public FamilyMemberRef(String familyId, String memberId, String role) {
        // familyId and memberId go through d_2.l; role is stored as given.
        d_2.l("familyId", familyId);
        d_2.l("memberId", memberId);
        this.familyId = familyId;
        this.memberId = memberId;
        this.role = role;
    }

}
