/*
 * Supplies CreateFamilyOperator instances to Dagger by keeping one Provider for each constructor
 * dependency and resolving them only when get() is called. Wiring code calls create() once to
 * obtain the factory, then calls get() whenever it needs an operator. get() pulls a session
 * manager, the family network service, the photo database and a logger, and passes them to
 * newInstance, which calls the constructor.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CreateFamilyOperator_Factory implements Factory<CreateFamilyOperator> {
    /**
     * The constructor stores only the providers, so building the factory neither creates nor
     * fetches any dependency.
     */
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<PhotoDatabase> databaseProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public CreateFamilyOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static CreateFamilyOperator_Factory create(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new CreateFamilyOperator_Factory(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    public static CreateFamilyOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, PhotoDatabase databaseProvider, LoggerWrapper loggerProvider) {
        return new CreateFamilyOperator(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    @Override
    public CreateFamilyOperator get() {
        // Each call asks all four providers again and builds a new operator, so this factory never
        // caches one. The argument order must match the constructor's parameter order.
        return newInstance(sessionProvider.get(), networkProvider.get(), databaseProvider.get(), loggerProvider.get());
    }
}
