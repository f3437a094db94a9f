/*
 * Builds the search stack in two parallel variants, personal (unqualified) and family
 * (@FamilyQualifier). Each variant has a database repository over the matching PhotoDatabase and a
 * network repository. It also has a SearchImpl that combines a timeline network repository, the
 * two search repositories, the SessionManager and the photos logger. The family SearchImpl is
 * provided under its concrete type and then re-exposed as Search, so both requests lead to the
 * same object.
 */
package com.evsatro.sdk.photos.impl.dagger.modules;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.database.PhotoDatabase;
import com.evsatro.sdk.photos.impl.search.SearchImpl;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepositoryImpl;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepositoryImpl;

public final class SearchModule {
    @PhotosScope
    public final SearchDatabaseRepository provideSearchDatabaseRepositoryPersonal(
            PhotoDatabase database
    ) {
        // Builds a new repository on each call. The unqualified PhotoDatabase parameter makes this
        // the personal variant.
        return new SearchDatabaseRepositoryImpl(database);
    }

    @PhotosScope
    @FamilyQualifier
    public final SearchDatabaseRepository provideSearchDatabaseRepositoryFamily(
            @FamilyQualifier PhotoDatabase database
    ) {
        // Built the same way as the personal variant. Only the @FamilyQualifier on the database
        // parameter selects a different PhotoDatabase.
        return new SearchDatabaseRepositoryImpl(database);
    }

    @PhotosScope
    public final SearchNetworkRepository provideSearchNetworkRepositoryPersonal(
            NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository
    ) {
        // The boolean is false here and true in the family variant below. It is the only argument
        // that differs, since both take the same unqualified NetworkManager and
        // PhotosCredentialRepository.
        return new SearchNetworkRepositoryImpl(false, credentialRepository, networkManager);
    }

    @PhotosScope
    @FamilyQualifier
    public final SearchNetworkRepository provideSearchNetworkRepositoryFamily(
            NetworkManager networkManager,
            PhotosCredentialRepository credentialRepository
    ) {
        return new SearchNetworkRepositoryImpl(true, credentialRepository, networkManager);
    }

    /**
     * All of its repository parameters are unqualified, so it wires the personal variants
     * together.
     */
    @PhotosScope
    public final Search provideSearchPersonal(
            SessionManager sessionManager,
            TimelineNetworkRepository timelineNetworkRepository,
            SearchNetworkRepository searchNetworkRepository,
            SearchDatabaseRepository searchDatabaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        // The personal instance gets "SearchPersonal" as its first constructor argument.
        return new SearchImpl(
                "SearchPersonal",
                timelineNetworkRepository,
                searchNetworkRepository,
                searchDatabaseRepository,
                sessionManager,
                logger
        );
    }

    @PhotosScope
    @FamilyQualifier
    public final SearchImpl provideSearchFamilyImpl(
            SessionManager sessionManager,
            @FamilyQualifier TimelineNetworkRepository timelineNetworkRepository,
            @FamilyQualifier SearchNetworkRepository searchNetworkRepository,
            @FamilyQualifier SearchDatabaseRepository searchDatabaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        return new SearchImpl(
                "",
                timelineNetworkRepository,
                searchNetworkRepository,
                searchDatabaseRepository,
                sessionManager,
                logger
        );
    }

    @PhotosScope
    @FamilyQualifier
    public final Search provideSearchFamily(
            @FamilyQualifier SearchImpl searchImpl
    ) {
        // No new object is made: the family Search is the family SearchImpl passed in, seen
        // through its interface.
        return searchImpl;
    }

}
