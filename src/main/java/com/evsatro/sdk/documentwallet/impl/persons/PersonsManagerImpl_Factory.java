/*
 * Dagger factory that assembles PersonsManagerImpl from six providers: network, session, persons
 * storage, task manager, coroutine dispatcher and logger. create stores the providers, and get
 * resolves each one and passes the results to newInstance, which calls the constructor. Every get
 * call builds a new manager; any reuse depends on how the providers and component are scoped.
 */
package com.evsatro.sdk.documentwallet.impl.persons;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager;
import com.evsatro.sdk.documentwallet.impl.persons.database.PersonsDatabaseRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PersonsManagerImpl_Factory implements Factory<PersonsManagerImpl> {
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<PersonsDatabaseRepository> databaseProvider;
    private final Provider<TaskManager> taskManagerProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Keeps the providers unresolved, so no dependency is created until get is called.
     */
    public PersonsManagerImpl_Factory(
            Provider<NetworkManager> networkManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<PersonsDatabaseRepository> databaseProvider,
            Provider<TaskManager> taskManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.networkManagerProvider = networkManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.databaseProvider = databaseProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static PersonsManagerImpl_Factory create(
            Provider<NetworkManager> networkManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<PersonsDatabaseRepository> databaseProvider,
            Provider<TaskManager> taskManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new PersonsManagerImpl_Factory(networkManagerProvider, sessionManagerProvider, databaseProvider,
                taskManagerProvider, dispatcherProvider, loggerProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies construct the manager directly. The
     * argument order must match PersonsManagerImpl's constructor.
     */
    public static PersonsManagerImpl newInstance(NetworkManager networkManager, SessionManager sessionManager,
            PersonsDatabaseRepository database, TaskManager taskManager,
            CoroutineDispatcher dispatcher, LoggerWrapper logger) {
        return new PersonsManagerImpl(networkManager, sessionManager, database, taskManager, dispatcher, logger);
    }

    @Override
    public PersonsManagerImpl get() {
        // Calls each provider.get() in declaration order on every invocation, so unscoped
        // providers hand out fresh instances each time.
        return newInstance(networkManagerProvider.get(), sessionManagerProvider.get(),
                databaseProvider.get(), taskManagerProvider.get(),
                dispatcherProvider.get(), loggerProvider.get());
    }
}
