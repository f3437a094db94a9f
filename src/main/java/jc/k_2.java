// Forwards to kotlin.text.StringsKt (h1 = startsWith, b1 = isBlank, e1 = replace; case-sensitive).
package jc;

import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {
    }

    public static boolean h1(String string, String prefix) {
        return StringsKt.startsWith(string, prefix, false);
    }

    public static boolean b1(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String e1(String string, String oldValue, String newValue) {
        return StringsKt.replace(string, oldValue, newValue, false);
    }
}
