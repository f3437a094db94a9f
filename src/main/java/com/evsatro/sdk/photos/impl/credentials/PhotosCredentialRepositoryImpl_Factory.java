/*
 * Dagger factory for PhotosCredentialRepositoryImpl. It holds providers for the core credentials
 * and the photo database, and each get() pulls one value from each to construct a new repository.
 * create wraps two providers in a factory, while newInstance builds straight from values already
 * in hand.
 */
package com.evsatro.sdk.photos.impl.credentials;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PhotosCredentialRepositoryImpl_Factory implements Factory {
    private final Provider<CoreCredentials> credentialsProvider;
    private final Provider<PhotoDatabase> databaseProvider;

    public PhotosCredentialRepositoryImpl_Factory(Provider<CoreCredentials> credentialsProvider,
                                                         Provider<PhotoDatabase> databaseProvider) {
        this.credentialsProvider = credentialsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PhotosCredentialRepositoryImpl get() {
        // Both providers are queried on every call, credentials before database, and a fresh
        // repository is built each time.
        return newInstance(credentialsProvider.get(), databaseProvider.get());
    }

    public static PhotosCredentialRepositoryImpl_Factory create(Provider<CoreCredentials> provider, Provider<PhotoDatabase> provider2) {
        return new PhotosCredentialRepositoryImpl_Factory(provider, provider2);
    }

    public static PhotosCredentialRepositoryImpl newInstance(CoreCredentials coreCredentials, PhotoDatabase photoDatabase) {
        return new PhotosCredentialRepositoryImpl(coreCredentials, photoDatabase);
    }
}
