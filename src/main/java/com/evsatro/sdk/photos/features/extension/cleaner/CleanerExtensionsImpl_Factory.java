/*
 * Dagger factory for CleanerExtensionsImpl: it holds a PhotoDatabase provider, and each get call
 * pulls a database from it and builds a new instance through newInstance, which can also be called
 * directly with a database.
 */
package com.evsatro.sdk.photos.features.extension.cleaner;

import com.evsatro.sdk.photos.impl.database.PhotoDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CleanerExtensionsImpl_Factory implements Factory {
	private final Provider<PhotoDatabase> databaseProvider;

	public CleanerExtensionsImpl_Factory(Provider<PhotoDatabase> databaseProvider) {
		this.databaseProvider = databaseProvider;
	}

	@Override
	public CleanerExtensionsImpl get() {
		return newInstance(databaseProvider.get());
	}

	public static CleanerExtensionsImpl_Factory create(Provider<PhotoDatabase> databaseProvider) {
		return new CleanerExtensionsImpl_Factory(databaseProvider);
	}

	public static CleanerExtensionsImpl newInstance(PhotoDatabase photoDatabase) {
		return new CleanerExtensionsImpl(photoDatabase);
	}
}
