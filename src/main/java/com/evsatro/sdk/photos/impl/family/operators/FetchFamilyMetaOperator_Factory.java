/*
 * Produces FetchFamilyMetaOperator instances for Dagger from four providers: a session manager,
 * the family network service, the photo database and a logger. create() builds the factory around
 * those providers. get() resolves each one and passes the results to newInstance, which forwards
 * them in order to the operator's constructor.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchFamilyMetaOperator_Factory implements Factory<FetchFamilyMetaOperator> {
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<PhotoDatabase> databaseProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public FetchFamilyMetaOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        // Only Provider references are kept, so dependency lookup is deferred until an operator is
        // actually requested.
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static FetchFamilyMetaOperator_Factory create(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new FetchFamilyMetaOperator_Factory(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    /**
     * Accepts plain instances despite the Provider-style parameter names, which lets code with
     * ready objects skip the factory.
     */
    public static FetchFamilyMetaOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, PhotoDatabase databaseProvider,
            LoggerWrapper loggerProvider) {
        return new FetchFamilyMetaOperator(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    @Override
    public FetchFamilyMetaOperator get() {
        // No caching: every call fetches all four dependencies and constructs a fresh operator.
        return newInstance(sessionProvider.get(), networkProvider.get(), databaseProvider.get(), loggerProvider.get());
    }
}
