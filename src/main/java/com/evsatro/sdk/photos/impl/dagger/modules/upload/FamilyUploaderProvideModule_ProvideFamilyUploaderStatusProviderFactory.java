/*
 * Factory that supplies the FAMILY uploader controller as an UploaderController. Each get call
 * takes a FamilyUploaderController from implProvider and sends it through the module's
 * status-provider binding by way of the static helper. The helper rejects a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyUploaderProvideModule_ProvideFamilyUploaderStatusProviderFactory implements Factory {
	private final FamilyUploaderProvideModule module;

	private final Provider<FamilyUploaderController> implProvider;

	public FamilyUploaderProvideModule_ProvideFamilyUploaderStatusProviderFactory(
			FamilyUploaderProvideModule module, Provider<FamilyUploaderController> implProvider) {
		this.module = module;
		this.implProvider = implProvider;
	}

	@Override
	public UploaderController get() {
		// Resolves implProvider on every call. Any reuse of instances comes from the provider that
		// was passed in.
		return provideFamilyUploaderStatusProvider(module, implProvider.get());
	}

	public static FamilyUploaderProvideModule_ProvideFamilyUploaderStatusProviderFactory create(
			FamilyUploaderProvideModule module, Provider<FamilyUploaderController> implProvider) {
		// Static entry point that builds the factory from the same module and provider the
		// constructor takes.
		return new FamilyUploaderProvideModule_ProvideFamilyUploaderStatusProviderFactory(module, implProvider);
	}

	public static UploaderController provideFamilyUploaderStatusProvider(FamilyUploaderProvideModule instance,
			FamilyUploaderController impl) {
		UploaderController controller = instance.provideFamilyUploaderStatusProvider(impl);
		// Fails with NullPointerException if the module's binding method returned null.
		Preconditions.checkNotNull(controller);
		return controller;
	}
}
