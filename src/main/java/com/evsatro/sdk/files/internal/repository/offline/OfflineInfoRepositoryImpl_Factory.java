/*
 * Builds OfflineInfoRepositoryImpl instances from a FileDatabase provider and a
 * CoroutineDispatcher provider, in the shape of a Dagger Factory. The constructor only stores the
 * two providers. Each call to get() resolves both providers and passes them to newInstance, so
 * every call yields a new repository. create wraps providers into a factory, and newInstance calls
 * the repository constructor directly with values that are already resolved.
 */
package com.evsatro.sdk.files.internal.repository.offline;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class OfflineInfoRepositoryImpl_Factory implements Factory {
    private final Provider<FileDatabase> databaseProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public OfflineInfoRepositoryImpl_Factory(
            Provider<FileDatabase> databaseProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override
    public OfflineInfoRepositoryImpl get() {
        // The database is resolved before the dispatcher, matching newInstance's parameter order,
        // and nothing is cached between calls.
        return newInstance(databaseProvider.get(), ioDispatcherProvider.get());
    }

    public static OfflineInfoRepositoryImpl_Factory create(
            Provider<FileDatabase> databaseProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider
    ) {
        return new OfflineInfoRepositoryImpl_Factory(databaseProvider, ioDispatcherProvider);
    }

    public static OfflineInfoRepositoryImpl newInstance(
            FileDatabase database,
            CoroutineDispatcher ioDispatcher
    ) {
        return new OfflineInfoRepositoryImpl(database, ioDispatcher);
    }
}
