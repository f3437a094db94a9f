/*
 * Serves cleaner queries from the photo database. File and photo pages go straight to the cleaner
 * DAO with the caller's limit and offset, unchanged. Item URIs are built from a media type string
 * and a local id, with no database access. The class is marked with PhotosScope.
 */
package com.evsatro.sdk.photos.features.extension.cleaner;

import android.content.ContentUris;
import android.net.Uri;

import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerFileAndAttr;
import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerPhotoAndAttr;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaTypeContainer;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

@PhotosScope
public final class CleanerExtensionsImpl implements CleanerExtensions {

	private final PhotoDatabase database;

	@Inject
	public CleanerExtensionsImpl(PhotoDatabase database) {
		this.database = database;
	}

	@Override
	public List<CleanerFileAndAttr> getFiles(int limit, int offset) {
		return this.database.cleanerExtDao().getFiles(limit, offset);
	}

	@Override
	public Uri getItemUri(long localId, String mediaType) {
		MediaTypeContainer container = MediaTypeContainer.Companion.fromEntityMediaTypeString(mediaType);
		Uri mediaPathForId = null;
		// A null container leaves the URI null, so requireNonNull below throws
		// NullPointerException, the failure the interface documents when no media URI is found for
		// the media type.
		if (container != null) {
			// Appends the id as the last path segment, so local id 42 on a base media URI ending
			// in /media gives .../media/42.
			mediaPathForId = ContentUris.withAppendedId(container.getMediaUri(), localId);
		}
		return Objects.requireNonNull(mediaPathForId);
	}

	@Override
	public List<CleanerPhotoAndAttr> getPhotos(int limit, int offset) {
		return this.database.cleanerExtDao().getPhotos(limit, offset);
	}
}
