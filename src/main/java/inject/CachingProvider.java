// Forwards to dagger.internal.DoubleCheck.provider (a scoped, cached provider).
package inject;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class CachingProvider {
    private CachingProvider() {
    }

    public static <T> Provider<T> wrap(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
