// Forwards to kotlin.text.Charsets.UTF_8 (a).
package jc;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
