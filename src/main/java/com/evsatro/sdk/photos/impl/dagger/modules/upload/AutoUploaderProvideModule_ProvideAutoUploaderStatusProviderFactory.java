/*
 * Factory that supplies the AUTO uploader controller as an UploaderController. Each get call takes
 * an AutoUploaderController from implProvider and sends it through the module's status-provider
 * binding by way of the static helper. The helper rejects a null result.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoUploaderProvideModule_ProvideAutoUploaderStatusProviderFactory implements Factory {
	private final AutoUploaderProvideModule module;

	private final Provider<AutoUploaderController> implProvider;

	public AutoUploaderProvideModule_ProvideAutoUploaderStatusProviderFactory(AutoUploaderProvideModule module,
			Provider<AutoUploaderController> implProvider) {
		this.module = module;
		this.implProvider = implProvider;
	}

	@Override
	public UploaderController get() {
		// Resolves implProvider on every call. Any reuse of instances comes from the provider that
		// was passed in.
		return provideAutoUploaderStatusProvider(module, implProvider.get());
	}

	public static AutoUploaderProvideModule_ProvideAutoUploaderStatusProviderFactory create(
			AutoUploaderProvideModule module, Provider<AutoUploaderController> implProvider) {
		// Static entry point that builds the factory from the same module and provider the
		// constructor takes.
		return new AutoUploaderProvideModule_ProvideAutoUploaderStatusProviderFactory(module, implProvider);
	}

	public static UploaderController provideAutoUploaderStatusProvider(AutoUploaderProvideModule instance,
			AutoUploaderController impl) {
		UploaderController controller = instance.provideAutoUploaderStatusProvider(impl);
		// Fails with NullPointerException if the module's binding method returned null.
		Preconditions.checkNotNull(controller);
		return controller;
	}
}
