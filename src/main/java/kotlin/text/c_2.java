// Forwards to kotlin.text.StringsKt: T1 = first.
package kotlin.text;

public final class c_2 {
    private c_2() {
    }

    public static char T1(CharSequence text) {
        return StringsKt.first(text);
    }
}
