/*
 * Builds EditFamilyMemberOperator instances for Dagger from providers of a session manager, the
 * family network service, the photo database and a logger. create() wraps the providers in a
 * factory. get() resolves them and hands the results to newInstance, which calls the constructor
 * with them in the same order.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditFamilyMemberOperator_Factory implements Factory<EditFamilyMemberOperator> {
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<PhotoDatabase> databaseProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public EditFamilyMemberOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        // Only the providers are kept; no dependency is fetched until get() runs.
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static EditFamilyMemberOperator_Factory create(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider, Provider<PhotoDatabase> databaseProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new EditFamilyMemberOperator_Factory(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    /**
     * Usable without providers when the caller already holds all four objects. The parameter names
     * end in Provider, but the values are plain instances.
     */
    public static EditFamilyMemberOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, PhotoDatabase databaseProvider,
            LoggerWrapper loggerProvider) {
        return new EditFamilyMemberOperator(sessionProvider, networkProvider, databaseProvider, loggerProvider);
    }

    @Override
    public EditFamilyMemberOperator get() {
        // Constructs a new operator on every call and fetches each dependency again; nothing is
        // cached in this factory.
        return newInstance(sessionProvider.get(), networkProvider.get(), databaseProvider.get(), loggerProvider.get());
    }
}
