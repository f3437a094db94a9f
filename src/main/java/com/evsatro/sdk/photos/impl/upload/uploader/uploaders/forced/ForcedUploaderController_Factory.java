/*
 * Builds a ForcedUploaderController for dependency injection from four stored providers: upload
 * factors, the forced media source, the worker launcher and the logger. The providers are left
 * untouched until get runs. Each get call then asks all four again and constructs a new
 * controller, so controllers share dependencies only where a provider returns the same object.
 * newInstance serves callers that already hold the four objects.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ForcedUploaderController_Factory implements Factory {
    private final Provider<UploadFactorsProvider> factorsProvider;
    private final Provider<ForcedUploaderMediaSource> mediaSourceProvider;
    private final Provider<UploaderWorkerLauncher> workerLauncherProvider;
    private final Provider<LoggerWrapper> loggerProvider;

    /**
     * Only stores the providers, so no dependency is created until get is called.
     */
    public ForcedUploaderController_Factory(Provider<UploadFactorsProvider> factorsProvider, Provider<ForcedUploaderMediaSource> mediaSourceProvider, Provider<UploaderWorkerLauncher> workerLauncherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.factorsProvider = factorsProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.workerLauncherProvider = workerLauncherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ForcedUploaderController_Factory create(Provider<UploadFactorsProvider> factorsProvider, Provider<ForcedUploaderMediaSource> mediaSourceProvider, Provider<UploaderWorkerLauncher> workerLauncherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ForcedUploaderController_Factory(factorsProvider, mediaSourceProvider, workerLauncherProvider, loggerProvider);
    }

    public static ForcedUploaderController newInstance(UploadFactorsProvider factors, ForcedUploaderMediaSource mediaSource, UploaderWorkerLauncher workerLauncher, LoggerWrapper logger) {
        return new ForcedUploaderController(factors, mediaSource, workerLauncher, logger);
    }

    @Override
    public ForcedUploaderController get() {
        // Arguments follow the controller constructor's order; unlike the family controller, no
        // credential repository is passed.
        return newInstance(factorsProvider.get(), mediaSourceProvider.get(), workerLauncherProvider.get(), loggerProvider.get());
    }
}
