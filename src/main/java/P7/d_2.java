// Forwards to kotlin.jvm.internal.Intrinsics (l, m = checkNotNullParameter, k = checkNotNullExpressionValue, i = checkNotNull, d = areEqual, W = throwUninitializedPropertyAccessException; name first) and kotlin.collections.CollectionsKt (G, H = listOf, I = arrayListOf).
package P7;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {
    }

    public static void l(String paramName, Object value) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void m(String paramName, Object value) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void k(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void W(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static <T> List<T> G(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> H(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> I(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
