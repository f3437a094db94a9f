/*
 * Shows any text as asterisks: every index yields '*', while length and slicing follow the source,
 * so a five-character source reads as five stars and any slice stays masked.
 */
package app.support2;

public final class MaskedCharSequence implements CharSequence {
    public final CharSequence source;

    public MaskedCharSequence(CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "source");
        this.source = charSequence;
    }

    @Override // java.lang.CharSequence
    public final char charAt(int index) {
        return '*';
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.source.length();
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int start, int end) {
        return new MaskedCharSequence(this.source.subSequence(start, end));
    }
}
