/*
 * Dagger factory for ExtensionsImpl: it keeps the cleaner-extensions provider, and each get call
 * fetches a CleanerExtensions from it and passes it to newInstance, producing a new ExtensionsImpl
 * each time.
 */
package com.evsatro.sdk.photos.features.extension;

import com.evsatro.sdk.photos.features.extension.cleaner.CleanerExtensions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExtensionsImpl_Factory implements Factory {
	private final Provider<CleanerExtensions> cleanerExtensionsProvider;

	public ExtensionsImpl_Factory(Provider<CleanerExtensions> cleanerExtensionsProvider) {
		this.cleanerExtensionsProvider = cleanerExtensionsProvider;
	}

	@Override
	public ExtensionsImpl get() {
		return newInstance(cleanerExtensionsProvider.get());
	}

	public static ExtensionsImpl_Factory create(Provider<CleanerExtensions> cleanerExtensionsProvider) {
		return new ExtensionsImpl_Factory(cleanerExtensionsProvider);
	}

	/**
	 * Builds directly from a ready CleanerExtensions, bypassing the provider.
	 */
	public static ExtensionsImpl newInstance(CleanerExtensions cleanerExtensions) {
		return new ExtensionsImpl(cleanerExtensions);
	}
}
