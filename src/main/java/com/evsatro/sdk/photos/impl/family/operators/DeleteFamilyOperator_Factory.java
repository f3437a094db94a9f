/*
 * Builds DeleteFamilyOperator instances for Dagger from five providers: a session manager, the
 * family network service, two PhotoDatabase providers and a logger. get() resolves all five in
 * order and passes them to newInstance, which forwards them by position to the operator's
 * constructor. create() is the static way to obtain the factory.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteFamilyOperator_Factory implements Factory<DeleteFamilyOperator> {
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<PhotoDatabase> databaseProvider;

    /**
     * A second PhotoDatabase provider of the same type as databaseProvider. The compiler cannot
     * tell the two apart if they are swapped, so every constructor, create and newInstance call
     * must keep databaseProvider before familyDatabaseProvider.
     */
    private final Provider<PhotoDatabase> familyDatabaseProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public DeleteFamilyOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<PhotoDatabase> familyDatabaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static DeleteFamilyOperator_Factory create(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<PhotoDatabase> familyDatabaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new DeleteFamilyOperator_Factory(sessionProvider, networkProvider, databaseProvider, familyDatabaseProvider, loggerProvider);
    }

    /**
     * The two PhotoDatabase parameters are matched by position: the operator receives
     * databaseProvider first and familyDatabaseProvider second. Whether they are the same instance
     * depends on their bindings.
     */
    public static DeleteFamilyOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, PhotoDatabase databaseProvider,
            PhotoDatabase familyDatabaseProvider, LoggerWrapper loggerProvider) {
        return new DeleteFamilyOperator(sessionProvider, networkProvider, databaseProvider, familyDatabaseProvider, loggerProvider);
    }

    @Override
    public DeleteFamilyOperator get() {
        // Resolves all five providers on every call and builds a new operator each time.
        return newInstance(sessionProvider.get(), networkProvider.get(), databaseProvider.get(), familyDatabaseProvider.get(), loggerProvider.get());
    }
}
