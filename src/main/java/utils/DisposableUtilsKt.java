// Forwards to CoroutineContext.plus and to com.google.android.gms.common.internal.Preconditions (checkNotNull, checkNotEmpty).
package utils;

import com.google.android.gms.common.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

public final class DisposableUtilsKt {
    private DisposableUtilsKt() {
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String requireNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
