// Forwards to okhttp3.CertificatePinner (OkHttp 4): holds the pinner built from a set of pins and an optional chain cleaner.
package xc;

import java.util.Set;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class i_2 {
    private final CertificatePinner pinner;

    public i_2(Set<CertificatePinner.Pin> pins, CertificateChainCleaner certificateChainCleaner) {
        this.pinner = new CertificatePinner(pins, certificateChainCleaner);
    }

    /** The OkHttp CertificatePinner this stands for. */
    public CertificatePinner pinner() {
        return pinner;
    }
}
