// Forwards to dagger.internal.Preconditions (component accessors and builder requirements; callers pass the class first).
package checks;

import dagger.internal.Preconditions;

public final class ContextRunner {
    private ContextRunner() {
    }

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> void requireNonNull(Class<T> clazz, T requirement) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
