/*
 * Binds the FAMILY uploader's concrete controller, media source and policy provider to their
 * shared uploader interfaces under the FAMILY type key, and builds the FAMILY worker launcher.
 * Each of the three binding methods null-checks its argument and returns that same instance typed
 * as the interface. The launcher method combines the shared configurator, a lazily resolved
 * WorkManager and a child logger into a new UploaderWorkerLauncher fixed to UploaderType.FAMILY.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import dagger.Lazy;

public final class FamilyUploaderProvideModule {
	@PhotosScope
	@UploaderTypeKey(UploaderType.FAMILY)
	public final UploaderController provideFamilyUploaderStatusProvider(FamilyUploaderController impl) {
		// Throws at once, naming impl, if the injected value is null, so the fault shows up at
		// binding time.
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	@PhotosScope
	@UploaderTypeKey(UploaderType.FAMILY)
	public final UploaderMediaSource provideFamilyUploaderMediaProvider(FamilyUploaderMediaSource impl) {
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	@PhotosScope
	@UploaderTypeKey(UploaderType.FAMILY)
	public final UploaderPolicyProvider provideFamilyUploaderPolicyProvider(FamilyUploaderPolicyProvider impl) {
		Intrinsics.checkNotNullParameter(impl, "impl");
		return impl;
	}

	/**
	 * The FamilyUploader qualifier keeps this launcher apart from the AUTO and FORCED launchers,
	 * which share the same return type.
	 */
	@PhotosScope
	@FamilyUploader
	public final UploaderWorkerLauncher provideFamilyUploaderWorkerLauncher(
			UploaderConfigurator configurator,
			Lazy workManager,
			@UploaderLogger LoggerWrapper logger
	) {
		Intrinsics.checkNotNullParameter(configurator, "configurator");
		// The WorkManager arrives as a dagger Lazy and is only resolved when the launcher calls
		// get on it.
		Intrinsics.checkNotNullParameter(workManager, "workManager");
		Intrinsics.checkNotNullParameter(logger, "logger");
		// Fixed to the FAMILY type with the literal 5 and a child logger named FAMILY. Only the
		// type and the logger name differ from the AUTO and FORCED launchers.
		return new UploaderWorkerLauncher(
				UploaderType.FAMILY, 5, configurator, workManager, logger.createChild("FAMILY")
		);
	}
}
