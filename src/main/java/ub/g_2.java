// Forwards to io.reactivex.internal.functions.Functions (a = identity(), c = EMPTY_ACTION, e = ON_ERROR_MISSING) and ObjectHelper (b = requireNonNull, c = verifyPositive).
package ub;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class g_2 {
    public static final Function<Object, Object> a = Functions.identity();
    public static final Action c = Functions.EMPTY_ACTION;
    public static final Consumer<Throwable> e = Functions.ON_ERROR_MISSING;

    private g_2() {
    }

    public static <T> T b(String message, T object) {
        return ObjectHelper.requireNonNull(object, message);
    }

    public static int c(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
