/*
 * Singleton result meaning no family was created. Equality holds for any instance of the class,
 * and the hash is a fixed constant.
 */
package app.family.nav;

public final class FamilyNotCreated extends FamilyCreationResult {
    public static final FamilyNotCreated INSTANCE;

    static {
        FamilyNotCreated familyNotCreated = new FamilyNotCreated();
        INSTANCE = familyNotCreated;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FamilyNotCreated;
    }

    public int hashCode() {
        return -1277798876;
    }

    public String toString() {
        return "FamilyNotCreated";
    }
}
