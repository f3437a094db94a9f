/*
 * Binds the AUTO uploader's concrete controller, media source and policy provider to their shared
 * uploader interfaces under the AUTO type key, and builds the AUTO worker launcher. Each of the
 * three binding methods checks its argument for null and returns that same instance typed as the
 * interface. The launcher method combines the shared configurator, a lazily resolved WorkManager
 * and a child logger into a new UploaderWorkerLauncher fixed to UploaderType.AUTO.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import dagger.Lazy;

public final class AutoUploaderProvideModule {
	@PhotosScope
	@UploaderTypeKey(UploaderType.AUTO)
	public final UploaderController provideAutoUploaderStatusProvider(AutoUploaderController impl) {
		// Kotlin's parameter check throws at once with the name impl, so a null injected value
		// fails here rather than later inside the uploader.
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	@PhotosScope
	@UploaderTypeKey(UploaderType.AUTO)
	public final UploaderMediaSource provideAutoUploaderMediaProvider(AutoUploaderMediaSource impl) {
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	@PhotosScope
	@UploaderTypeKey(UploaderType.AUTO)
	public final UploaderPolicyProvider provideAutoUploaderPolicyProvider(AutoUploaderPolicyProvider impl) {
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	/**
	 * Marked with the AutoUploader qualifier so that injection points which ask for the AUTO
	 * launcher get this instance.
	 */
	@PhotosScope
	@AutoUploader
	public final UploaderWorkerLauncher provideAutoUploaderWorkerLauncher(
			UploaderConfigurator configurator,
			Lazy workManager,
			@UploaderLogger LoggerWrapper logger
	) {
		Intrinsics.checkNotNullParameter(configurator, "configurator");
		// workManager is a dagger Lazy, so the WorkManager itself is not resolved until the
		// launcher first calls get on it.
		Intrinsics.checkNotNullParameter(workManager, "workManager");
		Intrinsics.checkNotNullParameter(logger, "logger");
		// The type, the literal 5 and the child logger named AUTO are fixed here; the family and
		// forced modules pass the same 5 with their own type and logger name.
		return new UploaderWorkerLauncher(
				UploaderType.AUTO, 5, configurator, workManager, logger.createChild("AUTO")
		);
	}
}
