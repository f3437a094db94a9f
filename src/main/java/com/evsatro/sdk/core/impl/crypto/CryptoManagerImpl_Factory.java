/*
 * Dagger factory that builds a CryptoManagerImpl from a Context. get() reads the Context provider
 * and calls newInstance, so every get() constructs a new instance. Any reuse of one instance comes
 * from the component's scoping, not from this class.
 */
package com.evsatro.sdk.core.impl.crypto;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CryptoManagerImpl_Factory implements Factory<CryptoManagerImpl> {
    private final Provider<Context> contextProvider;

    public CryptoManagerImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static CryptoManagerImpl_Factory create(Provider<Context> provider) {
        return new CryptoManagerImpl_Factory(provider);
    }

    public static CryptoManagerImpl newInstance(Context context) {
        return new CryptoManagerImpl(context);
    }

    @Override // javax.inject.Provider
    public CryptoManagerImpl get() {
        return newInstance(this.contextProvider.get());
    }
}
