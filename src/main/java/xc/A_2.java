// Forwards to okhttp3.OkHttpClient.Builder (OkHttp 4): a = addInterceptor, b = readTimeout, c = writeTimeout,
// sslSocketFactory(factory, trustManager); fields
// n (certificate pinner), k (SSL socket factory), l (certificate chain cleaner), u (retry on connection failure) and
// w (connect timeout, ms) are the builder's settings, applied when the client is built.
package xc;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class A_2 {
    private final OkHttpClient.Builder builder;

    public i_2 n;
    public SSLSocketFactory k;
    public CertificateChainCleaner l;
    public boolean u;
    public int w;

    public A_2() {
        this(new OkHttpClient.Builder());
    }

    public A_2(OkHttpClient okHttpClient) {
        this(okHttpClient.newBuilder());
    }

    private A_2(OkHttpClient.Builder builder) {
        this.builder = builder;
        this.k = builder.getSslSocketFactoryOrNull$okhttp();
        this.l = builder.getCertificateChainCleaner$okhttp();
        this.u = builder.getRetryOnConnectionFailure$okhttp();
        this.w = builder.getConnectTimeout$okhttp();
    }

    public A_2 a(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    public A_2 b(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public A_2 c(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public A_2 addInterceptor(Interceptor interceptor) {
        return a(interceptor);
    }

    public A_2 connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        w = builder.getConnectTimeout$okhttp();
        return this;
    }

    public A_2 readTimeout(long timeout, TimeUnit unit) {
        return b(timeout, unit);
    }

    /** Custom TLS: the socket factory, and the chain cleaner built from the trust manager. */
    public A_2 sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        k = builder.getSslSocketFactoryOrNull$okhttp();
        l = builder.getCertificateChainCleaner$okhttp();
        return this;
    }

    public A_2 retryOnConnectionFailure(boolean retryOnConnectionFailure) {
        u = retryOnConnectionFailure;
        return this;
    }

    /** The OkHttp builder with this object's settings applied. */
    OkHttpClient.Builder toBuilder() {
        if (n != null) {
            builder.certificatePinner(n.pinner());
        }
        builder.setSslSocketFactoryOrNull$okhttp(k);
        builder.setCertificateChainCleaner$okhttp(l);
        builder.retryOnConnectionFailure(u);
        builder.setConnectTimeout$okhttp(w);
        return builder;
    }

    public OkHttpClient build() {
        return new B_2(this);
    }
}
