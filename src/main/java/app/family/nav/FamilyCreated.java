/*
 * Result of a successful family creation, carrying the new family's id and its owner's id, with
 * value equality over both fields.
 */
package app.family.nav;


public final class FamilyCreated extends FamilyCreationResult {
    public final String familyId;
    public final long familyOwnerId;

    public FamilyCreated(long familyOwnerId, String familyId) {
        this.familyId = familyId;
        this.familyOwnerId = familyOwnerId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FamilyCreated)) {
            return false;
        }
        FamilyCreated familyCreated = (FamilyCreated) obj;
        // Both ids must match, and areEqual compares the family ids null-safely.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.familyId, familyCreated.familyId) && this.familyOwnerId == familyCreated.familyOwnerId;
    }

    public int hashCode() {
        // The familyId hash times 31 plus Long.hashCode of the owner id, so objects that equals
        // treats as equal also hash alike.
        return Long.hashCode(this.familyOwnerId) + (this.familyId.hashCode() * 31);
    }

    public String toString() {
        return new StringBuilder("FamilyCreated(familyId=").append(this.familyId).append(", familyOwnerId=").append(this.familyOwnerId).append(")").toString();
    }
}
