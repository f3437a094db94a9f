// Forwards to kotlin.text.Charsets.UTF_8.
package text;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class TextEncoding {
    private TextEncoding() {
    }

    public static final Charset CHARSET = Charsets.UTF_8;
}
