/*
 * Builds the photos SDK object graph from a single CoreUtilities instance. A caller gets a
 * Builder, hands it CoreUtilities, and build() creates fresh module objects plus a
 * PhotosComponentImpl. The constructor of PhotosComponentImpl runs initialize and then
 * initialize2. Together they assign each provider field in dependency order, so every factory is
 * created from providers that already exist. Core services such as context, logger, network,
 * session, credentials, file system and crypto are read from CoreUtilities on each request, while
 * most derived bindings are wrapped in DoubleCheck so that one instance is shared inside the
 * component. The getters at the end hand out personal and family variants of the features, along
 * with the uploader, the credential repository and the session unit.
 */
package com.evsatro.sdk.photos.impl.dagger;

import app.crypto.registry.ProviderRegistry;

import android.content.Context;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.core.crypto.CryptoManager;
import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.family.FamilyManager;
import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.buckets.Buckets;
import com.evsatro.sdk.photos.features.buckets.BucketsImpl_Factory;
import com.evsatro.sdk.photos.features.extension.Extensions;
import com.evsatro.sdk.photos.features.extension.ExtensionsImpl_Factory;
import com.evsatro.sdk.photos.features.extension.cleaner.CleanerExtensionsImpl_Factory;
import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.timeline.Timeline;
import com.evsatro.sdk.photos.features.timeline.foreground.ScanWorker_Factory_Factory;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;
import com.evsatro.sdk.photos.impl.PhotosSessionUnit;
import com.evsatro.sdk.photos.impl.PhotosSessionUnit_Factory;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository;
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepositoryImpl_Factory;
import com.evsatro.sdk.photos.impl.dagger.modules.CoreModule;
import com.evsatro.sdk.photos.impl.dagger.modules.CoreModule_ProvideChecksumCalculatorFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.CoreModule_ProvideNetworkServiceFamilyFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.CoreModule_ProvidePhotoUploadServiceFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.CoreModule_ProvideUserServiceFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.CoreModule_ProvideWebSocketManagerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.DatabaseModule;
import com.evsatro.sdk.photos.impl.dagger.modules.DatabaseModule_ProvideFamilyDatabaseFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.DatabaseModule_ProvidePersonalDatabaseFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.FamilyModule;
import com.evsatro.sdk.photos.impl.dagger.modules.FamilyModule_ProvideFamilyLoggerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.FamilyModule_ProvideFamilyManagerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchDatabaseRepositoryFamilyFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchDatabaseRepositoryPersonalFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchFamilyFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchFamilyImplFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchNetworkRepositoryFamilyFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchNetworkRepositoryPersonalFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SearchModule_ProvideSearchPersonalFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvideFamilyShareDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvideFamilyShareNetworkRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvideFamilySharedLinksFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvideFamilySharedLinksImplFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvidePersonalShareDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvidePersonalShareNetworkRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.SharedLinksModule_ProvidePersonalSharedLinksFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule_ProvideFamilyAlbumsDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule_ProvideFamilyAlbumsFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule_ProvideFamilyAlbumsNetworkRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule_ProvidePersonalAlbumsDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule_ProvidePersonalAlbumsFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.albums.AlbumsProvideModule_ProvidePersonalAlbumsNetworkRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideBackendScannerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideFamilyBackendScannerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideFamilyTimelineDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideFamilyTimelineImplFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideFamilyTimelineNetworkRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideSummaryControllerFamilyFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideSummaryControllerPersonalFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideTimelineDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideTimelineImplFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.TimelineProvideModule_ProvideTimelineNetworkRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash.TimelineTrashProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash.TimelineTrashProvideModule_ProvideFamilyTimelineTrashImplFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash.TimelineTrashProvideModule_ProvideTimelineTrashImplFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash.TimelineTrashProvideModule_Provide_TimelineTrashFetcher_FamilyFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.timeline.trash.TimelineTrashProvideModule_Provide_TimelineTrashFetcher_PersonalFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.AutoUploaderProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.AutoUploaderProvideModule_ProvideAutoUploaderMediaProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.AutoUploaderProvideModule_ProvideAutoUploaderPolicyProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.AutoUploaderProvideModule_ProvideAutoUploaderStatusProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.AutoUploaderProvideModule_ProvideAutoUploaderWorkerLauncherFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.FamilyUploaderProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.FamilyUploaderProvideModule_ProvideFamilyUploaderMediaProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.FamilyUploaderProvideModule_ProvideFamilyUploaderPolicyProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.FamilyUploaderProvideModule_ProvideFamilyUploaderStatusProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.FamilyUploaderProvideModule_ProvideFamilyUploaderWorkerLauncherFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.ForcedUploaderProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.ForcedUploaderProvideModule_ProvideForcedUploaderMediaProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.ForcedUploaderProvideModule_ProvideForcedUploaderPolicyProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.ForcedUploaderProvideModule_ProvideForcedUploaderStatusProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.ForcedUploaderProvideModule_ProvideForcedUploaderWorkerLauncherFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_FamilyPersonalUploadAndAwaitOperatorFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvideCompetitionAnalyzerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvideFamilyDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvideFamilyUploaderItemProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvidePersonalDatabaseRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvidePersonalUploadAndAwaitOperatorFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvidePersonalUploaderItemProviderFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderProvideModule_ProvideUploaderLoggerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule_ProvideCoroutineScopeFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule_ProvideFamilyPreferencesRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule_ProvideIOCoroutineDispatcherFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule_ProvidePersonalPreferencesRepositoryFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule_ProvidePhotoLibraryLoggerFactory;
import com.evsatro.sdk.photos.impl.dagger.modules.utils.UtilsProvideModule_ProvideWorkManagerFactory;
import com.evsatro.sdk.photos.impl.database.repositories.buckets.BucketsDatabaseRepositoryImpl_Factory;
import com.evsatro.sdk.photos.impl.events.EventManagerImpl_Factory;
import com.evsatro.sdk.photos.impl.family.FamilyManagerImpl_Factory;
import com.evsatro.sdk.photos.impl.family.operators.CreateFamilyOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.DeleteFamilyMemberOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.DeleteFamilyOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.EditFamilyMemberOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.EditFamilyOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.FetchFamilyMetaOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.InviteIntoFamilyOperator_Factory;
import com.evsatro.sdk.photos.impl.family.operators.JoinToFamilyOperator_Factory;
import com.evsatro.sdk.photos.impl.family.utils.FamilyFeaturesController_Factory;
import com.evsatro.sdk.photos.impl.family.utils.FamilyMemberDBRemover_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.FamilyWebSocketEventHandler_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyCreatedEventHandler_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyDeletedEventHandler_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberLeftEventHandler_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberNameChangedEventHandler_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberRevokedEventHandler_Factory;
import com.evsatro.sdk.photos.impl.family.websocket.handlers.FamilyMemberRoleChangedEventHandler_Factory;
import com.evsatro.sdk.photos.impl.media.local.LocalMediaRepository_Factory;
import com.evsatro.sdk.photos.impl.media.local.LocalMediaScanner_Factory;
import com.evsatro.sdk.photos.impl.media.local.attributes.MediaAttributesCorrector_Factory;
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseMediaUpdater_Factory;
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseRepository_Factory;
import com.evsatro.sdk.photos.impl.media.local.file.FileMetaReader_Factory;
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreRepository_Factory;
import com.evsatro.sdk.photos.impl.media.local.meta.MediaMetaExtractor_Factory;
import com.evsatro.sdk.photos.impl.media.local.operators.AddMediaByUriOperator_Factory;
import com.evsatro.sdk.photos.impl.upload.UploadManager_Factory;
import com.evsatro.sdk.photos.impl.upload.UploadNotificator_Factory;
import com.evsatro.sdk.photos.impl.upload.UploadStatusProvider_Factory;
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator_Factory;
import com.evsatro.sdk.photos.impl.upload.UploaderLauncher_Factory;
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider_Factory;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.ConnectAnalyzer_Factory;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.LibraryEventsAnalyzer_Factory;
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.battery.BatteryAnalyzer_Factory;
import com.evsatro.sdk.photos.impl.upload.item.utils.MediaMetaProvider_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderController_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderMediaSource_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto.AutoUploaderPolicyProvider_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderController_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderMediaSource_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family.FamilyUploaderPolicyProvider_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderController_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderMediaSource_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced.ForcedUploaderPolicyProvider_Factory;
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorker_Factory_Factory;
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManagerImpl_Factory;
import com.evsatro.sdk.photos.impl.websocket.WebSocketEventHandler_Factory;
import com.evsatro.sdk.photos.upload.Uploader;
import com.evsatro.sdk.photos.upload.data.UploaderType;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import inject.ProviderList;
import inject.ProviderMap;
import dagger.internal.DoubleCheck;

/**
 * Holds no state and cannot be instantiated. The static builder() method is the only way in, and
 * the component itself lives in the nested PhotosComponentImpl.
 */
public final class DaggerPhotosComponent {
    /**
     * Private so that no instance of the outer class is ever made. Everything it offers goes
     * through builder().
     */
    private DaggerPhotosComponent() {
    }

    /**
     * Each call returns a new Builder with no CoreUtilities set. The caller must call
     * coreUtilities(...) before build(), or build() throws. The return type is the
     * PhotosComponent.Builder interface, so callers only see the two interface methods.
     */
    public static PhotosComponent.Builder builder() {
        return new Builder();
    }


    /**
     * Collects the one external input the graph needs. The modules are not taken from the caller:
     * build() creates a new instance of each module every time, so module state is never shared
     * between two built components.
     */
    public static final class Builder implements PhotosComponent.Builder {
        /**
         * Stays null until coreUtilities(...) is called. build() checks it, so a component is
         * never constructed with a null CoreUtilities from this builder.
         */
        private CoreUtilities coreUtilities;

        private Builder() {
        }

        @Override
        public PhotosComponent build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming CoreUtilities
            // when the field is still null. The component is therefore never half-built without
            // its core services.
            Preconditions.checkBuilderRequirement(coreUtilities, CoreUtilities.class);
            // Each call makes a new PhotosComponentImpl with new module objects and new
            // DoubleCheck wrappers. Calling build() twice on one builder gives two graphs that
            // share the same CoreUtilities but keep separate memoized objects, for example two
            // personal database instances and two UploadManager instances. The module arguments
            // must follow the constructor's parameter order; because every parameter has a
            // distinct type, a wrong order fails to compile rather than miswiring.
            return new PhotosComponentImpl(
                    new AlbumsProvideModule(),
                    new SearchModule(),
                    new SharedLinksModule(),
                    new TimelineTrashProvideModule(),
                    new TimelineProvideModule(),
                    new CoreModule(),
                    new DatabaseModule(),
                    new UploaderProvideModule(),
                    new AutoUploaderProvideModule(),
                    new ForcedUploaderProvideModule(),
                    new FamilyUploaderProvideModule(),
                    new UtilsProvideModule(),
                    new FamilyModule(),
                    coreUtilities);
        }

        @Override
        public Builder coreUtilities(CoreUtilities utilities) {
            // Objects.requireNonNull throws NullPointerException at once on null, so the error
            // surfaces at this setter instead of later in build(). Calling the method again
            // replaces the earlier value. Returning this allows chaining into build().
            this.coreUtilities = Objects.requireNonNull(utilities);
            return this;
        }
    }

    /**
     * The component implementation. It keeps one raw Provider field per binding, fills them all
     * once in the constructor and afterwards only reads them. The fields are raw Provider, so each
     * getter casts the result of get() to the interface it promises; a binding that yields the
     * wrong type would fail with ClassCastException at the getter call, not at construction.
     */
    public static final class PhotosComponentImpl implements PhotosComponent {
        private final PhotosComponentImpl photosComponentImpl = this;
        /**
         * Wraps the CoreUtilities passed to the builder with InstanceFactory. Within this
         * component, only PhotosSessionUnit (see initialize2) receives it; everything else reaches
         * the core services through the Get*Provider wrappers.
         */
        private Provider coreUtilitiesProvider;
        /**
         * Not memoized: each get() asks CoreUtilities for its current NetworkManager.
         * Configurator, analyzers, network repositories, services, trash fetchers and both
         * timelines all receive this same provider object.
         */
        private Provider getNetworkManagerProvider;
        private Provider provideNetworkServiceFamilyProvider;
        private Provider getSessionManagerProvider;
        /**
         * Not memoized. The databases, preferences, buckets, media store, analyzers, WorkManager
         * and notificator are all created from this one Context provider.
         */
        private Provider getContextProvider;
        /**
         * Memoized personal database. Family operators, media scanning, upload, timeline, albums,
         * search, share, extensions and the family WebSocket handlers all share the one instance,
         * so each of them works against the same database object.
         */
        private Provider providePersonalDatabaseProvider;
        private Provider getLoggerProvider;
        private Provider providePhotoLibraryLoggerProvider;
        private Provider provideFamilyLoggerProvider;
        private Provider fetchFamilyMetaOperatorProvider;
        private Provider createFamilyOperatorProvider;
        private Provider editFamilyOperatorProvider;
        /**
         * Memoized family database. It sits beside the personal one and is passed to family-side
         * repositories, the family media source, the upload-and-await operator and the session
         * unit.
         */
        private Provider provideFamilyDatabaseProvider;
        private Provider deleteFamilyOperatorProvider;
        private Provider editFamilyMemberOperatorProvider;
        private Provider getCredentialsProvider;
        /**
         * Memoized credential repository, built from the core credentials and the personal
         * database. It is exposed through getPhotosCredentialRepository and is also handed to the
         * network repositories, uploaders and trash implementations, so they all use the same
         * object.
         */
        private Provider photosCredentialRepositoryImplProvider;
        private Provider familyMemberDBRemoverProvider;
        private Provider deleteFamilyMemberOperatorProvider;
        private Provider joinToFamilyOperatorProvider;
        private Provider inviteIntoFamilyOperatorProvider;
        private Provider provideIOCoroutineDispatcherProvider;
        /**
         * Holds the memoized FamilyManagerImpl. The public FamilyManager comes from
         * provideFamilyManagerProvider, which is built from this field through FamilyModule.
         */
        private Provider familyManagerImplProvider;
        private Provider provideFamilyManagerProvider;
        private Provider bucketsDatabaseRepositoryImplProvider;
        private Provider bucketsImplProvider;
        private Provider provideUploaderLoggerProvider;
        private Provider uploaderConfiguratorProvider;
        private Provider provideCompetitionAnalyzerProvider;
        private Provider batteryAnalyzerProvider;
        private Provider connectAnalyzerProvider;
        private Provider eventManagerImplProvider;
        private Provider provideCoroutineScopeProvider;
        private Provider permissionManagerImplProvider;
        private Provider mediaStoreRepositoryProvider;
        private Provider databaseRepositoryProvider;
        private Provider getFileSystemManagerProvider;
        private Provider mediaAttributesCorrectorProvider;
        private Provider getCryptoManagerProvider;
        private Provider provideChecksumCalculatorProvider;
        private Provider fileMetaReaderProvider;
        private Provider databaseMediaUpdaterProvider;
        private Provider localMediaScannerProvider;
        private Provider providePersonalPreferencesRepositoryProvider;
        private Provider provideTimelineNetworkRepositoryProvider;
        private Provider provideTimelineDatabaseRepositoryProvider;
        private Provider provideBackendScannerProvider;
        private Provider provideFamilyPreferencesRepositoryProvider;
        private Provider provideFamilyTimelineNetworkRepositoryProvider;
        private Provider provideFamilyTimelineDatabaseRepositoryProvider;
        private Provider provideFamilyBackendScannerProvider;
        private Provider libraryEventsAnalyzerProvider;
        /**
         * The four upload analyzers gathered in a ProviderList. It is not wrapped in DoubleCheck;
         * UploadFactorsProvider is the only consumer in this component.
         */
        private Provider setOfAnalyzerProvider;
        private Provider uploadFactorsProvider;
        private Provider autoUploaderMediaSourceProvider;
        private Provider provideWorkManagerProvider;
        private Provider provideAutoUploaderWorkerLauncherProvider;
        private Provider autoUploaderControllerProvider;
        private Provider provideAutoUploaderStatusProvider;
        private Provider forcedUploaderMediaSourceProvider;
        private Provider provideForcedUploaderWorkerLauncherProvider;
        private Provider forcedUploaderControllerProvider;
        private Provider provideForcedUploaderStatusProvider;
        private Provider familyUploaderMediaSourceProvider;
        private Provider provideFamilyUploaderWorkerLauncherProvider;
        private Provider familyUploaderControllerProvider;
        private Provider provideFamilyUploaderStatusProvider;
        /**
         * Keyed by UploaderType, but the values put into it are the three uploader status
         * providers. UploadStatusProvider and both upload-and-await operators receive this same
         * map provider.
         */
        private Provider mapOfUploaderTypeAndUploaderControllerProvider;
        private Provider uploadStatusProvider;
        private Provider uploadNotificatorProvider;
        private Provider mediaMetaExtractorProvider;
        private Provider addMediaByUriOperatorProvider;
        private Provider localMediaRepositoryProvider;
        private Provider providePersonalDatabaseRepositoryProvider;
        private Provider provideFamilyDatabaseRepositoryProvider;
        private Provider familyPersonalUploadAndAwaitOperatorProvider;
        private Provider providePersonalUploadAndAwaitOperatorProvider;
        /**
         * Memoized UploadManager. getUploader returns it, and both timelines, both albums
         * implementations and both shared-links implementations get it as an input, so all of them
         * work through one uploader.
         */
        private Provider uploadManagerProvider;
        private Provider provideSummaryControllerPersonalProvider;
        private Provider provideTimelineImplProvider;
        private Provider provide_TimelineTrashFetcher_PersonalProvider;
        private Provider provideTimelineTrashImplProvider;
        private Provider provideSummaryControllerFamilyProvider;
        private Provider provideFamilyTimelineImplProvider;
        private Provider provide_TimelineTrashFetcher_FamilyProvider;
        private Provider provideFamilyTimelineTrashImplProvider;
        private Provider providePersonalAlbumsDatabaseRepositoryProvider;
        private Provider provideFamilyAlbumsDatabaseRepositoryProvider;
        private Provider providePersonalAlbumsNetworkRepositoryProvider;
        private Provider providePersonalAlbumsProvider;
        private Provider provideFamilyAlbumsNetworkRepositoryProvider;
        private Provider provideFamilyAlbumsProvider;
        private Provider provideSearchNetworkRepositoryPersonalProvider;
        private Provider provideSearchDatabaseRepositoryPersonalProvider;
        private Provider provideSearchPersonalProvider;
        private Provider provideSearchNetworkRepositoryFamilyProvider;
        private Provider provideSearchDatabaseRepositoryFamilyProvider;
        private Provider provideSearchFamilyImplProvider;
        private Provider provideSearchFamilyProvider;
        private Provider providePersonalShareNetworkRepositoryProvider;
        private Provider providePersonalShareDatabaseRepositoryProvider;
        private Provider providePersonalSharedLinksProvider;
        private Provider provideFamilyShareNetworkRepositoryProvider;
        private Provider provideFamilyShareDatabaseRepositoryProvider;
        private Provider provideFamilySharedLinksImplProvider;
        private Provider provideFamilySharedLinksProvider;
        private Provider cleanerExtensionsImplProvider;
        private Provider extensionsImplProvider;
        /**
         * Memoized wrapper over the bare ExtensionsImpl factory. getExtensions reads this field
         * and not extensionsImplProvider, so callers get one shared instance.
         */
        private Provider bind_ExctensionsImpl_To_ExtensionsProvider;
        private Provider uploaderLauncherProvider;
        /**
         * ProviderList of personal albums, family albums and buckets, handed to PhotosSessionUnit.
         */
        private Provider setOfFeatureProvider;
        private Provider autoUploaderPolicyProvider;
        private Provider provideAutoUploaderPolicyProvider;
        private Provider forcedUploaderPolicyProvider;
        private Provider provideForcedUploaderPolicyProvider;
        private Provider familyUploaderPolicyProvider;
        private Provider provideFamilyUploaderPolicyProvider;
        /**
         * Maps each UploaderType to its policy provider. Only the UploaderWorker factory consumes
         * it.
         */
        private Provider mapOfUploaderTypeAndUploaderPolicyProvider;
        private Provider provideUserServiceProvider;
        private Provider provideAutoUploaderMediaProvider;
        private Provider provideForcedUploaderMediaProvider;
        private Provider provideFamilyUploaderMediaProvider;
        /**
         * Maps each UploaderType to its media-provider binding. MediaMetaProvider is its only
         * consumer.
         */
        private Provider mapOfUploaderTypeAndUploaderMediaSourceProvider;
        private Provider mediaMetaProvider;
        private Provider provideFamilyUploaderItemProvider;
        private Provider providePersonalUploaderItemProvider;
        private Provider providePhotoUploadServiceProvider;
        /**
         * Memoized UploaderWorker factory. It takes the policy map, both item providers, the
         * notificator, the services, the credentials, both database repositories, the event
         * manager and the uploader logger, and is handed to PhotosSessionUnit.
         */
        private Provider factoryProvider;
        /**
         * Memoized ScanWorker factory. It takes session, network, permissions, the personal
         * timeline and the core logger, and is also handed to PhotosSessionUnit.
         */
        private Provider factoryProvider2;
        private Provider provideWebSocketManagerProvider;
        private Provider webSocketEventHandlerProvider;
        private Provider familyFeaturesControllerProvider;
        private Provider familyCreatedEventHandlerProvider;
        private Provider familyDeletedEventHandlerProvider;
        private Provider familyMemberLeftEventHandlerProvider;
        private Provider familyMemberRevokedEventHandlerProvider;
        private Provider familyMemberRoleChangedEventHandlerProvider;
        private Provider familyMemberNameChangedEventHandlerProvider;
        private Provider familyWebSocketEventHandlerProvider;
        /**
         * Memoized PhotosSessionUnit, assigned last in initialize2 because it depends on bindings
         * from both initialize methods.
         */
        private Provider photosSessionUnitProvider;

        /**
         * Takes the thirteen modules and CoreUtilities from Builder.build() and passes them on
         * unchanged. The work is split between initialize and initialize2, which both receive the
         * full parameter list even where a method does not use every argument.
         */
        private PhotosComponentImpl(
                AlbumsProvideModule albumsProvideModuleParam,
                SearchModule searchModuleParam,
                SharedLinksModule sharedLinksModuleParam,
                TimelineTrashProvideModule timelineTrashProvideModuleParam,
                TimelineProvideModule timelineProvideModuleParam,
                CoreModule coreModuleParam,
                DatabaseModule databaseModuleParam,
                UploaderProvideModule uploaderProvideModuleParam,
                AutoUploaderProvideModule autoUploaderProvideModuleParam,
                ForcedUploaderProvideModule forcedUploaderProvideModuleParam,
                FamilyUploaderProvideModule familyUploaderProvideModuleParam,
                UtilsProvideModule utilsProvideModuleParam,
                FamilyModule familyModuleParam,
                CoreUtilities coreUtilitiesParam) {

            // Must run first. initialize2 reads fields set here, among them uploadManagerProvider,
            // providePersonalAlbumsProvider, provideTimelineImplProvider, uploadFactorsProvider
            // and the share repositories. In the other order those fields would still be null when
            // initialize2 passes them to the factories.
            initialize(albumsProvideModuleParam, searchModuleParam, sharedLinksModuleParam, timelineTrashProvideModuleParam, timelineProvideModuleParam, coreModuleParam, databaseModuleParam, uploaderProvideModuleParam, autoUploaderProvideModuleParam, forcedUploaderProvideModuleParam, familyUploaderProvideModuleParam, utilsProvideModuleParam, familyModuleParam, coreUtilitiesParam);
            // Completes the graph. photosSessionUnitProvider is assigned only here, so the
            // component is usable only after both calls have returned.
            initialize2(albumsProvideModuleParam, searchModuleParam, sharedLinksModuleParam, timelineTrashProvideModuleParam, timelineProvideModuleParam, coreModuleParam, databaseModuleParam, uploaderProvideModuleParam, autoUploaderProvideModuleParam, forcedUploaderProvideModuleParam, familyUploaderProvideModuleParam, utilsProvideModuleParam, familyModuleParam, coreUtilitiesParam);

        }

        /**
         * Assigns fields strictly in dependency order. A factory's create(...) receives the value
         * each field holds at that moment, not the field itself, so moving a line above the
         * assignment of one of its inputs would store null inside that factory without any error
         * at construction.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final AlbumsProvideModule albumsProvideModuleParam,
                final SearchModule searchModuleParam,
                final SharedLinksModule sharedLinksModuleParam,
                final TimelineTrashProvideModule timelineTrashProvideModuleParam,
                final TimelineProvideModule timelineProvideModuleParam,
                final CoreModule coreModuleParam,
                final DatabaseModule databaseModuleParam,
                final UploaderProvideModule uploaderProvideModuleParam,
                final AutoUploaderProvideModule autoUploaderProvideModuleParam,
                final ForcedUploaderProvideModule forcedUploaderProvideModuleParam,
                final FamilyUploaderProvideModule familyUploaderProvideModuleParam,
                final UtilsProvideModule utilsProvideModuleParam,
                final FamilyModule familyModuleParam,
                final CoreUtilities coreUtilitiesParam) {

            // InstanceFactory.create rejects null and returns the same instance on every get().
            // Builder.build() has already guaranteed that the value is non-null.
            this.coreUtilitiesProvider = InstanceFactory.create(coreUtilitiesParam);
            // The Get*Provider wrappers are not passed through DoubleCheck, so every get()
            // re-reads CoreUtilities. By contrast, a memoized binding built on top of one keeps
            // whatever its single construction received.
            this.getNetworkManagerProvider = new PhotosComponentImpl.GetNetworkManagerProvider(coreUtilitiesParam);
            // DoubleCheck.provider calls the inner factory on the first get() and caches the
            // result. Double-checked locking makes concurrent first calls produce one instance,
            // and later calls return that instance. The same wrapping gives every DoubleCheck
            // field below its per-component singleton behaviour.
            this.provideNetworkServiceFamilyProvider = DoubleCheck.provider(CoreModule_ProvideNetworkServiceFamilyFactory.create(coreModuleParam, this.getNetworkManagerProvider));
            this.getSessionManagerProvider = new PhotosComponentImpl.GetSessionManagerProvider(coreUtilitiesParam);
            this.getContextProvider = new PhotosComponentImpl.GetContextProvider(coreUtilitiesParam);
            // Depends only on the Context provider. It is assigned this early because the family
            // operators on the following lines need it.
            this.providePersonalDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvidePersonalDatabaseFactory.create(databaseModuleParam, this.getContextProvider));
            this.getLoggerProvider = new PhotosComponentImpl.GetLoggerProvider(coreUtilitiesParam);
            this.providePhotoLibraryLoggerProvider = DoubleCheck.provider(UtilsProvideModule_ProvidePhotoLibraryLoggerFactory.create(utilsProvideModuleParam, this.getLoggerProvider));
            // The family logger is derived from the photo-library logger, which in turn is derived
            // from the core logger. Both links must exist before any family operator is created.
            this.provideFamilyLoggerProvider = DoubleCheck.provider(FamilyModule_ProvideFamilyLoggerFactory.create(familyModuleParam, this.providePhotoLibraryLoggerProvider));
            // These family operators, created in sequence, share the session manager, the family
            // network service, the personal database and the family logger, each as the same
            // memoized instance.
            this.fetchFamilyMetaOperatorProvider = DoubleCheck.provider(FetchFamilyMetaOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            this.createFamilyOperatorProvider = DoubleCheck.provider(CreateFamilyOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            this.editFamilyOperatorProvider = DoubleCheck.provider(EditFamilyOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            // Assigned before DeleteFamilyOperator, which is the first binding to need it.
            this.provideFamilyDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideFamilyDatabaseFactory.create(databaseModuleParam, getContextProvider));
            // Among the family operators, DeleteFamilyOperator is the one handed the family
            // database directly; DeleteFamilyMemberOperator reaches it only through
            // FamilyMemberDBRemover.
            this.deleteFamilyOperatorProvider = DoubleCheck.provider(DeleteFamilyOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, providePersonalDatabaseProvider, provideFamilyDatabaseProvider, provideFamilyLoggerProvider));
            this.editFamilyMemberOperatorProvider = DoubleCheck.provider(EditFamilyMemberOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            this.getCredentialsProvider = new PhotosComponentImpl.GetCredentialsProvider(coreUtilitiesParam);
            // Needs both the core credentials and the personal database. It comes before
            // FamilyMemberDBRemover, which takes this repository as its first input.
            this.photosCredentialRepositoryImplProvider = DoubleCheck.provider(PhotosCredentialRepositoryImpl_Factory.create(getCredentialsProvider, providePersonalDatabaseProvider));
            // Memoized. FamilyMemberLeftEventHandler in initialize2 receives this same provider,
            // so the operator and the event handler share one remover.
            this.familyMemberDBRemoverProvider = DoubleCheck.provider(FamilyMemberDBRemover_Factory.create(photosCredentialRepositoryImplProvider, providePersonalDatabaseProvider, provideFamilyDatabaseProvider, provideFamilyLoggerProvider));
            this.deleteFamilyMemberOperatorProvider = DoubleCheck.provider(DeleteFamilyMemberOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, familyMemberDBRemoverProvider, provideFamilyLoggerProvider));
            this.joinToFamilyOperatorProvider = DoubleCheck.provider(JoinToFamilyOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, provideFamilyLoggerProvider));
            this.inviteIntoFamilyOperatorProvider = DoubleCheck.provider(InviteIntoFamilyOperator_Factory.create(getSessionManagerProvider, provideNetworkServiceFamilyProvider, provideFamilyLoggerProvider));
            // In this component the IO dispatcher goes only to FamilyManagerImpl.
            this.provideIOCoroutineDispatcherProvider = DoubleCheck.provider(UtilsProvideModule_ProvideIOCoroutineDispatcherFactory.create(utilsProvideModuleParam));
            // Receives all eight operator providers assigned above, together with the personal
            // database and the IO dispatcher, so every operator must be assigned before this line.
            this.familyManagerImplProvider = DoubleCheck.provider(FamilyManagerImpl_Factory.create(fetchFamilyMetaOperatorProvider, createFamilyOperatorProvider, editFamilyOperatorProvider, deleteFamilyOperatorProvider, editFamilyMemberOperatorProvider, deleteFamilyMemberOperatorProvider, joinToFamilyOperatorProvider, inviteIntoFamilyOperatorProvider, providePersonalDatabaseProvider, provideIOCoroutineDispatcherProvider));
            // FamilyModule adapts the implementation to the FamilyManager binding.
            // getFamilyManager and FamilyFeaturesController both read this field.
            this.provideFamilyManagerProvider = DoubleCheck.provider(FamilyModule_ProvideFamilyManagerFactory.create(familyModuleParam, familyManagerImplProvider));
            this.bucketsDatabaseRepositoryImplProvider = DoubleCheck.provider(BucketsDatabaseRepositoryImpl_Factory.create(providePersonalDatabaseProvider));
            // Memoized buckets feature. getBuckets, both timelines and the feature list in
            // initialize2 all receive this same provider, so they share one instance.
            this.bucketsImplProvider = DoubleCheck.provider(BucketsImpl_Factory.create(getContextProvider, bucketsDatabaseRepositoryImplProvider, getSessionManagerProvider, providePhotoLibraryLoggerProvider));
            // Uploader logger derived from the photo-library logger. All upload classes below,
            // including analyzers, controllers, launchers, the notificator and the worker factory,
            // log through this one instance.
            this.provideUploaderLoggerProvider = DoubleCheck.provider(UploaderProvideModule_ProvideUploaderLoggerFactory.create(uploaderProvideModuleParam, providePhotoLibraryLoggerProvider));
            // Memoized configurator. The battery and connect analyzers, all three worker
            // launchers, AutoUploaderController, the auto policy and UploadManager share it.
            this.uploaderConfiguratorProvider = DoubleCheck.provider(UploaderConfigurator_Factory.create(getNetworkManagerProvider, provideUploaderLoggerProvider));
            this.provideCompetitionAnalyzerProvider = DoubleCheck.provider(UploaderProvideModule_ProvideCompetitionAnalyzerFactory.create(uploaderProvideModuleParam, getContextProvider, photosCredentialRepositoryImplProvider, provideUploaderLoggerProvider));
            this.batteryAnalyzerProvider = DoubleCheck.provider(BatteryAnalyzer_Factory.create(getContextProvider, uploaderConfiguratorProvider, provideUploaderLoggerProvider));
            this.connectAnalyzerProvider = DoubleCheck.provider(ConnectAnalyzer_Factory.create(uploaderConfiguratorProvider, getNetworkManagerProvider, provideUploaderLoggerProvider));
            // Memoized event manager, built only from the core logger. The permission manager, the
            // library-events analyzer, both uploader item providers and the UploaderWorker factory
            // receive the same instance.
            this.eventManagerImplProvider = DoubleCheck.provider(EventManagerImpl_Factory.create(getLoggerProvider));
            // One coroutine scope per component. The local media scanner, both timelines and
            // PhotosSessionUnit use it.
            this.provideCoroutineScopeProvider = DoubleCheck.provider(UtilsProvideModule_ProvideCoroutineScopeFactory.create(utilsProvideModuleParam));
            this.permissionManagerImplProvider = DoubleCheck.provider(PermissionManagerImpl_Factory.create(getContextProvider, eventManagerImplProvider));
            this.mediaStoreRepositoryProvider = DoubleCheck.provider(MediaStoreRepository_Factory.create(getContextProvider));
            this.databaseRepositoryProvider = DoubleCheck.provider(DatabaseRepository_Factory.create(providePersonalDatabaseProvider));
            this.getFileSystemManagerProvider = new PhotosComponentImpl.GetFileSystemManagerProvider(coreUtilitiesParam);
            this.mediaAttributesCorrectorProvider = DoubleCheck.provider(MediaAttributesCorrector_Factory.create(databaseRepositoryProvider, getFileSystemManagerProvider));
            this.getCryptoManagerProvider = new PhotosComponentImpl.GetCryptoManagerProvider(coreUtilitiesParam);
            // Checksum calculator backed by the core crypto manager. FileMetaReader,
            // AddMediaByUriOperator and both uploader item providers share it.
            this.provideChecksumCalculatorProvider = DoubleCheck.provider(CoreModule_ProvideChecksumCalculatorFactory.create(coreModuleParam, getCryptoManagerProvider));
            this.fileMetaReaderProvider = DoubleCheck.provider(FileMetaReader_Factory.create(getContextProvider, provideChecksumCalculatorProvider));
            this.databaseMediaUpdaterProvider = DoubleCheck.provider(DatabaseMediaUpdater_Factory.create(providePersonalDatabaseProvider));
            // The local media scanner combines nine inputs: scope, permissions, MediaStore access,
            // attribute correction, file metadata, personal database reads and updates, the
            // buckets repository and the logger. Each of these must be assigned above this line.
            this.localMediaScannerProvider = DoubleCheck.provider(LocalMediaScanner_Factory.create(provideCoroutineScopeProvider, permissionManagerImplProvider, mediaStoreRepositoryProvider, mediaAttributesCorrectorProvider, fileMetaReaderProvider, databaseRepositoryProvider, databaseMediaUpdaterProvider, bucketsDatabaseRepositoryImplProvider, providePhotoLibraryLoggerProvider));
            this.providePersonalPreferencesRepositoryProvider = DoubleCheck.provider(UtilsProvideModule_ProvidePersonalPreferencesRepositoryFactory.create(utilsProvideModuleParam, getContextProvider));
            this.provideTimelineNetworkRepositoryProvider = DoubleCheck.provider(TimelineProvideModule_ProvideTimelineNetworkRepositoryFactory.create(timelineProvideModuleParam, photosCredentialRepositoryImplProvider, getNetworkManagerProvider));
            this.provideTimelineDatabaseRepositoryProvider = DoubleCheck.provider(TimelineProvideModule_ProvideTimelineDatabaseRepositoryFactory.create(timelineProvideModuleParam, providePersonalDatabaseProvider));
            // Personal backend scanner. It uses personal preferences, the personal timeline
            // network repository and the personal timeline database repository, which is backed by
            // the personal database.
            this.provideBackendScannerProvider = DoubleCheck.provider(TimelineProvideModule_ProvideBackendScannerFactory.create(timelineProvideModuleParam, providePersonalPreferencesRepositoryProvider, provideTimelineNetworkRepositoryProvider, provideTimelineDatabaseRepositoryProvider, getLoggerProvider));
            this.provideFamilyPreferencesRepositoryProvider = DoubleCheck.provider(UtilsProvideModule_ProvideFamilyPreferencesRepositoryFactory.create(utilsProvideModuleParam, getContextProvider));
            this.provideFamilyTimelineNetworkRepositoryProvider = DoubleCheck.provider(TimelineProvideModule_ProvideFamilyTimelineNetworkRepositoryFactory.create(timelineProvideModuleParam, photosCredentialRepositoryImplProvider, getNetworkManagerProvider));
            this.provideFamilyTimelineDatabaseRepositoryProvider = DoubleCheck.provider(TimelineProvideModule_ProvideFamilyTimelineDatabaseRepositoryFactory.create(timelineProvideModuleParam, provideFamilyDatabaseProvider));
            // Family counterpart of the backend scanner. Preferences, network repository and
            // database repository are all the family variants, and the database repository is
            // backed by the family database.
            this.provideFamilyBackendScannerProvider = DoubleCheck.provider(TimelineProvideModule_ProvideFamilyBackendScannerFactory.create(timelineProvideModuleParam, provideFamilyPreferencesRepositoryProvider, provideFamilyTimelineNetworkRepositoryProvider, provideFamilyTimelineDatabaseRepositoryProvider, getLoggerProvider));
            // Needs the local scanner and both backend scanners, so it can only come after all
            // three exist.
            this.libraryEventsAnalyzerProvider = DoubleCheck.provider(LibraryEventsAnalyzer_Factory.create(eventManagerImplProvider, localMediaScannerProvider, providePersonalDatabaseProvider, provideBackendScannerProvider, provideFamilyBackendScannerProvider, provideUploaderLoggerProvider));
            int defaultSetSize = ProviderList.DEFAULT_SIZE;
            // Initial capacity 4 matches the four add calls that follow.
            List analyzerProviders = new ArrayList<>(4);
            // No set-valued contributions: the analyzer list consists only of the four individual
            // providers added next.
            List analyzerCollectionProviders = Collections.emptyList();
            analyzerProviders.add(provideCompetitionAnalyzerProvider);
            analyzerProviders.add(batteryAnalyzerProvider);
            analyzerProviders.add(connectAnalyzerProvider);
            analyzerProviders.add(libraryEventsAnalyzerProvider);
            // Entries go in the order competition, battery, connect, library events. The list is
            // not memoized and is handed straight to UploadFactorsProvider.
            this.setOfAnalyzerProvider = new ProviderList(analyzerProviders, analyzerCollectionProviders);
            // Memoized upload factors. The three controllers, UploadStatusProvider and
            // UploaderLauncher all receive this same object.
            this.uploadFactorsProvider = DoubleCheck.provider(UploadFactorsProvider_Factory.create(setOfAnalyzerProvider, provideUploaderLoggerProvider));
            // Auto and forced media sources read the personal database; the family source on a
            // later line reads the family database.
            this.autoUploaderMediaSourceProvider = DoubleCheck.provider(AutoUploaderMediaSource_Factory.create(providePersonalDatabaseProvider));
            // One WorkManager handle per component, shared by the three worker launchers and both
            // timelines.
            this.provideWorkManagerProvider = DoubleCheck.provider(UtilsProvideModule_ProvideWorkManagerFactory.create(utilsProvideModuleParam, getContextProvider));
            this.provideAutoUploaderWorkerLauncherProvider = DoubleCheck.provider(AutoUploaderProvideModule_ProvideAutoUploaderWorkerLauncherFactory.create(autoUploaderProvideModuleParam, uploaderConfiguratorProvider, provideWorkManagerProvider, provideUploaderLoggerProvider));
            // Unlike the forced and family controllers, the auto controller also receives the
            // configurator. The family controller instead receives the credential repository.
            this.autoUploaderControllerProvider = DoubleCheck.provider(AutoUploaderController_Factory.create(uploaderConfiguratorProvider, uploadFactorsProvider, autoUploaderMediaSourceProvider, provideAutoUploaderWorkerLauncherProvider, provideUploaderLoggerProvider));
            // Auto status provider derived from the memoized auto controller. It becomes the AUTO
            // entry in the status map.
            this.provideAutoUploaderStatusProvider = DoubleCheck.provider(AutoUploaderProvideModule_ProvideAutoUploaderStatusProviderFactory.create(autoUploaderProvideModuleParam, autoUploaderControllerProvider));
            this.forcedUploaderMediaSourceProvider = DoubleCheck.provider(ForcedUploaderMediaSource_Factory.create(providePersonalDatabaseProvider));
            this.provideForcedUploaderWorkerLauncherProvider = DoubleCheck.provider(ForcedUploaderProvideModule_ProvideForcedUploaderWorkerLauncherFactory.create(forcedUploaderProvideModuleParam, uploaderConfiguratorProvider, provideWorkManagerProvider, provideUploaderLoggerProvider));
            // The forced controller takes factors, its media source, its launcher and the logger,
            // but no configurator.
            this.forcedUploaderControllerProvider = DoubleCheck.provider(ForcedUploaderController_Factory.create(uploadFactorsProvider, forcedUploaderMediaSourceProvider, provideForcedUploaderWorkerLauncherProvider, provideUploaderLoggerProvider));
            this.provideForcedUploaderStatusProvider = DoubleCheck.provider(ForcedUploaderProvideModule_ProvideForcedUploaderStatusProviderFactory.create(forcedUploaderProvideModuleParam, forcedUploaderControllerProvider));
            this.familyUploaderMediaSourceProvider = DoubleCheck.provider(FamilyUploaderMediaSource_Factory.create(provideFamilyDatabaseProvider));
            this.provideFamilyUploaderWorkerLauncherProvider = DoubleCheck.provider(FamilyUploaderProvideModule_ProvideFamilyUploaderWorkerLauncherFactory.create(familyUploaderProvideModuleParam, uploaderConfiguratorProvider, provideWorkManagerProvider, provideUploaderLoggerProvider));
            // The family controller is the only controller here that receives the credential
            // repository.
            this.familyUploaderControllerProvider = DoubleCheck.provider(FamilyUploaderController_Factory.create(uploadFactorsProvider, familyUploaderMediaSourceProvider, photosCredentialRepositoryImplProvider, provideFamilyUploaderWorkerLauncherProvider, provideUploaderLoggerProvider));
            this.provideFamilyUploaderStatusProvider = DoubleCheck.provider(FamilyUploaderProvideModule_ProvideFamilyUploaderStatusProviderFactory.create(familyUploaderProvideModuleParam, familyUploaderControllerProvider));
            int defaultMapSize = ProviderMap.DEFAULT_SIZE;
            // Keys go in as AUTO, FORCED, FAMILY, and LinkedHashMap keeps that insertion order
            // when iterated. The puts below fill the map that is then handed to ProviderMap, so
            // the map is assigned before them.
            // Capacity for three entries at the default load factor.
            ProviderRegistry statusProviders = new ProviderRegistry();
            // LinkedHashMap keeps the AUTO, FORCED, FAMILY put order when the map is iterated.
            statusProviders.map = new LinkedHashMap<>((int) (3 / 0.75F + 1.0F));
            statusProviders.put(UploaderType.AUTO, provideAutoUploaderStatusProvider);
            statusProviders.put(UploaderType.FORCED, provideForcedUploaderStatusProvider);
            statusProviders.put(UploaderType.FAMILY, provideFamilyUploaderStatusProvider);
            // The cast to raw LinkedHashMap lets the untyped map field be passed to ProviderMap.
            // The resulting map provider is not wrapped in DoubleCheck.
            this.mapOfUploaderTypeAndUploaderControllerProvider = new ProviderMap((LinkedHashMap) statusProviders.map);
            // Takes the status map and the shared upload factors. UploadNotificator and
            // UploadManager are built from this same memoized instance.
            this.uploadStatusProvider = DoubleCheck.provider(UploadStatusProvider_Factory.create(mapOfUploaderTypeAndUploaderControllerProvider, uploadFactorsProvider, provideUploaderLoggerProvider));
            this.uploadNotificatorProvider = DoubleCheck.provider(UploadNotificator_Factory.create(getContextProvider, uploadStatusProvider, provideUploaderLoggerProvider));
            // Metadata extractor built from context and the photo-library logger. Its only
            // consumer in this component is AddMediaByUriOperator.
            this.mediaMetaExtractorProvider = DoubleCheck.provider(MediaMetaExtractor_Factory.create(getContextProvider, providePhotoLibraryLoggerProvider));
            // In initialize this is the one binding not passed through DoubleCheck.provider.
            // LocalMediaRepository receives the bare factory, so whatever wrap adds to the other
            // bindings does not apply to AddMediaByUriOperator.
            this.addMediaByUriOperatorProvider = AddMediaByUriOperator_Factory.create(getContextProvider, mediaMetaExtractorProvider, provideChecksumCalculatorProvider, providePersonalDatabaseProvider, provideFamilyDatabaseProvider);
            // LocalMediaRepository itself is memoized, so a single repository instance holds the
            // AddMediaByUriOperator factory it was given.
            this.localMediaRepositoryProvider = DoubleCheck.provider(LocalMediaRepository_Factory.create(addMediaByUriOperatorProvider));
            // Uploader-side repositories, one per database. UploadManager, UploaderLauncher and
            // the UploaderWorker factory all receive both of them.
            this.providePersonalDatabaseRepositoryProvider = DoubleCheck.provider(UploaderProvideModule_ProvidePersonalDatabaseRepositoryFactory.create(uploaderProvideModuleParam, providePersonalDatabaseProvider));
            this.provideFamilyDatabaseRepositoryProvider = DoubleCheck.provider(UploaderProvideModule_ProvideFamilyDatabaseRepositoryFactory.create(uploaderProvideModuleParam, provideFamilyDatabaseProvider));
            // Both upload-and-await operators receive the status map and the session manager. This
            // one gets the family database, while the next one gets the personal database.
            this.familyPersonalUploadAndAwaitOperatorProvider = DoubleCheck.provider(UploaderProvideModule_FamilyPersonalUploadAndAwaitOperatorFactory.create(uploaderProvideModuleParam, mapOfUploaderTypeAndUploaderControllerProvider, getSessionManagerProvider, provideFamilyDatabaseProvider));
            this.providePersonalUploadAndAwaitOperatorProvider = DoubleCheck.provider(UploaderProvideModule_ProvidePersonalUploadAndAwaitOperatorFactory.create(uploaderProvideModuleParam, mapOfUploaderTypeAndUploaderControllerProvider, getSessionManagerProvider, providePersonalDatabaseProvider));
            // UploadManager takes eight inputs: status, configurator, notificator, local media,
            // both database repositories and both upload-and-await operators. It must exist before
            // the timelines, albums and shared links, which all depend on it.
            this.uploadManagerProvider = DoubleCheck.provider(UploadManager_Factory.create(uploadStatusProvider, uploaderConfiguratorProvider, uploadNotificatorProvider, localMediaRepositoryProvider, providePersonalDatabaseRepositoryProvider, provideFamilyDatabaseRepositoryProvider, familyPersonalUploadAndAwaitOperatorProvider, providePersonalUploadAndAwaitOperatorProvider));
            // Personal summary controller, built from the personal timeline repositories, the
            // session manager and the core logger.
            this.provideSummaryControllerPersonalProvider = DoubleCheck.provider(TimelineProvideModule_ProvideSummaryControllerPersonalFactory.create(timelineProvideModuleParam, provideTimelineNetworkRepositoryProvider, provideTimelineDatabaseRepositoryProvider, getSessionManagerProvider, getLoggerProvider));
            // The personal timeline receives nineteen inputs. It gets the personal scanner,
            // summary controller and network repository, both the personal and the family timeline
            // database repositories, and the personal database. The argument order must match this
            // factory's create signature, which differs from the family factory on the family
            // timeline line.
            this.provideTimelineImplProvider = DoubleCheck.provider(TimelineProvideModule_ProvideTimelineImplFactory.create(timelineProvideModuleParam, getContextProvider, bucketsImplProvider, provideCoroutineScopeProvider, provideWorkManagerProvider, uploadManagerProvider, provideBackendScannerProvider, provideSummaryControllerPersonalProvider, photosCredentialRepositoryImplProvider, permissionManagerImplProvider, localMediaScannerProvider, provideTimelineNetworkRepositoryProvider, getNetworkManagerProvider, provideTimelineDatabaseRepositoryProvider, provideFamilyTimelineDatabaseRepositoryProvider, providePersonalDatabaseProvider, getSessionManagerProvider, getFileSystemManagerProvider, providePhotoLibraryLoggerProvider));
            // Personal trash fetcher, built from network manager, personal timeline database
            // repository and logger.
            this.provide_TimelineTrashFetcher_PersonalProvider = DoubleCheck.provider(TimelineTrashProvideModule_Provide_TimelineTrashFetcher_PersonalFactory.create(timelineTrashProvideModuleParam, getNetworkManagerProvider, provideTimelineDatabaseRepositoryProvider, providePhotoLibraryLoggerProvider));
            // Personal trash combines the personal backend scanner, the credentials, its fetcher,
            // the session manager, the personal timeline repositories and the logger.
            this.provideTimelineTrashImplProvider = DoubleCheck.provider(TimelineTrashProvideModule_ProvideTimelineTrashImplFactory.create(timelineTrashProvideModuleParam, provideBackendScannerProvider, photosCredentialRepositoryImplProvider, provide_TimelineTrashFetcher_PersonalProvider, getSessionManagerProvider, provideTimelineNetworkRepositoryProvider, provideTimelineDatabaseRepositoryProvider, providePhotoLibraryLoggerProvider));
            // Family summary controller built from the family timeline repositories.
            this.provideSummaryControllerFamilyProvider = DoubleCheck.provider(TimelineProvideModule_ProvideSummaryControllerFamilyFactory.create(timelineProvideModuleParam, provideFamilyTimelineNetworkRepositoryProvider, provideFamilyTimelineDatabaseRepositoryProvider, getSessionManagerProvider, getLoggerProvider));
            // The family timeline mirrors the personal one with family scanner, summary controller
            // and network repository, and the family database. In this factory the session manager
            // comes before the two timeline database repositories, so the arguments cannot be
            // copied from the personal line without reordering.
            this.provideFamilyTimelineImplProvider = DoubleCheck.provider(TimelineProvideModule_ProvideFamilyTimelineImplFactory.create(timelineProvideModuleParam, getContextProvider, bucketsImplProvider, provideCoroutineScopeProvider, provideWorkManagerProvider, uploadManagerProvider, provideFamilyBackendScannerProvider, provideSummaryControllerFamilyProvider, photosCredentialRepositoryImplProvider, permissionManagerImplProvider, localMediaScannerProvider, provideFamilyTimelineNetworkRepositoryProvider, getNetworkManagerProvider, getSessionManagerProvider, provideTimelineDatabaseRepositoryProvider, provideFamilyTimelineDatabaseRepositoryProvider, provideFamilyDatabaseProvider, getFileSystemManagerProvider, providePhotoLibraryLoggerProvider));
            // The family trash fetcher is given provideTimelineDatabaseRepositoryProvider, the
            // same repository the personal fetcher receives.
            this.provide_TimelineTrashFetcher_FamilyProvider = DoubleCheck.provider(TimelineTrashProvideModule_Provide_TimelineTrashFetcher_FamilyFactory.create(timelineTrashProvideModuleParam, getNetworkManagerProvider, provideTimelineDatabaseRepositoryProvider, providePhotoLibraryLoggerProvider));
            // Family trash uses the family backend scanner and the family timeline network and
            // database repositories, together with the family fetcher.
            this.provideFamilyTimelineTrashImplProvider = DoubleCheck.provider(TimelineTrashProvideModule_ProvideFamilyTimelineTrashImplFactory.create(timelineTrashProvideModuleParam, provideFamilyBackendScannerProvider, photosCredentialRepositoryImplProvider, provide_TimelineTrashFetcher_FamilyProvider, getSessionManagerProvider, provideFamilyTimelineNetworkRepositoryProvider, provideFamilyTimelineDatabaseRepositoryProvider, providePhotoLibraryLoggerProvider));
            // Albums database repositories are built per database, each with the core logger.
            this.providePersonalAlbumsDatabaseRepositoryProvider = DoubleCheck.provider(AlbumsProvideModule_ProvidePersonalAlbumsDatabaseRepositoryFactory.create(albumsProvideModuleParam, providePersonalDatabaseProvider, getLoggerProvider));
            this.provideFamilyAlbumsDatabaseRepositoryProvider = DoubleCheck.provider(AlbumsProvideModule_ProvideFamilyAlbumsDatabaseRepositoryFactory.create(albumsProvideModuleParam, provideFamilyDatabaseProvider, getLoggerProvider));
            this.providePersonalAlbumsNetworkRepositoryProvider = DoubleCheck.provider(AlbumsProvideModule_ProvidePersonalAlbumsNetworkRepositoryFactory.create(albumsProvideModuleParam, getNetworkManagerProvider, photosCredentialRepositoryImplProvider));
            // Personal albums receive both albums database repositories but only the personal
            // network repository. getAlbums returns this instance, and it is also placed in the
            // feature list and passed to shared links and the WebSocket handler.
            this.providePersonalAlbumsProvider = DoubleCheck.provider(AlbumsProvideModule_ProvidePersonalAlbumsFactory.create(albumsProvideModuleParam, uploadManagerProvider, getSessionManagerProvider, providePersonalAlbumsDatabaseRepositoryProvider, provideFamilyAlbumsDatabaseRepositoryProvider, providePersonalAlbumsNetworkRepositoryProvider, providePhotoLibraryLoggerProvider));
            this.provideFamilyAlbumsNetworkRepositoryProvider = DoubleCheck.provider(AlbumsProvideModule_ProvideFamilyAlbumsNetworkRepositoryFactory.create(albumsProvideModuleParam, getNetworkManagerProvider, photosCredentialRepositoryImplProvider));
            // Family albums take the same two database repositories but the family network
            // repository. getFamilyAlbums returns this instance.
            this.provideFamilyAlbumsProvider = DoubleCheck.provider(AlbumsProvideModule_ProvideFamilyAlbumsFactory.create(albumsProvideModuleParam, uploadManagerProvider, getSessionManagerProvider, providePersonalAlbumsDatabaseRepositoryProvider, provideFamilyAlbumsDatabaseRepositoryProvider, provideFamilyAlbumsNetworkRepositoryProvider, providePhotoLibraryLoggerProvider));
            this.provideSearchNetworkRepositoryPersonalProvider = DoubleCheck.provider(SearchModule_ProvideSearchNetworkRepositoryPersonalFactory.create(searchModuleParam, getNetworkManagerProvider, photosCredentialRepositoryImplProvider));
            this.provideSearchDatabaseRepositoryPersonalProvider = DoubleCheck.provider(SearchModule_ProvideSearchDatabaseRepositoryPersonalFactory.create(searchModuleParam, providePersonalDatabaseProvider));
            // Personal search combines the personal timeline network repository with the personal
            // search network and database repositories.
            this.provideSearchPersonalProvider = DoubleCheck.provider(SearchModule_ProvideSearchPersonalFactory.create(searchModuleParam, getSessionManagerProvider, provideTimelineNetworkRepositoryProvider, provideSearchNetworkRepositoryPersonalProvider, provideSearchDatabaseRepositoryPersonalProvider, providePhotoLibraryLoggerProvider));
            this.provideSearchNetworkRepositoryFamilyProvider = DoubleCheck.provider(SearchModule_ProvideSearchNetworkRepositoryFamilyFactory.create(searchModuleParam, getNetworkManagerProvider, photosCredentialRepositoryImplProvider));
            this.provideSearchDatabaseRepositoryFamilyProvider = DoubleCheck.provider(SearchModule_ProvideSearchDatabaseRepositoryFamilyFactory.create(searchModuleParam, provideFamilyDatabaseProvider));
            // Family search implementation built from family repositories.
            // FamilyFeaturesController receives this implementation provider directly, while
            // getFamilySearch goes through the module wrapper on the next line.
            this.provideSearchFamilyImplProvider = DoubleCheck.provider(SearchModule_ProvideSearchFamilyImplFactory.create(searchModuleParam, getSessionManagerProvider, provideFamilyTimelineNetworkRepositoryProvider, provideSearchNetworkRepositoryFamilyProvider, provideSearchDatabaseRepositoryFamilyProvider, providePhotoLibraryLoggerProvider));
            this.provideSearchFamilyProvider = DoubleCheck.provider(SearchModule_ProvideSearchFamilyFactory.create(searchModuleParam, provideSearchFamilyImplProvider));
            // The personal share repositories are created here, at the end of initialize, and are
            // consumed by personal shared links at the start of initialize2.
            this.providePersonalShareNetworkRepositoryProvider = DoubleCheck.provider(SharedLinksModule_ProvidePersonalShareNetworkRepositoryFactory.create(sharedLinksModuleParam, getNetworkManagerProvider, photosCredentialRepositoryImplProvider));
            this.providePersonalShareDatabaseRepositoryProvider = DoubleCheck.provider(SharedLinksModule_ProvidePersonalShareDatabaseRepositoryFactory.create(sharedLinksModuleParam, providePersonalDatabaseProvider));

        }

        /**
         * Finishes the graph that initialize started. Every field read here that is not assigned
         * here comes from initialize, which the constructor therefore runs first.
         */
        @SuppressWarnings("unchecked")
        private void initialize2(
                final AlbumsProvideModule albumsProvideModuleParam,
                final SearchModule searchModuleParam,
                final SharedLinksModule sharedLinksModuleParam,
                final TimelineTrashProvideModule timelineTrashProvideModuleParam,
                final TimelineProvideModule timelineProvideModuleParam,
                final CoreModule coreModuleParam,
                final DatabaseModule databaseModuleParam,
                final UploaderProvideModule uploaderProvideModuleParam,
                final AutoUploaderProvideModule autoUploaderProvideModuleParam,
                final ForcedUploaderProvideModule forcedUploaderProvideModuleParam,
                final FamilyUploaderProvideModule familyUploaderProvideModuleParam,
                final UtilsProvideModule utilsProvideModuleParam,
                final FamilyModule familyModuleParam,
                final CoreUtilities coreUtilitiesParam) {

            // Personal shared links depend on personal albums, the personal albums repositories
            // and the personal share repositories, plus UploadManager, the session manager and the
            // logger.
            this.providePersonalSharedLinksProvider = DoubleCheck.provider(SharedLinksModule_ProvidePersonalSharedLinksFactory.create(sharedLinksModuleParam, uploadManagerProvider, getSessionManagerProvider, providePersonalAlbumsProvider, providePersonalAlbumsNetworkRepositoryProvider, providePersonalAlbumsDatabaseRepositoryProvider, providePersonalShareNetworkRepositoryProvider, providePersonalShareDatabaseRepositoryProvider, providePhotoLibraryLoggerProvider));
            this.provideFamilyShareNetworkRepositoryProvider = DoubleCheck.provider(SharedLinksModule_ProvideFamilyShareNetworkRepositoryFactory.create(sharedLinksModuleParam, getNetworkManagerProvider, photosCredentialRepositoryImplProvider));
            this.provideFamilyShareDatabaseRepositoryProvider = DoubleCheck.provider(SharedLinksModule_ProvideFamilyShareDatabaseRepositoryFactory.create(sharedLinksModuleParam, provideFamilyDatabaseProvider));
            // Family shared links implementation built from the family counterparts.
            // FamilyFeaturesController receives this implementation provider, and
            // getFamilySharedLinks reads the module-wrapped one on the next line.
            this.provideFamilySharedLinksImplProvider = DoubleCheck.provider(SharedLinksModule_ProvideFamilySharedLinksImplFactory.create(sharedLinksModuleParam, uploadManagerProvider, getSessionManagerProvider, provideFamilyAlbumsProvider, provideFamilyAlbumsNetworkRepositoryProvider, provideFamilyAlbumsDatabaseRepositoryProvider, provideFamilyShareNetworkRepositoryProvider, provideFamilyShareDatabaseRepositoryProvider, providePhotoLibraryLoggerProvider));
            this.provideFamilySharedLinksProvider = DoubleCheck.provider(SharedLinksModule_ProvideFamilySharedLinksFactory.create(sharedLinksModuleParam, provideFamilySharedLinksImplProvider));
            this.cleanerExtensionsImplProvider = DoubleCheck.provider(CleanerExtensionsImpl_Factory.create(providePersonalDatabaseProvider));
            // Left without memoization here. Only the DoubleCheck wrapper on the next line is
            // exposed.
            this.extensionsImplProvider = ExtensionsImpl_Factory.create(cleanerExtensionsImplProvider);
            // Wrapping the bare factory makes getExtensions return one shared instance per
            // component.
            this.bind_ExctensionsImpl_To_ExtensionsProvider = DoubleCheck.provider(extensionsImplProvider);
            // UploaderLauncher reuses the shared factors, status provider, notificator and both
            // uploader database repositories. PhotosSessionUnit is its only consumer.
            this.uploaderLauncherProvider = DoubleCheck.provider(UploaderLauncher_Factory.create(uploadFactorsProvider, uploadStatusProvider, uploadNotificatorProvider, providePersonalDatabaseRepositoryProvider, provideFamilyDatabaseRepositoryProvider, provideUploaderLoggerProvider));
            int defaultSetSize = ProviderList.DEFAULT_SIZE;
            // Capacity 3 matches the three feature providers added below.
            List featureProviders = new ArrayList<>(3);
            List featureCollectionProviders = Collections.emptyList();
            featureProviders.add(providePersonalAlbumsProvider);
            featureProviders.add(provideFamilyAlbumsProvider);
            featureProviders.add(bucketsImplProvider);
            // Holds personal albums, family albums and buckets in that order. The list is not
            // memoized.
            this.setOfFeatureProvider = new ProviderList(featureProviders, featureCollectionProviders);
            // Only the auto policy depends on the configurator. The forced and family policies on
            // the following lines are created with no inputs.
            this.autoUploaderPolicyProvider = DoubleCheck.provider(AutoUploaderPolicyProvider_Factory.create(uploaderConfiguratorProvider));
            this.provideAutoUploaderPolicyProvider = DoubleCheck.provider(AutoUploaderProvideModule_ProvideAutoUploaderPolicyProviderFactory.create(autoUploaderProvideModuleParam, autoUploaderPolicyProvider));
            this.forcedUploaderPolicyProvider = DoubleCheck.provider(ForcedUploaderPolicyProvider_Factory.create());
            this.provideForcedUploaderPolicyProvider = DoubleCheck.provider(ForcedUploaderProvideModule_ProvideForcedUploaderPolicyProviderFactory.create(forcedUploaderProvideModuleParam, forcedUploaderPolicyProvider));
            this.familyUploaderPolicyProvider = DoubleCheck.provider(FamilyUploaderPolicyProvider_Factory.create());
            this.provideFamilyUploaderPolicyProvider = DoubleCheck.provider(FamilyUploaderProvideModule_ProvideFamilyUploaderPolicyProviderFactory.create(familyUploaderProvideModuleParam, familyUploaderPolicyProvider));
            int defaultMapSize = ProviderMap.DEFAULT_SIZE;
            ProviderRegistry policyProviders = new ProviderRegistry();
            // Initial capacity is (int)(3 / 0.75 + 1) = (int)(4 + 1) = 5. HashMap rounds this up
            // to a table of 8 with a resize threshold of 6, so the three puts never trigger a
            // resize.
            policyProviders.map = new LinkedHashMap<>((int) (3 / 0.75F + 1.0F));
            policyProviders.put(UploaderType.AUTO, provideAutoUploaderPolicyProvider);
            policyProviders.put(UploaderType.FORCED, provideForcedUploaderPolicyProvider);
            policyProviders.put(UploaderType.FAMILY, provideFamilyUploaderPolicyProvider);
            // Policy map keyed AUTO, FORCED, FAMILY in that put order. Only the UploaderWorker
            // factory receives it.
            this.mapOfUploaderTypeAndUploaderPolicyProvider = new ProviderMap((LinkedHashMap) policyProviders.map);
            // User service from the network manager. Both item providers and the UploaderWorker
            // factory share it.
            this.provideUserServiceProvider = DoubleCheck.provider(CoreModule_ProvideUserServiceFactory.create(coreModuleParam, getNetworkManagerProvider));
            // Each media-provider module receives the same memoized media source that its
            // controller received in initialize, so the media map and the controllers refer to the
            // same source objects.
            this.provideAutoUploaderMediaProvider = DoubleCheck.provider(AutoUploaderProvideModule_ProvideAutoUploaderMediaProviderFactory.create(autoUploaderProvideModuleParam, autoUploaderMediaSourceProvider));
            this.provideForcedUploaderMediaProvider = DoubleCheck.provider(ForcedUploaderProvideModule_ProvideForcedUploaderMediaProviderFactory.create(forcedUploaderProvideModuleParam, forcedUploaderMediaSourceProvider));
            this.provideFamilyUploaderMediaProvider = DoubleCheck.provider(FamilyUploaderProvideModule_ProvideFamilyUploaderMediaProviderFactory.create(familyUploaderProvideModuleParam, familyUploaderMediaSourceProvider));
            ProviderRegistry mediaSourceProviders = new ProviderRegistry();
            mediaSourceProviders.map = new LinkedHashMap<>((int) (3 / 0.75F + 1.0F));
            mediaSourceProviders.put(UploaderType.AUTO, provideAutoUploaderMediaProvider);
            mediaSourceProviders.put(UploaderType.FORCED, provideForcedUploaderMediaProvider);
            mediaSourceProviders.put(UploaderType.FAMILY, provideFamilyUploaderMediaProvider);
            // Built the same way as the status and policy maps, with AUTO, FORCED, FAMILY in put
            // order.
            this.mapOfUploaderTypeAndUploaderMediaSourceProvider = new ProviderMap((LinkedHashMap) mediaSourceProviders.map);
            // MediaMetaProvider takes the media map and both databases.
            this.mediaMetaProvider = DoubleCheck.provider(MediaMetaProvider_Factory.create(mapOfUploaderTypeAndUploaderMediaSourceProvider, providePersonalDatabaseProvider, provideFamilyDatabaseProvider));
            // The two item providers have the same shape and differ only in the database they get:
            // the family provider gets the family database, the personal provider the personal
            // database.
            this.provideFamilyUploaderItemProvider = DoubleCheck.provider(UploaderProvideModule_ProvideFamilyUploaderItemProviderFactory.create(uploaderProvideModuleParam, provideFamilyDatabaseProvider, provideUserServiceProvider, eventManagerImplProvider, mediaMetaProvider, provideChecksumCalculatorProvider, photosCredentialRepositoryImplProvider));
            this.providePersonalUploaderItemProvider = DoubleCheck.provider(UploaderProvideModule_ProvidePersonalUploaderItemProviderFactory.create(uploaderProvideModuleParam, providePersonalDatabaseProvider, provideUserServiceProvider, eventManagerImplProvider, mediaMetaProvider, provideChecksumCalculatorProvider, photosCredentialRepositoryImplProvider));
            // Upload service from the network manager. Only the UploaderWorker factory receives
            // it.
            this.providePhotoUploadServiceProvider = DoubleCheck.provider(CoreModule_ProvidePhotoUploadServiceFactory.create(coreModuleParam, getNetworkManagerProvider));
            // Needs the policy map, both item providers and the notificator, so it must come after
            // all of them. It is handed to PhotosSessionUnit as factoryProvider.
            this.factoryProvider = DoubleCheck.provider(UploaderWorker_Factory_Factory.create(mapOfUploaderTypeAndUploaderPolicyProvider, provideFamilyUploaderItemProvider, providePersonalUploaderItemProvider, uploadNotificatorProvider, providePhotoUploadServiceProvider, provideUserServiceProvider, photosCredentialRepositoryImplProvider, providePersonalDatabaseRepositoryProvider, provideFamilyDatabaseRepositoryProvider, eventManagerImplProvider, provideUploaderLoggerProvider));
            // The ScanWorker factory is tied to the personal timeline only.
            this.factoryProvider2 = DoubleCheck.provider(ScanWorker_Factory_Factory.create(getSessionManagerProvider, getNetworkManagerProvider, permissionManagerImplProvider, provideTimelineImplProvider, getLoggerProvider));
            // One memoized WebSocket manager. Both the general and the family WebSocket event
            // handlers get this same instance.
            this.provideWebSocketManagerProvider = DoubleCheck.provider(CoreModule_ProvideWebSocketManagerFactory.create(coreModuleParam, getNetworkManagerProvider));
            // The general WebSocket handler works with personal albums, the personal timeline and
            // family albums.
            this.webSocketEventHandlerProvider = DoubleCheck.provider(WebSocketEventHandler_Factory.create(provideWebSocketManagerProvider, providePersonalAlbumsProvider, provideTimelineImplProvider, provideFamilyAlbumsProvider, providePhotoLibraryLoggerProvider));
            // Receives the family manager and the family implementation providers: timeline,
            // trash, albums, the raw search implementation and the raw shared-links
            // implementation. The wrapped search and shared-links providers are not passed here.
            this.familyFeaturesControllerProvider = DoubleCheck.provider(FamilyFeaturesController_Factory.create(provideFamilyManagerProvider, provideFamilyTimelineImplProvider, provideFamilyTimelineTrashImplProvider, provideFamilyAlbumsProvider, provideSearchFamilyImplProvider, provideFamilySharedLinksImplProvider, provideFamilyLoggerProvider));
            // Each family WebSocket event handler works on the personal database and logs through
            // the family logger. The deleted-event handler also gets the family database, and the
            // member-left handler instead uses the shared FamilyMemberDBRemover.
            this.familyCreatedEventHandlerProvider = DoubleCheck.provider(FamilyCreatedEventHandler_Factory.create(providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            this.familyDeletedEventHandlerProvider = DoubleCheck.provider(FamilyDeletedEventHandler_Factory.create(providePersonalDatabaseProvider, provideFamilyDatabaseProvider, provideFamilyLoggerProvider));
            this.familyMemberLeftEventHandlerProvider = DoubleCheck.provider(FamilyMemberLeftEventHandler_Factory.create(familyMemberDBRemoverProvider, provideFamilyLoggerProvider));
            this.familyMemberRevokedEventHandlerProvider = DoubleCheck.provider(FamilyMemberRevokedEventHandler_Factory.create(providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            this.familyMemberRoleChangedEventHandlerProvider = DoubleCheck.provider(FamilyMemberRoleChangedEventHandler_Factory.create(providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            this.familyMemberNameChangedEventHandlerProvider = DoubleCheck.provider(FamilyMemberNameChangedEventHandler_Factory.create(providePersonalDatabaseProvider, provideFamilyLoggerProvider));
            // Besides the six event handlers it receives fetchFamilyMetaOperatorProvider, the same
            // memoized operator that FamilyManagerImpl holds.
            this.familyWebSocketEventHandlerProvider = DoubleCheck.provider(FamilyWebSocketEventHandler_Factory.create(provideWebSocketManagerProvider, familyCreatedEventHandlerProvider, familyDeletedEventHandlerProvider, fetchFamilyMetaOperatorProvider, familyMemberLeftEventHandlerProvider, familyMemberRevokedEventHandlerProvider, familyMemberRoleChangedEventHandlerProvider, familyMemberNameChangedEventHandlerProvider, provideFamilyLoggerProvider));
            // PhotosSessionUnit takes seventeen inputs spanning upload, features, both timelines,
            // both worker factories, scanners, preferences, both databases, WebSocket handling,
            // scope and logger. That is why it is assigned last.
            this.photosSessionUnitProvider = DoubleCheck.provider(PhotosSessionUnit_Factory.create(uploaderLauncherProvider, setOfFeatureProvider, coreUtilitiesProvider, provideTimelineImplProvider, provideFamilyTimelineImplProvider, factoryProvider, factoryProvider2, provideBackendScannerProvider, providePersonalPreferencesRepositoryProvider, provideFamilyPreferencesRepositoryProvider, providePersonalDatabaseProvider, provideFamilyDatabaseProvider, webSocketEventHandlerProvider, familyFeaturesControllerProvider, familyWebSocketEventHandlerProvider, provideCoroutineScopeProvider, providePhotoLibraryLoggerProvider));
        }

        @Override
        public com.evsatro.sdk.photos.features.albums.Albums getAlbums() {
            // Returns the memoized personal albums, the same object that shared links and the
            // WebSocket handler hold.
            return (Albums) providePersonalAlbumsProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.buckets.Buckets getBuckets() {
            // Same buckets instance that the timelines and the feature list received.
            return (Buckets) bucketsImplProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.extension.Extensions getExtensions() {
            // Reads the DoubleCheck wrapper, so repeated calls return one Extensions instance.
            return (Extensions) bind_ExctensionsImpl_To_ExtensionsProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.albums.Albums getFamilyAlbums() {
            // Family albums from the family network repository. The return type is the same Albums
            // interface as getAlbums, but the object is a separate one.
            return (Albums) provideFamilyAlbumsProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.family.FamilyManager getFamilyManager() {
            // Returns the FamilyModule-provided manager, which is built from the memoized
            // FamilyManagerImpl.
            return (FamilyManager) provideFamilyManagerProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.search.Search getFamilySearch() {
            // Goes through the module wrapper around the family search implementation, not the
            // implementation provider that FamilyFeaturesController holds.
            return (Search) provideSearchFamilyProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.share.SharedLinks getFamilySharedLinks() {
            // Likewise reads the module wrapper, not the family shared-links implementation
            // provider passed to FamilyFeaturesController.
            return (SharedLinks) provideFamilySharedLinksProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.timeline.Timeline getFamilyTimeline() {
            // Same family timeline instance that PhotosSessionUnit and FamilyFeaturesController
            // received.
            return (Timeline) provideFamilyTimelineImplProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash getFamilyTimelineTrash() {
            // Family trash built on the family backend scanner.
            return (TimelineTrash) provideFamilyTimelineTrashImplProvider.get();
        }

        @Override
        public PhotosCredentialRepository getPhotosCredentialRepository() {
            // Same credential repository that the network repositories and uploaders use inside
            // this component.
            return (PhotosCredentialRepository) photosCredentialRepositoryImplProvider.get();
        }

        @Override
        public PhotosSessionUnit getPhotosSessionUnit() {
            // The first call here creates PhotosSessionUnit and, through its inputs, every
            // memoized binding it reaches.
            return (PhotosSessionUnit) photosSessionUnitProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.search.Search getSearch() {
            // Personal search, built from the personal repositories.
            return (Search) provideSearchPersonalProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.share.SharedLinks getSharedLinks() {
            // Personal shared links, built on personal albums.
            return (SharedLinks) providePersonalSharedLinksProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.timeline.Timeline getTimeline() {
            // Same personal timeline that the ScanWorker factory, the WebSocket handler and
            // PhotosSessionUnit hold.
            return (Timeline) provideTimelineImplProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash getTimelineTrash() {
            // Personal trash, built on the personal backend scanner.
            return (TimelineTrash) provideTimelineTrashImplProvider.get();
        }

        @Override
        public com.evsatro.sdk.photos.upload.Uploader getUploader() {
            // Exposes UploadManager as the Uploader interface. It is the same instance the
            // timelines, albums and shared links were built with.
            return (Uploader) uploadManagerProvider.get();
        }

        /**
         * Calls the CoreUtilities getter on every get() and keeps no copy, so it returns whatever
         * CoreUtilities holds at that moment. The result passes through
         * Preconditions.checkNotNullFromComponent before it is returned. The other Get*Provider classes below
         * follow the same pattern for their own manager.
         */
        public static final class GetSessionManagerProvider implements Provider {
            /**
             * Keeps the CoreUtilities reference and not the manager, so every get() looks the
             * manager up again.
             */
            private final CoreUtilities coreUtilities;

            public GetSessionManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public SessionManager get() {
                // A null session manager from CoreUtilities makes checkNotNullFromComponent throw
                // NullPointerException here, at the first binding that asks for it, not when the
                // component is built.
                SessionManager sessionManager = coreUtilities.getSessionManager();
                Preconditions.checkNotNullFromComponent(sessionManager);
                return sessionManager;
            }
        }

        /**
         * Reads the network manager from CoreUtilities on every get(). Memoized bindings built
         * from it keep whatever their one construction received.
         */
        public static final class GetNetworkManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetNetworkManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public NetworkManager get() {
                // A null result fails in the following check, when the first dependent binding is
                // created.
                NetworkManager networkManager = coreUtilities.getNetworkManager();
                Preconditions.checkNotNullFromComponent(networkManager);
                return networkManager;
            }
        }

        /**
         * Supplies the Context behind the databases, preferences, WorkManager and media store
         * bindings.
         */
        public static final class GetContextProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetContextProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public Context get() {
                // Re-read from CoreUtilities on every call, with no caching.
                Context context = coreUtilities.getContext();
                Preconditions.checkNotNullFromComponent(context);
                return context;
            }
        }

        /**
         * Supplies the core logger. The photo-library, family and uploader loggers are all derived
         * from it.
         */
        public static final class GetLoggerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetLoggerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public LoggerWrapper get() {
                // A null logger throws at the first dependent creation, which also stops any
                // binding that is derived from it.
                LoggerWrapper logger = coreUtilities.getLogger();
                Preconditions.checkNotNullFromComponent(logger);
                return logger;
            }
        }

        /**
         * Supplies the core credentials. PhotosCredentialRepositoryImpl is the only binding built
         * from this provider.
         */
        public static final class GetCredentialsProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetCredentialsProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public CoreCredentials get() {
                // Fetched fresh on every get(). The memoized credential repository captures the
                // credentials only once, when it is created.
                CoreCredentials credentials = coreUtilities.getCredentials();
                Preconditions.checkNotNullFromComponent(credentials);
                return credentials;
            }
        }

        /**
         * Supplies the file system manager used by MediaAttributesCorrector and both timelines.
         */
        public static final class GetFileSystemManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetFileSystemManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public FileSystemManager get() {
                // Not cached here. A null value throws NullPointerException in the check that
                // follows.
                FileSystemManager fileSystemManager = coreUtilities.getFileSystemManager();
                Preconditions.checkNotNullFromComponent(fileSystemManager);
                return fileSystemManager;
            }
        }

        /**
         * Supplies the crypto manager. In this component only the checksum calculator is built
         * from it.
         */
        public static final class GetCryptoManagerProvider implements Provider {
            private final CoreUtilities coreUtilities;

            public GetCryptoManagerProvider(CoreUtilities coreUtilities) {
                this.coreUtilities = coreUtilities;
            }

            @Override
            public CryptoManager get() {
                // Fetched on each get(). The memoized checksum calculator keeps the one obtained
                // at its first creation.
                CryptoManager cryptoManager = coreUtilities.getCryptoManager();
                Preconditions.checkNotNullFromComponent(cryptoManager);
                return cryptoManager;
            }
        }
    }
}
