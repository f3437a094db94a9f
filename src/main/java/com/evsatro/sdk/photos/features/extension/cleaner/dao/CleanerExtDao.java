/*
 * Paging queries for the cleaner: each method returns at most limit rows after skipping offset
 * rows, as files or photos joined with their attributes.
 */
package com.evsatro.sdk.photos.features.extension.cleaner.dao;

import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerFileAndAttr;
import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerPhotoAndAttr;

import java.util.List;

public abstract class CleanerExtDao {

    public abstract List<CleanerFileAndAttr> getFiles(int limit, int offset);

    public abstract List<CleanerPhotoAndAttr> getPhotos(int limit, int offset);
}
