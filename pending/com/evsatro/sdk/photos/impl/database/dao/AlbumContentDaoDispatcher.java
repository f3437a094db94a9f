/*
 * Packs an AlbumContentDao_Impl and a fixed case number into one Function1, so a single class can
 * stand in for three different one-argument calls on that DAO.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import U.f_2;
import U.m_2;
import kotlin.jvm.functions.Function1;

/** Routes invoke calls to one of AlbumContentDao_Impl's static helpers, chosen by caseId. */
public final class AlbumContentDaoDispatcher implements Function1 {
    public final int caseId;
    public final AlbumContentDao_Impl dao;

    public AlbumContentDaoDispatcher(AlbumContentDao_Impl albumContentDao_Impl, int caseId) {
        this.caseId = caseId;
        this.dao = albumContentDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        AlbumContentDao_Impl albumContentDao_Impl = this.dao;
        // Only 0 and 1 match exactly; 2 or any other value falls to the media uploads helper. Each
        // case casts the argument to its own type, so an argument of the wrong type throws
        // ClassCastException.
        switch (caseId) {
            case 0:
                return AlbumContentDao_Impl.invokeFetchPhotoAttributes(albumContentDao_Impl, (m_2) obj);
            case 1:
                return AlbumContentDao_Impl.invokeFetchPhotoExtensions(albumContentDao_Impl, (f_2) obj);
            default:
                return AlbumContentDao_Impl.invokeFetchMediaUploads(albumContentDao_Impl, (m_2) obj);
        }
    }
}
