/*
 * Dagger factory for IncomingHistoryRepositoryImpl, combining a session repository, a sync
 * service, a links provider, two time mappers, a coroutine dispatcher and a logger. When get runs,
 * six dependencies are resolved at once, but the sync service is handed over as a Lazy, so it is
 * only obtained when the repository first asks that Lazy for it. newInstance accepts that Lazy
 * directly, so a caller building the repository by hand must wrap the service itself.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class IncomingHistoryRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final javax.inject.Provider<LinksProvider> linksProvider;
    private final javax.inject.Provider<MillisToIsoTimeMapper> millisToIsoTimeMapperProvider;
    private final javax.inject.Provider<LoggerWrapper> loggerProvider;
    private final javax.inject.Provider<SessionRepository> sessionRepoProvider;
    private final javax.inject.Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    /**
     * Kept as a Provider and not resolved in get, because get wraps it in a Lazy instead of
     * calling it.
     */
    private final javax.inject.Provider<SyncService> syncServiceProvider;

    public IncomingHistoryRepositoryImpl_Factory(javax.inject.Provider<SessionRepository> provider, javax.inject.Provider<SyncService> provider2, javax.inject.Provider<LinksProvider> provider3, javax.inject.Provider<StrTimeToMillisMapper> provider4, javax.inject.Provider<MillisToIsoTimeMapper> provider5, javax.inject.Provider<CoroutineDispatcher> provider6, javax.inject.Provider<LoggerWrapper> provider7) {
        this.sessionRepoProvider = provider;
        this.syncServiceProvider = provider2;
        this.linksProvider = provider3;
        this.strTimeToMillisMapperProvider = provider4;
        this.millisToIsoTimeMapperProvider = provider5;
        this.ioDispatcherProvider = provider6;
        this.loggerProvider = provider7;
    }

    public static IncomingHistoryRepositoryImpl_Factory create(javax.inject.Provider<SessionRepository> provider, javax.inject.Provider<SyncService> provider2, javax.inject.Provider<LinksProvider> provider3, javax.inject.Provider<StrTimeToMillisMapper> provider4, javax.inject.Provider<MillisToIsoTimeMapper> provider5, javax.inject.Provider<CoroutineDispatcher> provider6, javax.inject.Provider<LoggerWrapper> provider7) {
        return new IncomingHistoryRepositoryImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * syncServiceLazy is an untyped Lazy, and nothing here checks that it yields a SyncService.
     */
    public static IncomingHistoryRepositoryImpl newInstance(SessionRepository sessionRepository, Lazy syncServiceLazy, LinksProvider linksProvider2, StrTimeToMillisMapper strTimeToMillisMapper, MillisToIsoTimeMapper millisToIsoTimeMapper, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        return new IncomingHistoryRepositoryImpl(sessionRepository, syncServiceLazy, linksProvider2, strTimeToMillisMapper, millisToIsoTimeMapper, coroutineDispatcher, loggerWrapper);
    }

    @Override
    public IncomingHistoryRepositoryImpl get() {
        // DoubleCheck.lazy defers syncServiceProvider.get() until the first Lazy.get() and then
        // caches that value with thread-safe double-checked locking; a new Lazy is made on each
        // call, so the cache belongs to one repository and is not shared across calls.
        return newInstance(this.sessionRepoProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.linksProvider.get(), this.strTimeToMillisMapperProvider.get(), this.millisToIsoTimeMapperProvider.get(), this.ioDispatcherProvider.get(), this.loggerProvider.get());
    }
}
