/*
 * Builds JoinToFamilyOperator instances for Dagger from providers of a session manager, the family
 * network service and a logger; no database is involved. create() wraps the providers. get()
 * resolves them on demand and delegates to newInstance, which passes them to the constructor in
 * that order.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class JoinToFamilyOperator_Factory implements Factory<JoinToFamilyOperator> {
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public JoinToFamilyOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<LoggerWrapper> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static counterpart of the constructor that keeps the session, network, logger argument order
     * unchanged.
     */
    public static JoinToFamilyOperator_Factory create(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<LoggerWrapper> loggerProvider) {
        return new JoinToFamilyOperator_Factory(sessionProvider, networkProvider, loggerProvider);
    }

    public static JoinToFamilyOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, LoggerWrapper loggerProvider) {
        return new JoinToFamilyOperator(sessionProvider, networkProvider, loggerProvider);
    }

    @Override
    public JoinToFamilyOperator get() {
        // Every call fetches all three dependencies again and constructs a new operator.
        return newInstance(sessionProvider.get(), networkProvider.get(), loggerProvider.get());
    }
}
