// Forwards to dagger.internal.Preconditions (checkBuilderRequirement callers pass the class first).
package preconditions;

import dagger.internal.Preconditions;

public final class ComponentChecks {
    private ComponentChecks() {
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> void checkBuilderRequirement(Class<T> clazz, T requirement) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
