/*
 * Builds the personal TimelineSummaryController by the same path as the family controller factory:
 * get() resolves a network repository, a database repository, a session manager and a logger, then
 * calls the module's provideSummaryControllerPersonal and checks the result for null. The two
 * factories take identical parameter types and differ only in which module method they call. Which
 * repositories reach the personal controller therefore depends entirely on the providers passed to
 * create() or the constructor. No result is cached, so each get() yields whatever the module
 * returns for a fresh call.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.summary.TimelineSummaryController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimelineProvideModule_ProvideSummaryControllerPersonalFactory implements Factory {
    private final TimelineProvideModule module;

    private final Provider<TimelineNetworkRepository> networkRepositoryProvider;

    /**
     * Shares its type with the family database repository, so only the wiring that builds this
     * factory decides that the personal one arrives here.
     */
    private final Provider<TimelineDatabaseRepository> databaseRepositoryProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<LoggerWrapper> loggerProvider;

    public TimelineProvideModule_ProvideSummaryControllerPersonalFactory(
            TimelineProvideModule module,
            Provider<TimelineNetworkRepository> networkRepositoryProvider,
            Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public TimelineSummaryController get() {
        // Each call resolves all four providers again, in argument order, before delegating to the
        // module.
        return provideSummaryControllerPersonal(module, networkRepositoryProvider.get(), databaseRepositoryProvider.get(), sessionManagerProvider.get(), loggerProvider.get());
    }

    public static TimelineProvideModule_ProvideSummaryControllerPersonalFactory create(
            TimelineProvideModule module,
            Provider<TimelineNetworkRepository> networkRepositoryProvider,
            Provider<TimelineDatabaseRepository> databaseRepositoryProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<LoggerWrapper> loggerProvider) {
        return new TimelineProvideModule_ProvideSummaryControllerPersonalFactory(module, networkRepositoryProvider, databaseRepositoryProvider, sessionManagerProvider, loggerProvider);
    }

    public static TimelineSummaryController provideSummaryControllerPersonal(
            TimelineProvideModule instance, TimelineNetworkRepository networkRepository,
            TimelineDatabaseRepository databaseRepository, SessionManager sessionManager,
            LoggerWrapper logger) {
        // Calls the personal variant of the module method; since it takes the same argument types
        // as the family variant, the types alone would not flag a switch between the two.
        TimelineSummaryController controller = instance.provideSummaryControllerPersonal(networkRepository, databaseRepository, sessionManager, logger);
        // Throws NullPointerException when the module returns null, so get() only ever returns a
        // non-null controller.
        Preconditions.checkNotNull(controller);
        return controller;
    }
}
