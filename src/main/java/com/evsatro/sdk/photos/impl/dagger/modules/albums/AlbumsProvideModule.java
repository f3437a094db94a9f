/*
 * Builds the albums objects in two parallel sets, personal and family. Network repositories differ
 * only by a boolean, false for personal and true for family. Database repositories differ only in
 * which PhotoDatabase they receive; the family one gets the @FamilyQualifier database. Both
 * AlbumsImpl builders receive the personal and the family database repository. Each builder gets
 * its own network repository, flag, log tag and child logger, so the two instances share both
 * stores but not their network side.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.albums;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.impl.albums.AlbumsImpl;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepositoryImpl;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.upload.UploadManager;
import com.evsatro.sdk.photos.impl.utils.LogUtilKt;

public final class AlbumsProvideModule {

    @PhotosScope
    public final AlbumsNetworkRepository providePersonalAlbumsNetworkRepository(
            NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository
    ) {
        // Passing false is the only difference from the family network repository below; both take
        // the same NetworkManager and credential repository.
        return new AlbumsNetworkRepositoryImpl(
                false,
                networkManager,
                credentialRepository
        );
    }

    @FamilyQualifier
    @PhotosScope
    public final AlbumsNetworkRepository provideFamilyAlbumsNetworkRepository(
            NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository
    ) {
        return new AlbumsNetworkRepositoryImpl(
                true,
                networkManager,
                credentialRepository
        );
    }

    @PhotosScope
    public final AlbumsDatabaseRepository providePersonalAlbumsDatabaseRepository(
            PhotoDatabase database,
            LoggerWrapper logger
    ) {
        // Built from the unqualified PhotoDatabase; the family variant below calls the same
        // constructor with the @FamilyQualifier database instead.
        return new AlbumsDatabaseRepositoryImpl(
                database,
                logger
        );
    }


    @FamilyQualifier
    @PhotosScope
    public final AlbumsDatabaseRepository provideFamilyAlbumsDatabaseRepository(
            @FamilyQualifier PhotoDatabase database,
            LoggerWrapper logger
    ) {
        return new AlbumsDatabaseRepositoryImpl(
                database,
                logger
        );
    }


    /**
     * Needs the family database repository as well as the personal one, but takes only the
     * unqualified network repository.
     */
    @PhotosScope
    public final AlbumsImpl providePersonalAlbums(
            UploadManager uploadManager,
            SessionManager sessionManager,
            AlbumsDatabaseRepository personalDatabase,
            @FamilyQualifier AlbumsDatabaseRepository familyDatabase,
            AlbumsNetworkRepository albumsNetworkRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        // Paired with the flag false below; provideFamilyAlbums pairs AlbumsFamily with true.
        String logTag = "AlbumsPersonal";
        // The AlbumsImpl constructor fixes the argument order: flag, tag, personal database,
        // family database, network, upload, session, logger. The two database repositories share a
        // type, so swapping them would still compile.
        return new AlbumsImpl(
                false,
                logTag,
                personalDatabase,
                familyDatabase,
                albumsNetworkRepository,
                uploadManager,
                sessionManager,
                logger.createChild(LogUtilKt.getTagFamilyChips(false))
        );
    }

    @FamilyQualifier
    @PhotosScope
    public final AlbumsImpl provideFamilyAlbums(
            UploadManager uploadManager,
            SessionManager sessionManager,
            AlbumsDatabaseRepository personalDatabase,
            @FamilyQualifier AlbumsDatabaseRepository familyDatabase,
            @FamilyQualifier AlbumsNetworkRepository albumsNetworkRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        String logTag = "AlbumsFamily";
        // Same argument list as the personal builder except for the flag true, the family tag and
        // the qualified network repository. The database arguments stay in personal-then-family
        // order.
        return new AlbumsImpl(
                true,
                logTag,
                personalDatabase,
                familyDatabase,
                albumsNetworkRepository,
                uploadManager,
                sessionManager,
                logger.createChild(LogUtilKt.getTagFamilyChips(true))
        );
    }
}
