/*
 * Binds the FORCED uploader's concrete controller, media source and policy provider to their
 * shared uploader interfaces under the FORCED type key, and builds the FORCED worker launcher.
 * Each of the three binding methods null-checks its argument and returns that same instance typed
 * as the interface. The launcher method combines the shared configurator, a lazily resolved
 * WorkManager and a child logger into a new UploaderWorkerLauncher fixed to UploaderType.FORCED.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import dagger.Lazy;

public final class ForcedUploaderProvideModule {
	@PhotosScope
	@UploaderTypeKey(UploaderType.FORCED)
	public final UploaderController provideForcedUploaderStatusProvider(ForcedUploaderController impl) {
		// Kotlin's parameter check throws at once with the name impl, so a null injected value
		// fails here rather than later inside the uploader.
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	@PhotosScope
	@UploaderTypeKey(UploaderType.FORCED)
	public final UploaderMediaSource provideForcedUploaderMediaProvider(ForcedUploaderMediaSource impl) {
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	@PhotosScope
	@UploaderTypeKey(UploaderType.FORCED)
	public final UploaderPolicyProvider provideForcedUploaderPolicyProvider(ForcedUploaderPolicyProvider impl) {
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	/**
	 * The ForcedUploader qualifier keeps this launcher apart from the other launchers of the same
	 * return type.
	 */
	@PhotosScope
	@ForcedUploader
	public final UploaderWorkerLauncher provideForcedUploaderWorkerLauncher(
			UploaderConfigurator configurator,
			Lazy workManager,
			@UploaderLogger LoggerWrapper logger
	) {
		Intrinsics.checkNotNullParameter(configurator, "configurator");
		// workManager is a dagger Lazy, so the WorkManager is not resolved until the launcher
		// first calls get on it.
		Intrinsics.checkNotNullParameter(workManager, "workManager");
		Intrinsics.checkNotNullParameter(logger, "logger");
		// Fixed to the FORCED type with the same literal 5 as the other launchers and a child
		// logger named FORCED. Changing the 5 here affects only FORCED.
		return new UploaderWorkerLauncher(
				UploaderType.FORCED, 5, configurator, workManager, logger.createChild("FORCED")
		);
	}
}
