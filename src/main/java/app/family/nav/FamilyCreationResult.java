package app.family.nav;

/**
 * Whether the user's family exists: FamilyCreated (with its ids) or FamilyNotCreated.
 */
public abstract class FamilyCreationResult {
}
