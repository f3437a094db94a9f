// Forwards to okhttp3.ResponseBody (OkHttp 4): i = an empty body (no bytes, no content type).
package xc;

import okhttp3.ResponseBody;

public final class M_2 {
    private M_2() {
    }

    public static ResponseBody i() {
        return ResponseBody.create(new byte[0], null);
    }
}
