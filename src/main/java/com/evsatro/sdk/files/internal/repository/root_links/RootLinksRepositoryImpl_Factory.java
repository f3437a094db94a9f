/*
 * Assembles RootLinksRepositoryImpl from seven dependencies: a database, a session repository, an
 * operation service, an IO dispatcher, a coroutine scope manager, a root-links mapper and a
 * logger. The constructor stores the providers, and only get() reads them before delegating to
 * newInstance. newInstance is the one call site of the repository constructor, and create is a
 * static route to the same factory constructor. Nothing is cached at this level, so each get()
 * returns a separate repository.
 */
package com.evsatro.sdk.files.internal.repository.root_links;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.OperationService;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class RootLinksRepositoryImpl_Factory
        implements Factory {
    private final Provider<FileDatabase> databaseProvider;
    private final Provider<SessionRepository> sessionRepoProvider;
    /**
     * Passed uncalled to DoubleCheck.lazy. The resulting Lazy calls it on the repository's first
     * Lazy.get() and returns that same instance afterwards, so building the repository does not by
     * itself build an OperationService.
     */
    private final Provider<OperationService> operationServiceProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineScopeManager> scopeManagerProvider;
    private final Provider<RootLinksToRootLinksEntityMapper> rootLinksToRootLinksEntityMapperProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the seven providers. None is called here, so a factory can be created before any
     * of its dependencies can be produced.
     */
    public RootLinksRepositoryImpl_Factory(
            Provider<FileDatabase> databaseProvider,
            Provider<SessionRepository> sessionRepoProvider,
            Provider<OperationService> operationServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<RootLinksToRootLinksEntityMapper> rootLinksToRootLinksEntityMapperProvider,
            Provider<LoggerWrapper> loggerProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.sessionRepoProvider = sessionRepoProvider;
        this.operationServiceProvider = operationServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.scopeManagerProvider = scopeManagerProvider;
        this.rootLinksToRootLinksEntityMapperProvider = rootLinksToRootLinksEntityMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public RootLinksRepositoryImpl get() {
        // Only operationServiceProvider is passed uncalled, through DoubleCheck.lazy. Every
        // other provider has get() called once per invocation, in the listed order, which must
        // match newInstance's parameters.
        return newInstance(
                databaseProvider.get(),
                sessionRepoProvider.get(),
                DoubleCheck.lazy(operationServiceProvider),
                ioDispatcherProvider.get(),
                scopeManagerProvider.get(),
                rootLinksToRootLinksEntityMapperProvider.get(),
                loggerProvider.get()
        );
    }

    /**
     * Takes the seven providers in the constructor's order and calls none of them, so creating the
     * factory never builds a dependency.
     */
    public static RootLinksRepositoryImpl_Factory create(
            Provider<FileDatabase> databaseProvider,
            Provider<SessionRepository> sessionRepoProvider,
            Provider<OperationService> operationServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineScopeManager> scopeManagerProvider,
            Provider<RootLinksToRootLinksEntityMapper> rootLinksToRootLinksEntityMapperProvider,
            Provider<LoggerWrapper> loggerProvider
    ) {
        return new RootLinksRepositoryImpl_Factory(
                databaseProvider,
                sessionRepoProvider,
                operationServiceProvider,
                ioDispatcherProvider,
                scopeManagerProvider,
                rootLinksToRootLinksEntityMapperProvider,
                loggerProvider
        );
    }

    /**
     * Arguments go to the constructor unchanged and in the same order. operationService is the
     * only one that is a Lazy rather than a resolved value, so callers building the repository by
     * hand must wrap their OperationService source themselves.
     */
    public static RootLinksRepositoryImpl newInstance(
            FileDatabase database,
            SessionRepository sessionRepo,
            Lazy operationService,
            CoroutineDispatcher ioDispatcher,
            CoroutineScopeManager scopeManager,
            RootLinksToRootLinksEntityMapper rootLinksToRootLinksEntityMapper,
            LoggerWrapper logger
    ) {
        return new RootLinksRepositoryImpl(
                database,
                sessionRepo,
                operationService,
                ioDispatcher,
                scopeManager,
                rootLinksToRootLinksEntityMapper,
                logger
        );
    }
}
