// Forwards to dagger.internal.Preconditions.checkBuilderRequirement (callers pass the class first).
package util;

import dagger.internal.Preconditions;

public final class BuilderChecks {
    private BuilderChecks() {
    }

    public static <T> void checkBuilderRequirement(Class<T> clazz, T requirement) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
