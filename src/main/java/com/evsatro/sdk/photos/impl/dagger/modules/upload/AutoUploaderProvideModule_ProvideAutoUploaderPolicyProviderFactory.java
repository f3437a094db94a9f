/*
 * Factory that supplies the AUTO uploader policy provider as an UploaderPolicyProvider. Each get
 * call resolves an AutoUploaderPolicyProvider from implProvider and passes it through the module's
 * binding method by way of the static helper. The helper rejects a null return.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderPolicyProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AutoUploaderProvideModule_ProvideAutoUploaderPolicyProviderFactory implements Factory {
	private final AutoUploaderProvideModule module;

	private final Provider<AutoUploaderPolicyProvider> implProvider;

	public AutoUploaderProvideModule_ProvideAutoUploaderPolicyProviderFactory(AutoUploaderProvideModule module,
			Provider<AutoUploaderPolicyProvider> implProvider) {
		this.module = module;
		this.implProvider = implProvider;
	}

	@Override
	public UploaderPolicyProvider get() {
		// Resolves a value from implProvider on every call. Instance reuse depends on the provider
		// supplied here, not on this factory.
		return provideAutoUploaderPolicyProvider(module, implProvider.get());
	}

	public static AutoUploaderProvideModule_ProvideAutoUploaderPolicyProviderFactory create(
			AutoUploaderProvideModule module, Provider<AutoUploaderPolicyProvider> implProvider) {
		// Builds the factory from a module instance and a provider, like the constructor.
		return new AutoUploaderProvideModule_ProvideAutoUploaderPolicyProviderFactory(module, implProvider);
	}

	public static UploaderPolicyProvider provideAutoUploaderPolicyProvider(AutoUploaderProvideModule instance,
			AutoUploaderPolicyProvider impl) {
		UploaderPolicyProvider provider = instance.provideAutoUploaderPolicyProvider(impl);
		// Throws NullPointerException if the module's binding method returned null, so callers
		// never receive a null policy provider.
		Preconditions.checkNotNull(provider);
		return provider;
	}
}
