/*
 * Thin access layer over the photo database. Each method fetches timelineDao from the injected
 * PhotoDatabase anew and forwards its argument unchanged, so query behavior, including what comes
 * back when nothing matches, is defined by that dao.
 */
package com.evsatro.sdk.photos.impl.media.local.database;

import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import javax.inject.Inject;

/**
 * Marked with the photos scope, so the injector is expected to supply one instance per scope.
 */
@PhotosScope
public final class DatabaseRepository {
    private final PhotoDatabase database;

    @Inject
    public DatabaseRepository(PhotoDatabase photoDatabase) {
        this.database = photoDatabase;
    }

    /**
     * Deletion runs entirely inside the dao; this method returns nothing and reports no count.
     */
    public final void deleteOnlyLocalPhotos() {
        this.database.timelineDao().deleteLocalOnlyPhotos();
    }

    /**
     * The id is passed through unchanged; which row is returned when several match is up to the
     * dao query.
     */
    public final PhotoMasterEntity getAnyPhotoByAttributeId(long attributeId) {
        return this.database.timelineDao().getAnyPhotoByAttrId(attributeId);
    }

    public final LocalFileEntity getLocalFileByLocalId(long localId) {
        return this.database.timelineDao().getLocalFileByLocalId(localId);
    }

    public final PhotoAttributeEntity getPhotoAttributeByAutoId(long autoId) {
        return this.database.timelineDao().getPhotoAttrByAutoId(autoId);
    }
}
