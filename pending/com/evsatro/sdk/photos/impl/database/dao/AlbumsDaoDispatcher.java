/*
 * Packs an AlbumsDao_Impl and a fixed case number into one Function1 that forwards its argument to
 * one of three album-loading helpers.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import U.f_2;
import kotlin.jvm.functions.Function1;

/** Routes invoke calls to one of AlbumsDao_Impl's static helpers, chosen by caseId. */
public final class AlbumsDaoDispatcher implements Function1 {
    public final int caseId;
    public final AlbumsDao_Impl dao;

    public AlbumsDaoDispatcher(AlbumsDao_Impl albumsDao_Impl, int caseId) {
        this.caseId = caseId;
        this.dao = albumsDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        AlbumsDao_Impl albumsDao_Impl = this.dao;
        // Every case casts to f_2; 0 and 1 match exactly, and 2 or any other value loads shared
        // links.
        switch (caseId) {
            case 0:
                return AlbumsDao_Impl.loadAlbumCoverKits(albumsDao_Impl, (f_2) obj);
            case 1:
                return AlbumsDao_Impl.loadAlbumCoverPreviews(albumsDao_Impl, (f_2) obj);
            default:
                return AlbumsDao_Impl.loadSharedLinks(albumsDao_Impl, (f_2) obj);
        }
    }
}
