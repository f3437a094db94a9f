/*
 * Supplies AutoUploaderController instances from five dependencies: an UploaderConfigurator, an
 * UploadFactorsProvider, an AutoUploaderMediaSource, an UploaderWorkerLauncher and a
 * LoggerWrapper. The factory keeps one provider per dependency. create and the constructor only
 * store those providers, while get reads every provider on each call and passes the values to
 * newInstance, which constructs a new AutoUploaderController. Because the factory holds providers
 * rather than values, dependencies are resolved at get time, not when the factory is built.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoUploaderController_Factory implements Factory {
    private final Provider<UploaderConfigurator> configuratorProvider;
    private final Provider<UploadFactorsProvider> factorsProvider;
    private final Provider<LoggerWrapper> loggerProvider;
    private final Provider<AutoUploaderMediaSource> mediaSourceProvider;
    private final Provider<UploaderWorkerLauncher> workerLauncherProvider;

    /**
     * Parameter order matches the AutoUploaderController constructor: configurator, factors
     * provider, media source, worker launcher, logger. The alphabetical field order above does not
     * match it.
     */
    public AutoUploaderController_Factory(Provider<UploaderConfigurator> configuratorProvider,
            Provider<UploadFactorsProvider> factorsProvider, Provider<AutoUploaderMediaSource> mediaSourceProvider,
            Provider<UploaderWorkerLauncher> workerLauncherProvider, Provider<LoggerWrapper> loggerProvider) {
        this.configuratorProvider = configuratorProvider;
        this.factorsProvider = factorsProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.workerLauncherProvider = workerLauncherProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AutoUploaderController_Factory create(Provider<UploaderConfigurator> configuratorProvider,
            Provider<UploadFactorsProvider> factorsProvider, Provider<AutoUploaderMediaSource> mediaSourceProvider,
            Provider<UploaderWorkerLauncher> workerLauncherProvider, Provider<LoggerWrapper> loggerProvider) {
        return new AutoUploaderController_Factory(configuratorProvider, factorsProvider, mediaSourceProvider, workerLauncherProvider, loggerProvider);
    }

    /**
     * Calls the constructor directly with values that are already resolved, so it needs no
     * providers.
     */
    public static AutoUploaderController newInstance(UploaderConfigurator uploaderConfigurator, UploadFactorsProvider uploadFactorsProvider, AutoUploaderMediaSource autoUploaderMediaSource, UploaderWorkerLauncher uploaderWorkerLauncher, LoggerWrapper loggerWrapper) {
        return new AutoUploaderController(uploaderConfigurator, uploadFactorsProvider, autoUploaderMediaSource, uploaderWorkerLauncher, loggerWrapper);
    }

    @Override
    public AutoUploaderController get() {
        // Reads one value from each provider per call, in constructor order.
        return newInstance(this.configuratorProvider.get(), this.factorsProvider.get(), this.mediaSourceProvider.get(), this.workerLauncherProvider.get(), this.loggerProvider.get());
    }
}
