/*
 * Holds the injected cleaner extension and returns that same instance on every getCleaner call,
 * with no wrapping.
 */
package com.evsatro.sdk.photos.features.extension;

import com.evsatro.sdk.photos.features.extension.cleaner.CleanerExtensions;

import javax.inject.Inject;

public final class ExtensionsImpl implements Extensions {

	private final CleanerExtensions cleaner;

	@Inject
	public ExtensionsImpl(CleanerExtensions cleanerExtensions) {
		this.cleaner = cleanerExtensions;
	}

	@Override
	public CleanerExtensions getCleaner() {
		return this.cleaner;
	}
}
