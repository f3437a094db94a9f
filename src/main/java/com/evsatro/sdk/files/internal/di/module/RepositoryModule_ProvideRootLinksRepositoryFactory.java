/*
 * Builds a RootLinksRepository by holding one provider per dependency and, on each get(),
 * resolving them and passing the results to RepositoryModule.provideRootLinksRepository. The
 * constructor and create only store the module and providers, so nothing is resolved until get()
 * runs. The operation service provider is the one dependency that is not resolved at once: it is
 * wrapped in DoubleCheck.lazy and passed where the static method expects a Lazy, so the service is
 * looked up only when that Lazy is first asked for it. A null result from the module ends in an
 * exception instead of reaching the caller.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.OperationService;
import com.evsatro.sdk.files.internal.usecase.repo.RootLinksRepository;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Its only state is the module and the seven providers, all final and set once in the constructor,
 * so one instance can serve any number of get() calls.
 */
public final class RepositoryModule_ProvideRootLinksRepositoryFactory implements Factory {
    private final RepositoryModule module;

    private final Provider<FileDatabase> databaseProvider;

    private final Provider<SessionRepository> sessionRepoProvider;

    /**
     * Kept as a provider rather than resolved at construction, because get() wraps it in a new
     * DoubleCheck.lazy on every call, so the provider is asked for the service at most once for
     * each Lazy it creates.
     */
    private final Provider<OperationService> operationServiceProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineScopeManager> scopeManagerProvider;

    private final Provider<RootLinksToRootLinksEntityMapper> rootLinksToRootLinksEntityMapperProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public RepositoryModule_ProvideRootLinksRepositoryFactory(RepositoryModule repositoryModule,
            Provider<FileDatabase> provider, Provider<SessionRepository> provider2,
            Provider<OperationService> provider3, Provider<CoroutineDispatcher> provider4,
            Provider<CoroutineScopeManager> provider5,
            Provider<RootLinksToRootLinksEntityMapper> provider6, Provider<LoggerWrapper> provider7) {
        this.module = repositoryModule;
        this.databaseProvider = provider;
        this.sessionRepoProvider = provider2;
        this.operationServiceProvider = provider3;
        this.ioDispatcherProvider = provider4;
        this.scopeManagerProvider = provider5;
        this.rootLinksToRootLinksEntityMapperProvider = provider6;
        this.loggerProvider = provider7;
    }

    /**
     * Does nothing beyond calling the constructor, so the arguments must come in the constructor's
     * order: provider2 through provider7 are matched to their fields by position only.
     */
    public static RepositoryModule_ProvideRootLinksRepositoryFactory create(RepositoryModule repositoryModule,
            Provider<FileDatabase> provider, Provider<SessionRepository> provider2,
            Provider<OperationService> provider3, Provider<CoroutineDispatcher> provider4,
            Provider<CoroutineScopeManager> provider5,
            Provider<RootLinksToRootLinksEntityMapper> provider6, Provider<LoggerWrapper> provider7) {
        return new RepositoryModule_ProvideRootLinksRepositoryFactory(repositoryModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Static entry point that builds the repository from ready instances, with no providers
     * involved. The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static RootLinksRepository provideRootLinksRepository(RepositoryModule repositoryModule,
            FileDatabase fileDatabase, SessionRepository sessionRepository,
            Lazy lifecycleScope, CoroutineDispatcher coroutineDispatcher,
            CoroutineScopeManager coroutineScopeManager, RootLinksToRootLinksEntityMapper rootLinksToRootLinksEntityMapper,
            LoggerWrapper loggerWrapper) {
        RootLinksRepository rootLinksRepository = repositoryModule.provideRootLinksRepository(fileDatabase, sessionRepository, lifecycleScope, coroutineDispatcher, coroutineScopeManager, rootLinksToRootLinksEntityMapper, loggerWrapper);
        Preconditions.checkNotNull(rootLinksRepository);
        return rootLinksRepository;
    }

    /**
     * Each call resolves the six other providers again, in the order the module method takes them,
     * and calls the module again, so this factory caches nothing between calls.
     */
    @Override
    public RootLinksRepository get() {
        // The operation service is passed on wrapped, not resolved from its provider here.
        return provideRootLinksRepository(this.module, this.databaseProvider.get(), this.sessionRepoProvider.get(), DoubleCheck.lazy(this.operationServiceProvider), this.ioDispatcherProvider.get(), this.scopeManagerProvider.get(), this.rootLinksToRootLinksEntityMapperProvider.get(), this.loggerProvider.get());
    }
}
