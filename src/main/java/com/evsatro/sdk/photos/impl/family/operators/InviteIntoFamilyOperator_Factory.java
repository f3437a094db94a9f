/*
 * Builds InviteIntoFamilyOperator instances for Dagger from three providers: a session manager,
 * the family network service and a logger. No database is injected. create() returns a factory
 * over the providers, and get() resolves them and passes them to newInstance, which calls the
 * constructor.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InviteIntoFamilyOperator_Factory implements Factory<InviteIntoFamilyOperator> {
    /**
     * Here it is named sessionManagerProvider rather than sessionProvider as in the other family
     * factories; only the name differs, and the type is the same Provider<SessionManager>.
     */
    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<ServiceFamily> serviceFamilyProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public InviteIntoFamilyOperator_Factory(Provider<SessionManager> sessionManagerProvider,
            Provider<ServiceFamily> serviceFamilyProvider, Provider<LoggerWrapper> loggerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.serviceFamilyProvider = serviceFamilyProvider;
        this.loggerProvider = loggerProvider;
    }

    public static InviteIntoFamilyOperator_Factory create(
            Provider<SessionManager> sessionManagerProvider,
            Provider<ServiceFamily> serviceFamilyProvider, Provider<LoggerWrapper> loggerProvider) {
        return new InviteIntoFamilyOperator_Factory(sessionManagerProvider, serviceFamilyProvider, loggerProvider);
    }

    /**
     * Lets callers with resolved instances build the operator directly; the arguments keep the
     * session, service, logger order.
     */
    public static InviteIntoFamilyOperator newInstance(SessionManager sessionManagerProvider,
            ServiceFamily serviceFamilyProvider, LoggerWrapper loggerProvider) {
        return new InviteIntoFamilyOperator(sessionManagerProvider, serviceFamilyProvider, loggerProvider);
    }

    @Override
    public InviteIntoFamilyOperator get() {
        // Resolves the three providers on each call, in constructor order, and returns a new
        // operator.
        return newInstance(sessionManagerProvider.get(), serviceFamilyProvider.get(), loggerProvider.get());
    }
}
