/*
 * Builds UploaderLauncher instances for dependency injection from six providers: upload factors,
 * status provider, notificator, two upload databases and a logger. get asks each provider for a
 * value and passes them to newInstance, which calls the constructor in the same order. The two
 * databases share a type, so only their position tells personal from family.
 */
package com.evsatro.sdk.photos.impl.upload;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository;
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploaderLauncher_Factory implements Factory {
    private final Provider<UploadFactorsProvider> factorsProvider;
    /**
     * Same type as personalDatabaseProvider; it is the fifth argument, after the personal one.
     */
    private final Provider<UploadDatabaseRepository> familyDatabaseProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<UploadNotificator> notificatorProvider;
    private final Provider<UploadDatabaseRepository> personalDatabaseProvider;
    private final Provider<UploadStatusProvider> statusProvider;

    /**
     * Personal database must come before family database here; swapping them compiles but reverses
     * their roles.
     */
    public UploaderLauncher_Factory(Provider<UploadFactorsProvider> factorsProvider, Provider<UploadStatusProvider> statusProvider, Provider<UploadNotificator> notificatorProvider, Provider<UploadDatabaseRepository> personalDatabaseProvider, Provider<UploadDatabaseRepository> familyDatabaseProvider, Provider<LoggerWrapper> loggerProvider) {
        this.factorsProvider = factorsProvider;
        this.statusProvider = statusProvider;
        this.notificatorProvider = notificatorProvider;
        this.personalDatabaseProvider = personalDatabaseProvider;
        this.familyDatabaseProvider = familyDatabaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static UploaderLauncher_Factory create(Provider<UploadFactorsProvider> factorsProvider, Provider<UploadStatusProvider> statusProvider, Provider<UploadNotificator> notificatorProvider, Provider<UploadDatabaseRepository> personalDatabaseProvider, Provider<UploadDatabaseRepository> familyDatabaseProvider, Provider<LoggerWrapper> loggerProvider) {
        return new UploaderLauncher_Factory(factorsProvider, statusProvider, notificatorProvider, personalDatabaseProvider, familyDatabaseProvider, loggerProvider);
    }

    /**
     * The fourth argument is the personal database and the fifth the family database, passed to
     * the constructor in that order.
     */
    public static UploaderLauncher newInstance(UploadFactorsProvider uploadFactorsProvider, UploadStatusProvider uploadStatusProvider, UploadNotificator uploadNotificator, UploadDatabaseRepository uploadDatabaseRepository, UploadDatabaseRepository uploadDatabaseRepository2, LoggerWrapper loggerWrapper) {
        return new UploaderLauncher(uploadFactorsProvider, uploadStatusProvider, uploadNotificator, uploadDatabaseRepository, uploadDatabaseRepository2, loggerWrapper);
    }

    @Override
    public UploaderLauncher get() {
        // Each call asks every provider for a value once and returns a new UploaderLauncher.
        return newInstance(this.factorsProvider.get(), this.statusProvider.get(), this.notificatorProvider.get(), this.personalDatabaseProvider.get(), this.familyDatabaseProvider.get(), this.loggerProvider.get());
    }
}
