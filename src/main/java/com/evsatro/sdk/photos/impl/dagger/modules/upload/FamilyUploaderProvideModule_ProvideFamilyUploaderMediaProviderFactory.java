/*
 * Factory that supplies the FAMILY uploader media source as an UploaderMediaSource. Each get call
 * takes a FamilyUploaderMediaSource from implProvider and sends it through the module's binding
 * method by way of the static helper. The helper rejects a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderMediaSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyUploaderProvideModule_ProvideFamilyUploaderMediaProviderFactory implements Factory {
	private final FamilyUploaderProvideModule module;

	private final Provider<FamilyUploaderMediaSource> implProvider;

	public FamilyUploaderProvideModule_ProvideFamilyUploaderMediaProviderFactory(FamilyUploaderProvideModule module,
			Provider<FamilyUploaderMediaSource> implProvider) {
		this.module = module;
		this.implProvider = implProvider;
	}

	@Override
	public UploaderMediaSource get() {
		// Resolves implProvider on every call. Instance reuse depends on the provider supplied,
		// not on this factory.
		return provideFamilyUploaderMediaProvider(module, implProvider.get());
	}

	public static FamilyUploaderProvideModule_ProvideFamilyUploaderMediaProviderFactory create(
			FamilyUploaderProvideModule module, Provider<FamilyUploaderMediaSource> implProvider) {
		// Static entry point that builds the factory from the same module and provider the
		// constructor takes.
		return new FamilyUploaderProvideModule_ProvideFamilyUploaderMediaProviderFactory(module, implProvider);
	}

	public static UploaderMediaSource provideFamilyUploaderMediaProvider(FamilyUploaderProvideModule instance,
			FamilyUploaderMediaSource impl) {
		UploaderMediaSource source = instance.provideFamilyUploaderMediaProvider(impl);
		// Throws NullPointerException if the module's binding method returned null.
		Preconditions.checkNotNull(source);
		return source;
	}
}
