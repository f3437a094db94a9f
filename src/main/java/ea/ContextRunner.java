// Forwards to dagger.internal.Preconditions (checkBuilderRequirement with the class first).
package ea;

import dagger.internal.Preconditions;

public final class ContextRunner {
    private ContextRunner() {
    }

    public static <T> void checkBuilderRequirement(Class<T> clazz, T requirement) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }
}
