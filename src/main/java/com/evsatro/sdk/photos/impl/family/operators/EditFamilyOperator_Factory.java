/*
 * Creates EditFamilyOperator instances for Dagger. It holds providers for a session manager, the
 * family network service, the photo database and a logger, and resolves them only inside get().
 * get() then delegates to newInstance, which invokes the constructor with the four values in
 * declaration order.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditFamilyOperator_Factory implements Factory<EditFamilyOperator> {
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<PhotoDatabase> databaseProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public EditFamilyOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        // Providers are stored as given and nothing is resolved here, so constructing the factory
        // has no side effects on the dependencies.
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static EditFamilyOperator_Factory create(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new EditFamilyOperator_Factory(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    /**
     * Direct construction path for callers that already have the four resolved objects, despite
     * the Provider suffix on the parameter names.
     */
    public static EditFamilyOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, PhotoDatabase databaseProvider,
            LoggerWrapper loggerProvider) {
        return new EditFamilyOperator(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    @Override
    public EditFamilyOperator get() {
        // Each call re-resolves session, network, database and logger in that order and returns a
        // newly built operator.
        return newInstance(sessionProvider.get(), networkProvider.get(), databaseProvider.get(), loggerProvider.get());
    }
}
