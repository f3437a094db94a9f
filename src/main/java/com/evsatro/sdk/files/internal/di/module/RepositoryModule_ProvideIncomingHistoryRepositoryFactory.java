/*
 * Assembles an IncomingHistoryRepository through RepositoryModule from seven arguments supplied by
 * seven stored providers. get() resolves the session repository, links provider, both time
 * mappers, the dispatcher and the logger at once. It wraps the SyncService provider in a
 * DoubleCheck Lazy, so this factory never fetches the sync service itself; that happens on the
 * first Lazy.get(). The values go in a fixed order through the static
 * provideIncomingHistoryRepository to the module, and a null result becomes a
 * NullPointerException.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.SyncService;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class RepositoryModule_ProvideIncomingHistoryRepositoryFactory implements Factory {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LinksProvider> linksProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final RepositoryModule module;
    private final Provider<MillisToIsoTimeMapper> millisToIsoTimeMapperProvider;
    private final Provider<SessionRepository> sessionRepoProvider;
    private final Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider;
    /**
     * Kept as a Provider rather than a resolved value because get() wraps it in a Lazy and never
     * calls get() on it.
     */
    private final Provider<SyncService> syncServiceProvider;

    public RepositoryModule_ProvideIncomingHistoryRepositoryFactory(RepositoryModule repositoryModule, Provider<SessionRepository> sessionRepoProvider, Provider<SyncService> syncServiceProvider, Provider<LinksProvider> linksProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider, Provider<MillisToIsoTimeMapper> millisToIsoTimeMapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = repositoryModule;
        this.sessionRepoProvider = sessionRepoProvider;
        this.syncServiceProvider = syncServiceProvider;
        this.linksProvider = linksProvider;
        this.strTimeToMillisMapperProvider = strTimeToMillisMapperProvider;
        this.millisToIsoTimeMapperProvider = millisToIsoTimeMapperProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryModule_ProvideIncomingHistoryRepositoryFactory create(RepositoryModule repositoryModule, Provider<SessionRepository> sessionRepoProvider, Provider<SyncService> syncServiceProvider, Provider<LinksProvider> linksProvider, Provider<StrTimeToMillisMapper> strTimeToMillisMapperProvider, Provider<MillisToIsoTimeMapper> millisToIsoTimeMapperProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new RepositoryModule_ProvideIncomingHistoryRepositoryFactory(repositoryModule, sessionRepoProvider, syncServiceProvider, linksProvider, strTimeToMillisMapperProvider, millisToIsoTimeMapperProvider, ioDispatcherProvider, loggerProvider);
    }

    /**
     * The Lazy arrives under the name lifecycleScope and is forwarded untouched in the second
     * position. The module receives the other six values exactly as given. checkNotNull makes a
     * null module result fail here with NullPointerException.
     */
    public static IncomingHistoryRepository provideIncomingHistoryRepository(RepositoryModule repositoryModule, SessionRepository sessionRepository, Lazy lifecycleScope, LinksProvider linksProvider, StrTimeToMillisMapper strTimeToMillisMapper, MillisToIsoTimeMapper millisToIsoTimeMapper, CoroutineDispatcher coroutineDispatcher, LoggerWrapper loggerWrapper) {
        IncomingHistoryRepository provideIncomingHistoryRepository = repositoryModule.provideIncomingHistoryRepository(sessionRepository, lifecycleScope, linksProvider, strTimeToMillisMapper, millisToIsoTimeMapper, coroutineDispatcher, loggerWrapper);
        Preconditions.checkNotNull(provideIncomingHistoryRepository);
        return provideIncomingHistoryRepository;
    }

    /**
     * A new DoubleCheck is created on each call, so repositories from two get() calls do not share
     * a cached sync service. Each Lazy fetches and caches its own value the first time it is read.
     */
    @Override
    public IncomingHistoryRepository get() {
        // syncServiceProvider is the only provider not read with get(). It is handed whole to
        // DoubleCheck.lazy, and the result goes second, after the session repository. The
        // others are read again on every call.
        return provideIncomingHistoryRepository(this.module, this.sessionRepoProvider.get(), DoubleCheck.lazy(this.syncServiceProvider), this.linksProvider.get(), this.strTimeToMillisMapperProvider.get(), this.millisToIsoTimeMapperProvider.get(), this.ioDispatcherProvider.get(), this.loggerProvider.get());
    }
}
