// Forwards to okhttp3.MediaType (OkHttp 4): c = MediaType.parse.
package xc;

import okhttp3.MediaType;

public final class x_2 {
    private x_2() {
    }

    /** MediaType.parse: null when the string is not a well-formed media type. */
    public static MediaType c(String mediaType) {
        return MediaType.parse(mediaType);
    }
}
