/*
 * Builds ReservedIdFetchRepositoryImpl from a session repository, an operation service, an IO
 * coroutine dispatcher and a logger. The four providers are stored at construction and read only
 * in get(), which then calls newInstance. Each get() returns a new repository, and newInstance is
 * the only place the repository constructor is called.
 */
package com.evsatro.sdk.files.internal.repository.reservedid;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.rest.OperationService;

import dagger.Lazy;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class ReservedIdFetchRepositoryImpl_Factory
        implements Factory {
    private final Provider<SessionRepository> sessionRepoProvider;
    /**
     * get() does not resolve this provider. The Lazy wrapper calls it once, when the repository
     * first asks for the service, and then keeps that instance.
     */
    private final Provider<OperationService> operationServiceProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    public ReservedIdFetchRepositoryImpl_Factory(
            Provider<SessionRepository> sessionRepoProvider,
            Provider<OperationService> operationServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<LoggerWrapper> loggerProvider
    ) {
        this.sessionRepoProvider = sessionRepoProvider;
        this.operationServiceProvider = operationServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ReservedIdFetchRepositoryImpl get() {
        // The operation service provider is handed to DoubleCheck.lazy instead of being
        // called, so this method never invokes its get(). The session repository, dispatcher and
        // logger providers are resolved immediately, in argument order.
        return newInstance(
                sessionRepoProvider.get(),
                DoubleCheck.lazy(operationServiceProvider),
                ioDispatcherProvider.get(),
                loggerProvider.get()
        );
    }

    /**
     * Static equivalent of the constructor that calls none of the four providers, so creating the
     * factory builds no dependency.
     */
    public static ReservedIdFetchRepositoryImpl_Factory create(
            Provider<SessionRepository> sessionRepoProvider,
            Provider<OperationService> operationServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<LoggerWrapper> loggerProvider
    ) {
        return new ReservedIdFetchRepositoryImpl_Factory(
                sessionRepoProvider,
                operationServiceProvider,
                ioDispatcherProvider,
                loggerProvider
        );
    }

    /**
     * Forwards its four arguments to the constructor unchanged and in order. The operation service
     * arrives as a Lazy, so building the repository does not itself create an OperationService.
     */
    public static ReservedIdFetchRepositoryImpl newInstance(
            SessionRepository sessionRepo,
            Lazy operationService,
            CoroutineDispatcher ioDispatcher,
            LoggerWrapper logger
    ) {
        return new ReservedIdFetchRepositoryImpl(sessionRepo, operationService, ioDispatcher, logger);
    }
}
