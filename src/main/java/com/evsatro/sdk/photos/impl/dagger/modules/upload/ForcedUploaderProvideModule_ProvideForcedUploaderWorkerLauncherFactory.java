/*
 * Produces the forced uploader's UploaderWorkerLauncher from three dependencies: a configurator, a
 * WorkManager and a logger. get() resolves the configurator and the logger at once and wraps the
 * WorkManager provider in a Lazy. It then passes all three, with the module, to the static method,
 * which calls the module and null-checks its result. The factory itself caches nothing.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class ForcedUploaderProvideModule_ProvideForcedUploaderWorkerLauncherFactory implements Factory {
    private final ForcedUploaderProvideModule module;
    private final Provider<UploaderConfigurator> configuratorProvider;
    private final Provider<WorkManager> workManagerProvider;
    /**
     * The field type carries no qualifier, so which LoggerWrapper arrives is decided by the
     * provider passed to create.
     */
    private final Provider<LoggerWrapper> loggerProvider;

    public ForcedUploaderProvideModule_ProvideForcedUploaderWorkerLauncherFactory(ForcedUploaderProvideModule module, Provider<UploaderConfigurator> configuratorProvider, Provider<WorkManager> workManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        this.module = module;
        this.configuratorProvider = configuratorProvider;
        this.workManagerProvider = workManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ForcedUploaderProvideModule_ProvideForcedUploaderWorkerLauncherFactory create(ForcedUploaderProvideModule module, Provider<UploaderConfigurator> configuratorProvider, Provider<WorkManager> workManagerProvider, Provider<LoggerWrapper> loggerProvider) {
        return new ForcedUploaderProvideModule_ProvideForcedUploaderWorkerLauncherFactory(module, configuratorProvider, workManagerProvider, loggerProvider);
    }

    /**
     * The Lazy parameter lets the module put off reaching the WorkManager; in this static form the
     * caller must supply that Lazy itself.
     */
    public static UploaderWorkerLauncher provideForcedUploaderWorkerLauncher(ForcedUploaderProvideModule instance, UploaderConfigurator configurator, Lazy scope, LoggerWrapper logger) {
        UploaderWorkerLauncher launcher = instance.provideForcedUploaderWorkerLauncher(configurator, scope, logger);
        Preconditions.checkNotNullFromProvides(launcher);
        return launcher;
    }

    /**
     * Only workManagerProvider goes through DoubleCheck.lazy. The configurator and the
     * logger come from plain get() calls, and all three are read on every invocation.
     */
    @Override
    public UploaderWorkerLauncher get() {
        // DoubleCheck.lazy builds a new Lazy on each call. The first get() on that Lazy fetches
        // the WorkManager and later gets on the same Lazy reuse it, but each launcher holds its
        // own Lazy.
        return provideForcedUploaderWorkerLauncher(this.module, this.configuratorProvider.get(), DoubleCheck.lazy(this.workManagerProvider), this.loggerProvider.get());
    }
}
