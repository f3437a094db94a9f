/*
 * Declares the shared-link bindings in two parallel sets. The family set is marked
 * @FamilyQualifier and takes @FamilyQualifier inputs; the personal set has no qualifier and takes
 * unqualified inputs. Each set builds a database repository on a PhotoDatabase, a network
 * repository on the network manager and credentials, and a SharedLinksImpl from those plus upload,
 * session, album and logger dependencies. Every method carries @PhotosScope. On the family side
 * the SharedLinks interface comes in a second step from the qualified SharedLinksImpl, while the
 * personal side returns SharedLinks directly.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.SharedLinksImpl;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository;
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository;
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepositoryImpl;
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository;
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.upload.UploadManager;

public final class SharedLinksModule {

    @PhotosScope
    @FamilyQualifier
    public final ShareDatabaseRepository provideFamilyShareDatabaseRepository(
            @FamilyQualifier PhotoDatabase database
    ) {
        // Same implementation class as the personal repository; only the database passed in
        // differs.
        return new ShareDatabaseRepositoryImpl(database);
    }

    @PhotosScope
    @FamilyQualifier
    public final ShareNetworkRepository provideFamilyShareNetworkRepository(
            NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository
    ) {
        // The first argument is true here and false in the personal provider below. This flag is
        // the only difference between the two network repositories.
        return new ShareNetworkRepositoryImpl(true, networkManager, credentialRepository);
    }

    @PhotosScope
    @FamilyQualifier
    public final SharedLinksImpl provideFamilySharedLinksImpl(
            UploadManager uploadManager,
            SessionManager sessionManager,
            @FamilyQualifier Albums albums,
            @FamilyQualifier AlbumsNetworkRepository albumsNetworkRepository,
            @FamilyQualifier AlbumsDatabaseRepository albumsDatabaseRepository,
            @FamilyQualifier ShareNetworkRepository shareNetworkRepository,
            @FamilyQualifier ShareDatabaseRepository shareDatabaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        // The first argument is a fixed label, "ShareFamily" here and "SharePersonal" in the
        // personal build. The constructor takes sessionManager after the share repositories, not
        // in the method's parameter order, so match positions carefully when editing.
        return new SharedLinksImpl(
                "ShareFamily", uploadManager, albums, albumsNetworkRepository,
                albumsDatabaseRepository, shareNetworkRepository, shareDatabaseRepository,
                sessionManager, logger
        );
    }

    @PhotosScope
    public final ShareDatabaseRepository providePersonalShareDatabaseRepository(
            PhotoDatabase database
    ) {
        return new ShareDatabaseRepositoryImpl(database);
    }

    @PhotosScope
    public final ShareNetworkRepository providePersonalShareNetworkRepository(
            NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository
    ) {
        return new ShareNetworkRepositoryImpl(false, networkManager, credentialRepository);
    }

    /**
     * This variant takes unqualified Albums and repositories, so it resolves to the personal
     * bindings, including the two provided just above.
     */
    @PhotosScope
    public final SharedLinks providePersonalSharedLinks(
            UploadManager uploadManager,
            SessionManager sessionManager,
            Albums albums,
            AlbumsNetworkRepository albumsNetworkRepository,
            AlbumsDatabaseRepository albumsDatabaseRepository,
            ShareNetworkRepository shareNetworkRepository,
            ShareDatabaseRepository shareDatabaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        return new SharedLinksImpl(
                "SharePersonal", uploadManager, albums, albumsNetworkRepository,
                albumsDatabaseRepository, shareNetworkRepository, shareDatabaseRepository,
                sessionManager, logger
        );
    }

    @PhotosScope
    @FamilyQualifier
    public final SharedLinks provideFamilySharedLinks(
            @FamilyQualifier SharedLinksImpl impl
    ) {
        // Returns its argument unchanged, so the family SharedLinks is the SharedLinksImpl
        // injected here, exposed under the interface type.
        return impl;
    }

}
