// Forwards to kotlin.text.StringsKt.toLongOrNull (X0).
package jc;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {
    }

    public static Long X0(String string) {
        return StringsKt.toLongOrNull(string);
    }
}
