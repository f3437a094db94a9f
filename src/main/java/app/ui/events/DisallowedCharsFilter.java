/*
 * Input filter that drops an insertion when the whole inserted text occurs in disallowedChars,
 * unless invert is set.
 */
package app.ui.events;

import android.text.InputFilter;
import android.text.Spanned;

public final class DisallowedCharsFilter implements InputFilter {

    public final boolean invert;
    public final String disallowedChars;

    public DisallowedCharsFilter(String disallowedChars, boolean invert) {
        this.disallowedChars = disallowedChars;
        this.invert = invert;

    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String disallowedChars = this.disallowedChars;
        // Returning an empty string drops the insertion and null keeps it. The match is
        // case-sensitive and needs the full inserted text as one substring: with "/:" typing "/"
        // is dropped. invert true keeps everything.
        return (source != null && kotlin.text.StringsKt.contains(disallowedChars, new StringBuilder().append(source).toString(), false))
                && !this.invert ? "" : null;
    }
}
