/*
 * Declares abstract methods that pair an AlbumsImpl parameter with the Feature, Albums and
 * AlbumsInternal result types, all under @PhotosScope. Each pairing comes twice: once for the
 * plain AlbumsImpl and once for the @FamilyQualifier one.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.albums;

import com.evsatro.sdk.photos.features.Feature;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.impl.albums.AlbumsImpl;
import com.evsatro.sdk.photos.impl.albums.AlbumsInternal;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;

public interface AlbumsBindsModule {

    @PhotosScope
    Feature bind_AlbumsImpl_Into_Feature_Set(AlbumsImpl albumsImpl);

    @PhotosScope
    Feature bind_AlbumsImpl_Into_Feature_Set_Family(
            @FamilyQualifier AlbumsImpl albumsImpl
    );

    @PhotosScope
    Albums bind_AlbumsImpl_To_Albums(AlbumsImpl albumsImpl);

    /**
     * The qualifier on both the method and its parameter keeps the family Albums apart from the
     * unqualified one declared just above.
     */
    @FamilyQualifier
    @PhotosScope
    Albums bind_AlbumsImpl_To_Albums_Family(
            @FamilyQualifier AlbumsImpl albumsImpl
    );

    @PhotosScope
    AlbumsInternal bind_AlbumsImpl_To_AlbumsInternal(AlbumsImpl albumsImpl);

    @FamilyQualifier
    @PhotosScope
    AlbumsInternal bind_AlbumsImpl_To_AlbumsInternal_Family(
            @FamilyQualifier AlbumsImpl albumsImpl
    );

}
