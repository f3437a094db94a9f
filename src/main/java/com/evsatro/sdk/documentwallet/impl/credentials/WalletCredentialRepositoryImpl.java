/*
 * Wraps a CoreCredentials instance and forwards the access token, base URL, profile id and user
 * agent to it unchanged. It adds a master key that lives only in this object's memory.
 */
package com.evsatro.sdk.documentwallet.impl.credentials;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope;

import javax.inject.Inject;

@DocumentWalletScope
public final class WalletCredentialRepositoryImpl implements WalletCredentialRepository {
    private final CoreCredentials credentials;

    /**
     * Volatile, so a key set on one thread is visible to readers on others. It stays null until
     * setMasterKey is called, and the array reference is stored and returned as is, not copied.
     */
    private volatile byte[] masterKey;

    @Inject
    public WalletCredentialRepositoryImpl(CoreCredentials credentials) {
        this.credentials = credentials;
    }

    @Override // com.evsatro.sdk.core.CoreCredentials
    public String getAccessToken() {
        return this.credentials.getAccessToken();
    }

    @Override // com.evsatro.sdk.core.CoreCredentials
    public String getBaseUrl() {
        return this.credentials.getBaseUrl();
    }

    @Override
    public byte[] getMasterKey() {
        return this.masterKey;
    }

    @Override // com.evsatro.sdk.core.CoreCredentials
    public String getProfileId() {
        return this.credentials.getProfileId();
    }

    @Override // com.evsatro.sdk.core.CoreCredentials
    public String getUserAgent() {
        return this.credentials.getUserAgent();
    }

    @Override
    public void setMasterKey(byte[] masterKey) {
        this.masterKey = masterKey;
    }
}
