/*
 * Builds DeleteFamilyMemberOperator instances for Dagger from four providers: a session manager,
 * the family network service, a FamilyMemberDBRemover and a logger. Where the create, edit and
 * fetch factories inject a PhotoDatabase, this one passes the operator a FamilyMemberDBRemover in
 * that slot. create() returns a factory that wraps the providers. get() resolves them and
 * delegates to newInstance, which calls the constructor.
 */
package com.evsatro.sdk.photos.impl.family.operators;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.services.family.ServiceFamily;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.family.utils.FamilyMemberDBRemover;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteFamilyMemberOperator_Factory implements Factory<DeleteFamilyMemberOperator> {
    private final Provider<SessionManager> sessionProvider;

    private final Provider<ServiceFamily> networkProvider;

    private final Provider<FamilyMemberDBRemover> familyMemberDBRemoverProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public DeleteFamilyMemberOperator_Factory(Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider,
            Provider<FamilyMemberDBRemover> familyMemberDBRemoverProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.familyMemberDBRemoverProvider = familyMemberDBRemoverProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static equivalent of the constructor; the session, network, remover and logger providers are
     * passed through unchanged and in that order.
     */
    public static DeleteFamilyMemberOperator_Factory create(
            Provider<SessionManager> sessionProvider,
            Provider<ServiceFamily> networkProvider,
            Provider<FamilyMemberDBRemover> familyMemberDBRemoverProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new DeleteFamilyMemberOperator_Factory(sessionProvider, networkProvider, familyMemberDBRemoverProvider, loggerProvider);
    }

    /**
     * Takes already-resolved objects even though the parameters are named as providers, so a
     * caller holding ready instances can build an operator without any Provider wrappers.
     */
    public static DeleteFamilyMemberOperator newInstance(SessionManager sessionProvider,
            ServiceFamily networkProvider, FamilyMemberDBRemover familyMemberDBRemoverProvider,
            LoggerWrapper loggerProvider) {
        return new DeleteFamilyMemberOperator(sessionProvider, networkProvider, familyMemberDBRemoverProvider, loggerProvider);
    }

    @Override
    public DeleteFamilyMemberOperator get() {
        // Every call resolves each provider once and constructs a new operator. Whether the
        // dependencies themselves are shared depends on how their providers are bound.
        return newInstance(sessionProvider.get(), networkProvider.get(), familyMemberDBRemoverProvider.get(), loggerProvider.get());
    }
}
