/*
 * Factory that builds the FAMILY UploaderWorkerLauncher through the module. Each get call resolves
 * the configurator and logger at once, wraps the WorkManager provider in a Lazy, and passes all
 * three to the module's launcher method by way of the static helper. The helper rejects a null
 * result. Each call yields whatever the module method returns; any scoping must be added around
 * this factory.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import androidx.work.WorkManager;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class FamilyUploaderProvideModule_ProvideFamilyUploaderWorkerLauncherFactory implements Factory {
	private final FamilyUploaderProvideModule module;

	private final Provider<UploaderConfigurator> configuratorProvider;

	/**
	 * Stays unresolved here. It is only passed on inside a Lazy, so building the launcher does not
	 * require a WorkManager.
	 */
	private final Provider<WorkManager> workManagerProvider;

	private final Provider<LoggerWrapper> loggerProvider;

	public FamilyUploaderProvideModule_ProvideFamilyUploaderWorkerLauncherFactory(FamilyUploaderProvideModule module,
			Provider<UploaderConfigurator> configuratorProvider, Provider<WorkManager> workManagerProvider,
			Provider<LoggerWrapper> loggerProvider) {
		this.module = module;
		this.configuratorProvider = configuratorProvider;
		this.workManagerProvider = workManagerProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public UploaderWorkerLauncher get() {
		// DoubleCheck.lazy delays the WorkManager lookup until the first Lazy.get and reuses that
		// value afterwards. A new Lazy is made on each get call, so that reuse is per launcher
		// built.
		return provideFamilyUploaderWorkerLauncher(module, configuratorProvider.get(), DoubleCheck.lazy(workManagerProvider), loggerProvider.get());
	}

	public static FamilyUploaderProvideModule_ProvideFamilyUploaderWorkerLauncherFactory create(
			FamilyUploaderProvideModule module, Provider<UploaderConfigurator> configuratorProvider,
			Provider<WorkManager> workManagerProvider, Provider<LoggerWrapper> loggerProvider) {
		// Builds the factory from the module and the three providers, like the constructor.
		return new FamilyUploaderProvideModule_ProvideFamilyUploaderWorkerLauncherFactory(module, configuratorProvider, workManagerProvider, loggerProvider);
	}

	public static UploaderWorkerLauncher provideFamilyUploaderWorkerLauncher(FamilyUploaderProvideModule instance,
			UploaderConfigurator configurator, Lazy workManager, LoggerWrapper logger) {
		UploaderWorkerLauncher launcher = instance.provideFamilyUploaderWorkerLauncher(configurator, workManager, logger);
		// Throws NullPointerException if the module returned null for the launcher.
		Preconditions.checkNotNull(launcher);
		return launcher;
	}
}
