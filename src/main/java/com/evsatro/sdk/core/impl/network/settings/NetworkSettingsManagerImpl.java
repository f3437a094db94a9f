/*
 * Mutable holder for connection settings: pinning rules, an SSL socket factory with its trust
 * manager, and the user agent string. Each value starts null and stays null until its setter runs;
 * getters return whatever reference was stored last, with no copying or checks.
 */
package com.evsatro.sdk.core.impl.network.settings;

import com.evsatro.sdk.core.impl.dagger.CoreScope;
import com.evsatro.sdk.core.network.settings.CertificatePinningConfiguration;
import com.evsatro.sdk.core.network.settings.NetworkSettingsManager;

import java.util.List;

import javax.inject.Inject;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

@CoreScope
public final class NetworkSettingsManagerImpl implements NetworkSettingsManager {
    /**
     * Volatile makes each write visible to other threads, but settings are written one at a time,
     * so between two setter calls a reader may see a new socket factory paired with the old trust
     * manager.
     */
    private volatile List<CertificatePinningConfiguration> certificatePiningList;
    private volatile SSLSocketFactory sslSocketFactory;
    private volatile X509TrustManager trustManager;
    private volatile String userAgent;

    @Inject
    public NetworkSettingsManagerImpl() {
    }

    @Override
    public List<CertificatePinningConfiguration> getCertificatePiningList() {
        return this.certificatePiningList;
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    @Override
    public X509TrustManager getTrustManager() {
        return this.trustManager;
    }

    @Override
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public void setCertificatePiningList(List<CertificatePinningConfiguration> value) {
        this.certificatePiningList = value;
    }

    @Override
    public void setSslSocketFactory(SSLSocketFactory value) {
        this.sslSocketFactory = value;
    }

    @Override
    public void setTrustManager(X509TrustManager value) {
        this.trustManager = value;
    }

    @Override
    public void setUserAgent(String value) {
        this.userAgent = value;
    }
}
