/*
 * Factory that supplies the FAMILY uploader policy provider as an UploaderPolicyProvider. Each get
 * call resolves a FamilyUploaderPolicyProvider from implProvider and passes it through the
 * module's binding method by way of the static helper. The helper rejects a null return.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderPolicyProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FamilyUploaderProvideModule_ProvideFamilyUploaderPolicyProviderFactory implements Factory {
	private final FamilyUploaderProvideModule module;

	private final Provider<FamilyUploaderPolicyProvider> implProvider;

	public FamilyUploaderProvideModule_ProvideFamilyUploaderPolicyProviderFactory(FamilyUploaderProvideModule module,
			Provider<FamilyUploaderPolicyProvider> implProvider) {
		this.module = module;
		this.implProvider = implProvider;
	}

	@Override
	public UploaderPolicyProvider get() {
		// Calls implProvider.get() on every call. Whether the same object comes back depends on
		// the provider the component passes in.
		return provideFamilyUploaderPolicyProvider(module, implProvider.get());
	}

	public static FamilyUploaderProvideModule_ProvideFamilyUploaderPolicyProviderFactory create(
			FamilyUploaderProvideModule module, Provider<FamilyUploaderPolicyProvider> implProvider) {
		// Builds the factory from a module instance and a provider, like the constructor.
		return new FamilyUploaderProvideModule_ProvideFamilyUploaderPolicyProviderFactory(module, implProvider);
	}

	public static UploaderPolicyProvider provideFamilyUploaderPolicyProvider(FamilyUploaderProvideModule instance,
			FamilyUploaderPolicyProvider impl) {
		UploaderPolicyProvider provider = instance.provideFamilyUploaderPolicyProvider(impl);
		// Throws NullPointerException if the module's binding method returned null, so callers
		// never receive a null policy provider.
		Preconditions.checkNotNull(provider);
		return provider;
	}
}
