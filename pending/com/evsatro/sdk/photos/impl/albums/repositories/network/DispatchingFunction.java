/*
 * Adapts six static helper calls to the RxFunction interface. The index chosen at construction
 * picks which helper gets the stored delegate and the incoming value, so one class serves as
 * several distinct mapping functions. Both fields are set once and read on each apply.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network;

import ac.Function1;

import com.evsatro.sdk.photos.impl.database.repositories.buckets.BucketsDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepositoryImpl;

import sb.RxFunction;

public final class DispatchingFunction implements RxFunction {

    public final int index;
    public final Function1 delegate;

    public DispatchingFunction(int index, Function1 delegate) {
        this.index = index;
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        int i = index;
        Function1 delegate = this.delegate;
        // Indexes 0 to 4 each select one helper. Any other index, including 5 or a negative value,
        // falls to the default branch and calls invokeCreatePagingPhotos.
        switch (i) {
            case 0:
                return AlbumsNetworkRepositoryImpl.applyCreateAndGetFavoriteAlbum(delegate, obj);
            case 1:
                return BucketsDatabaseRepositoryImpl.applyMapper(delegate, obj);
            case 2:
                return SearchDatabaseRepositoryImpl.invokeCreatePagingAlbums(delegate, obj);
            case 3:
                return SearchDatabaseRepositoryImpl.invokeCreateSectionPhotos(delegate, obj);
            case 4:
                return SearchDatabaseRepositoryImpl.invokeCreateMonthlySectionsGroupedByYears(delegate, obj);
            default:
                return SearchDatabaseRepositoryImpl.invokeCreatePagingPhotos(delegate, obj);
        }
    }
}
