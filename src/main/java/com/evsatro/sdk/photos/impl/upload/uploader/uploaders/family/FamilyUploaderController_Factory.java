/*
 * Builds a FamilyUploaderController for dependency injection by taking one object from each of
 * five stored providers and handing them to the controller's constructor. None of the providers is
 * called when the factory is made. Each get call asks all five again and constructs a new
 * controller, so controllers share dependencies only where a provider itself returns the same
 * object. newInstance is the direct path for a caller that already holds the five dependencies and
 * needs no providers.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyUploaderController_Factory implements Factory {
    private final Provider<UploadFactorsProvider> factorsProvider;
    private final Provider<FamilyUploaderMediaSource> mediaSourceProvider;
    private final Provider<PhotosCredentialRepository> credentialsProvider;
    private final Provider<UploaderWorkerLauncher> workerLauncherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the providers, so no dependency is created until get is called.
     */
    public FamilyUploaderController_Factory(Provider<UploadFactorsProvider> factorsProvider, Provider<FamilyUploaderMediaSource> mediaSourceProvider, Provider<PhotosCredentialRepository> credentialsProvider, Provider<UploaderWorkerLauncher> workerLauncherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.factorsProvider = factorsProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.credentialsProvider = credentialsProvider;
        this.workerLauncherProvider = workerLauncherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static FamilyUploaderController_Factory create(Provider<UploadFactorsProvider> factorsProvider, Provider<FamilyUploaderMediaSource> mediaSourceProvider, Provider<PhotosCredentialRepository> credentialsProvider, Provider<UploaderWorkerLauncher> workerLauncherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new FamilyUploaderController_Factory(factorsProvider, mediaSourceProvider, credentialsProvider, workerLauncherProvider, loggerProvider);
    }

    public static FamilyUploaderController newInstance(UploadFactorsProvider factors, FamilyUploaderMediaSource mediaSource, PhotosCredentialRepository credentials, UploaderWorkerLauncher workerLauncher, LoggerWrapper logger) {
        return new FamilyUploaderController(factors, mediaSource, credentials, workerLauncher, logger);
    }

    @Override
    public FamilyUploaderController get() {
        // Resolves all five providers in the order of the controller's constructor parameters on
        // every call, so each call yields a new controller.
        return newInstance(factorsProvider.get(), mediaSourceProvider.get(), credentialsProvider.get(), workerLauncherProvider.get(), loggerProvider.get());
    }
}
