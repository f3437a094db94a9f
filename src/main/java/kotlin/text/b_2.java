// Forwards to kotlin.text.StringsKt: x1 = removePrefix (prefix first), D1 = split, H1 = substringAfter (char), j1 = contains, I1 = substringAfter, M1 = substringBefore, Q1 = trimEnd (Kotlin default arguments filled in).
package kotlin.text;

public final class b_2 {
    private b_2() {
    }

    public static String x1(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static boolean j1(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static String I1(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    public static String M1(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String Q1(String text, char trimmed) {
        return StringsKt.trimEnd(text, trimmed);
    }

    public static java.util.List<String> D1(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String H1(String text, char delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }
}
