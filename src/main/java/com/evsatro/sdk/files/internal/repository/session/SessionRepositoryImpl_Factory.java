/*
 * Dagger factory for SessionRepositoryImpl: create stores a CoreCredentials provider, newInstance
 * wraps given credentials, and get joins the two.
 */
package com.evsatro.sdk.files.internal.repository.session;

import com.evsatro.sdk.core.CoreCredentials;

import dagger.internal.Factory;

public final class SessionRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<CoreCredentials> credentialsProvider;

    public SessionRepositoryImpl_Factory(javax.inject.Provider<CoreCredentials> provider) {
        this.credentialsProvider = provider;
    }

    public static SessionRepositoryImpl_Factory create(javax.inject.Provider<CoreCredentials> provider) {
        return new SessionRepositoryImpl_Factory(provider);
    }

    public static SessionRepositoryImpl newInstance(CoreCredentials coreCredentials) {
        return new SessionRepositoryImpl(coreCredentials);
    }

    @Override
    public SessionRepositoryImpl get() {
        // Resolves the credentials on each call and wraps them in a new repository; this factory
        // keeps no instance between calls.
        return newInstance(this.credentialsProvider.get());
    }
}
