/*
 * Groups feature extensions; its one accessor returns the cleaner extension.
 */
package com.evsatro.sdk.photos.features.extension;

import com.evsatro.sdk.photos.features.extension.cleaner.CleanerExtensions;

public interface Extensions {
	CleanerExtensions getCleaner();
}
