// Forwards to okhttp3.CertificatePinner.Builder (OkHttp 4): a(pattern, pins...) = add; field a = the builder's pin list.
package xc;

import java.util.List;

import okhttp3.CertificatePinner;

public final class g_2 {
    private final CertificatePinner.Builder builder = new CertificatePinner.Builder();

    /** The builder's own (live) list of pins. */
    public final List<CertificatePinner.Pin> a = builder.getPins();

    public g_2 a(String pattern, String... pins) {
        builder.add(pattern, pins);
        return this;
    }
}
