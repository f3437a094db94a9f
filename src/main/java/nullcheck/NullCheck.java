// Forwards to kotlin.jvm.internal.Intrinsics (callers pass the parameter or expression name first).
package nullcheck;

import kotlin.jvm.internal.Intrinsics;

public final class NullCheck {
    private NullCheck() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
