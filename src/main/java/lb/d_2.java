// Forwards to dagger.internal.InstanceFactory.create.
package lb;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class d_2 {
    private d_2() {
    }

    public static <T> Factory<T> a(T instance) {
        return InstanceFactory.create(instance);
    }
}
