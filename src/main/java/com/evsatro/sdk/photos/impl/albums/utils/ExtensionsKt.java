/*
 * Helpers on album metadata: how many covers an album needs, and normalizing album types so that
 * PLACE becomes ADDRESS, for one value or for a whole list.
 */
package com.evsatro.sdk.photos.impl.albums.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExtensionsKt {
    /**
     * Returns 3 for a SMART album whose smart algorithm is SEASONS or FAVORITES, and 1 otherwise.
     * For example, a SMART album with any other algorithm gives 1, and so does a non-SMART album
     * carrying the SEASONS value.
     */
    public static final int getRequiredCoversCount(EntityAlbum album) {
        Intrinsics.checkNotNullParameter(album, "<this>");
        return ((!Intrinsics.areEqual(album.getType(), AlbumType.SMART.getBackendType())
                || !Intrinsics.areEqual(album.getSmartAlgorithm(), AlbumItem.SmartAlgorithm.SEASONS.getValue()))
                && (!Intrinsics.areEqual(album.getType(), AlbumType.SMART.getBackendType())
                || !Intrinsics.areEqual(album.getSmartAlgorithm(), AlbumItem.SmartAlgorithm.FAVORITES.getValue())))
                ? 1 : 3;
    }

    public static final AlbumType mapToNonFakeBackendType(AlbumType albumType) {
        Intrinsics.checkNotNullParameter(albumType, "<this>");
        return (albumType == AlbumType.PLACE) ? AlbumType.ADDRESS : albumType;
    }

    /**
     * Builds a new list of the same length and order with each PLACE swapped for ADDRESS; empty
     * input gives an empty list. A null element throws from the null check in
     * mapToNonFakeBackendType.
     */
    public static final List<AlbumType> replaceFakeBackendTypes(List<? extends AlbumType> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(mapToNonFakeBackendType((AlbumType) it.next()));
        }
        return arrayList;
    }
}
