/*
 * Factory that supplies the AUTO uploader media source as an UploaderMediaSource. Each get call
 * takes an AutoUploaderMediaSource from the injected provider and sends it through the module's
 * binding method by way of the static helper. The helper rejects a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderMediaSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoUploaderProvideModule_ProvideAutoUploaderMediaProviderFactory implements Factory {
	private final AutoUploaderProvideModule module;

	private final Provider<AutoUploaderMediaSource> implProvider;

	public AutoUploaderProvideModule_ProvideAutoUploaderMediaProviderFactory(AutoUploaderProvideModule module,
			Provider<AutoUploaderMediaSource> implProvider) {
		this.module = module;
		this.implProvider = implProvider;
	}

	@Override
	public UploaderMediaSource get() {
		// Calls implProvider.get() on every call. Any reuse of instances depends on the provider
		// passed in, not on this factory.
		return provideAutoUploaderMediaProvider(module, implProvider.get());
	}

	/**
	 * Static entry point that builds the factory from the same module and provider the constructor
	 * takes.
	 */
	public static AutoUploaderProvideModule_ProvideAutoUploaderMediaProviderFactory create(
			AutoUploaderProvideModule module, Provider<AutoUploaderMediaSource> implProvider) {
		return new AutoUploaderProvideModule_ProvideAutoUploaderMediaProviderFactory(module, implProvider);
	}

	public static UploaderMediaSource provideAutoUploaderMediaProvider(AutoUploaderProvideModule instance,
			AutoUploaderMediaSource impl) {
		UploaderMediaSource source = instance.provideAutoUploaderMediaProvider(impl);
		// Preconditions.checkNotNull throws NullPointerException if the module's binding method
		// returned null.
		Preconditions.checkNotNull(source);
		return source;
	}
}
