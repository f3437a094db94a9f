/*
 * Builds the timeline trash objects in two variants, personal and family, each a @PhotosScope
 * binding kept once per component. Each TimelineTrashFetcher is assembled from two anonymous
 * adapters. One forwards fetch to NetworkManager's photo trash service, and the other converts
 * fetched MediaItem values to MediaItemDto and writes them through TimelineDatabaseRepository.
 * Each TimelineTrashImpl receives the fetcher of its own variant, plus the scanner, repositories,
 * session, logger and default dispatcher, and a name and flag that tell the variants apart. Every
 * provider first checks its parameters for null.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.network.services.photos.data.MediaItem;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrashImpl;
import com.evsatro.sdk.photos.features.timeline.trash.operations.TimelineTrashFetcher;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier;
import com.evsatro.sdk.photos.impl.dagger.PhotosScope;
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger;
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner;
import com.evsatro.sdk.photos.impl.network.MappersKt;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;

@Module
public final class TimelineTrashProvideModule {

    @PhotosScope
    @Provides
    public final TimelineTrashFetcher provide_TimelineTrashFetcher_Personal(
            NetworkManager networkManager,
            TimelineDatabaseRepository databaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        // checkNotNullParameter throws with the parameter's name as soon as a null arrives, before
        // any adapter captures it.
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(databaseRepository, "databaseRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new TimelineTrashFetcher(
                new TimelineTrashFetcher.NetworkRepository() {
                    @Override
                    public Object fetch(Continuation<? super Flow<? extends List<MediaItem>>> continuation) {
                        // Passes the coroutine continuation on untouched; the raw Continuation
                        // cast only fits the service's signature. Whatever the service returns, a
                        // result or a suspension marker, goes straight back to the fetcher.
                        return networkManager.getServicePhotoTrash().fetch((Continuation) continuation);
                    }
                },
                new TimelineTrashFetcher.DatabaseRepository() {
                    @Override
                    public Object save(List<MediaItem> list, Continuation<? super Unit> continuation) {
                        // Map backend items to DTOs before storing them
                        ArrayList<MediaItemDto> items =
                                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                        // collectionSizeOrDefault returns list.size() here because a List is a
                        // Collection, so the buffer is sized exactly. Three items give capacity 3,
                        // and an empty list gives 0 but still leads to an update call with no
                        // items.
                        for (MediaItem item : list) {
                            items.add(MappersKt.toMediaItemDto(item));
                        }
                        // Hands the whole mapped list to the repository in one call, with both
                        // boolean flags set to true.
                        databaseRepository.updatePhotosFromBackend(
                                true,
                                true,
                                items,
                                logger
                        );
                        return Unit.INSTANCE;
                    }
                },
                logger
        );
    }

    @FamilyQualifier
    @PhotosScope
    @Provides
    public final TimelineTrashFetcher provide_TimelineTrashFetcher_Family(
            NetworkManager networkManager,
            TimelineDatabaseRepository databaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(databaseRepository, "databaseRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new TimelineTrashFetcher(
                new TimelineTrashFetcher.NetworkRepository() {
                    @Override
                    public Object fetch(Continuation<? super Flow<? extends List<MediaItem>>> continuation) {
                        return networkManager.getServicePhotoTrash().fetch((Continuation) continuation);
                    }
                },
                new TimelineTrashFetcher.DatabaseRepository() {
                    @Override
                    public Object save(List<MediaItem> list, Continuation<? super Unit> continuation) {
                        // Map backend items to DTOs before storing them
                        ArrayList<MediaItemDto> items =
                                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                        for (MediaItem item : list) {
                            items.add(MappersKt.toMediaItemDto(item));
                        }
                        // As in the personal save, the mapped list is written in one call and save
                        // returns without suspending.
                        databaseRepository.updatePhotosFromBackend(
                                true,
                                true,
                                items,
                                logger
                        );
                        return Unit.INSTANCE;
                    }
                },
                logger
        );
    }

    /**
     * Takes the family-qualified scanner, fetcher and repositories, but the unqualified credential
     * repository and SessionManager, so those two are shared with the personal instance.
     */
    @FamilyQualifier
    @PhotosScope
    @Provides
    public final TimelineTrashImpl provideFamilyTimelineTrashImpl(
            @FamilyQualifier PhotoBackendScanner photoBackendScanner,
            PhotosCredentialRepository credentialRepository,
            @FamilyQualifier TimelineTrashFetcher timelineTrashFetcher,
            SessionManager sessionManager,
            @FamilyQualifier TimelineNetworkRepository networkRepository,
            @FamilyQualifier TimelineDatabaseRepository databaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(photoBackendScanner, "photoBackendScanner");
        Intrinsics.checkNotNullParameter(credentialRepository, "credentialRepository");
        Intrinsics.checkNotNullParameter(timelineTrashFetcher, "timelineTrashFetcher");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(networkRepository, "networkRepository");
        Intrinsics.checkNotNullParameter(databaseRepository, "databaseRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // The name and the true flag mark this instance as the family variant.
        // Dispatchers.getDefault() is fixed here rather than injected.
        return new TimelineTrashImpl(
                "TimelineTrashFamily",
                true,
                photoBackendScanner,
                credentialRepository,
                networkRepository,
                databaseRepository,
                timelineTrashFetcher,
                sessionManager,
                Dispatchers.getDefault(),
                logger
        );
    }

    /**
     * This is the instance injected wherever TimelineTrashImpl is requested without a qualifier.
     * Through TimelineTrashBindModule, it also serves plain TimelineTrash.
     */
    @PhotosScope
    @Provides
    public final TimelineTrashImpl provideTimelineTrashImpl(
            PhotoBackendScanner photoBackendScanner,
            PhotosCredentialRepository credentialRepository,
            TimelineTrashFetcher timelineTrashFetcher,
            SessionManager sessionManager,
            TimelineNetworkRepository networkRepository,
            TimelineDatabaseRepository databaseRepository,
            @PhotosLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(photoBackendScanner, "photoBackendScanner");
        Intrinsics.checkNotNullParameter(credentialRepository, "credentialRepository");
        Intrinsics.checkNotNullParameter(timelineTrashFetcher, "timelineTrashFetcher");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(networkRepository, "networkRepository");
        Intrinsics.checkNotNullParameter(databaseRepository, "databaseRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // Passes false and its own name, the counterparts of the family instance's true flag and
        // name. Work runs on Dispatchers.getDefault(), as in the family instance.
        return new TimelineTrashImpl(
                "TimelineTrashPersonal",
                false,
                photoBackendScanner,
                credentialRepository,
                networkRepository,
                databaseRepository,
                timelineTrashFetcher,
                sessionManager,
                Dispatchers.getDefault(),
                logger
        );
    }
}
