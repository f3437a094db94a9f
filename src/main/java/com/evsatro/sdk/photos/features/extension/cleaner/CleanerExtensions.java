package com.evsatro.sdk.photos.features.extension.cleaner;

import android.net.Uri;

import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerFileAndAttr;
import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerPhotoAndAttr;

import java.util.List;

/**
 * Extensions for Cleaner. Provides local files and photos with backend Ids, together with their attributes
 */
public interface CleanerExtensions {

	/*
	*  Get local files
	*  @param limit: limit of returned items
	*  @param offset: offset of returned items
	 */
	List<CleanerFileAndAttr> getFiles(int limit, int offset);

	/*
	*  Get item uri by local ID and media type
	*  @param localId: localId of item which uri is requested
	*  @param mediaType: media type of item which uri is requested
	*  @return uri of requested item
	*  @throws NullPointerException if no media uri is found for mediaType
	 */
	Uri getItemUri(long localId, String mediaType);

	/*
	*  Get photos that have a backend ID and are not deleted
	*  @param limit: limit of returned items
	*  @param offset: offset of returned items
	 */
	List<CleanerPhotoAndAttr> getPhotos(int limit, int offset);
}
