/*
 * A mutable holder of TLS and HTTP client settings: a certificate pinning list, an SSL socket
 * factory, an X509 trust manager and a user-agent string, each with a getter and setter.
 */
package com.evsatro.sdk.core.network.settings;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface NetworkSettingsManager {
    List<CertificatePinningConfiguration> getCertificatePiningList();

    SSLSocketFactory getSslSocketFactory();

    X509TrustManager getTrustManager();

    String getUserAgent();

    void setCertificatePiningList(List<CertificatePinningConfiguration> list);

    void setSslSocketFactory(SSLSocketFactory sslSocketFactory);

    void setTrustManager(X509TrustManager x509TrustManager);

    void setUserAgent(String str);
}
