/*
 * Builds the files library's repositories and the links provider from the database, coroutine
 * dispatchers, mappers, logger and lazily resolved services. Each method null-checks every
 * argument, then constructs one implementation from those arguments and does nothing else. Several
 * outputs feed other methods here: NodeListRepository, RootLinksRepository and ShareRepository go
 * into LinksProvider, which in turn goes into the incoming history, outgoing history, history
 * applicator and operation repositories. Only the network state method carries @FilesScope; every
 * method creates a new object on each call.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager;
import com.evsatro.sdk.files.internal.core.links.LinksProvider;
import com.evsatro.sdk.files.internal.core.links.LinksProviderImpl;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;
import com.evsatro.sdk.files.internal.core.sync.HistorySender;
import com.evsatro.sdk.files.internal.core.sync.IncrementalSync;
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingHistoryRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.IncomingNodeRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.LocalHistoryFetchRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.LocalNodeCopierRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.core.sync.repo.OutgoingHistoryRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper;
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToBatchedReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodeCreateReqMapper;
import com.evsatro.sdk.files.internal.mapper.HistoryEntityToNodePatchReqMapper;
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapper;
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.NodeEntityToUrlMapper;
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeRootToNodeListMapper;
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper;
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper;
import com.evsatro.sdk.files.internal.mapper.UriToFileUploadMapper;
import com.evsatro.sdk.files.internal.repository.cache.CacheRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.download.DownloadRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.netstate.NetworkStateRepository;
import com.evsatro.sdk.files.internal.repository.netstate.NetworkStateRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.nodelist.NodeListRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.offline.OfflineInfoRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.operation.OperationRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.reservedid.ReservedIdFetchRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.reservedid.ReservedIdLocalRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.root_links.RootLinksRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.search.FileSearchRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.session.DataCleanupRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.repository.share.ShareRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.HistoryApplicatorRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.IncomingHistoryRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.IncomingNodeRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.LocalHistoryFetchRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.LocalNodeCopierRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.NodeSaverRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.sync.OutgoingHistoryRepositoryImpl;
import com.evsatro.sdk.files.internal.repository.upload.UploadRepositoryImpl;
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DataCleanupRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.FileSearchRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OperationRepository;
import com.evsatro.sdk.files.internal.usecase.repo.RootLinksRepository;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryModule {

    public final CacheRepository provideCacheRepository(
            FileDatabase database,
            @IoDispatcher CoroutineDispatcher ioDispatcher
    ) {
        // Every argument is passed to Intrinsics.checkNotNullParameter along with its own parameter name as a string. When
        // renaming a parameter, keep that string in step.
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        return new CacheRepositoryImpl(database, ioDispatcher);
    }

    /**
     * Built from the database alone, with no dispatcher, mapper or logger.
     */
    public final DataCleanupRepository provideDataCleanupRepository(
            FileDatabase db
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new DataCleanupRepositoryImpl(db);
    }

    /**
     * Receives the database, the I/O dispatcher and a mapper from local node entities to download
     * files; the constructor takes the three in the order they are declared.
     */
    public final DownloadRepository provideDownloadRepository(
            FileDatabase database,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            LocalNodeToDownloadFileMapper localNodeToDownloadFileMapper
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(localNodeToDownloadFileMapper, "localNodeToDownloadFileMapper");
        return new DownloadRepositoryImpl(database, ioDispatcher, localNodeToDownloadFileMapper);
    }

    /**
     * Unlike the cache and download repositories, this one gets no dispatcher. Its mapper converts
     * node items to local node entities.
     */
    public final FileSearchRepository provideFileSearchRepository(
            FileDatabase database,
            NodeItemToLocalNodeEntityMapper mapper
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new FileSearchRepositoryImpl(database, mapper);
    }

    public final IncomingHistoryRepository provideIncomingHistoryRepository(
            SessionRepository sessionRepo,
            Lazy syncService,
            LinksProvider linksProvider,
            @Rfc1123DateTimeMapper StrTimeToMillisMapper strTimeToMillisMapper,
            MillisToIsoTimeMapper millisToIsoTimeMapper,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        // This only checks the Lazy wrapper; the sync service itself is not touched here.
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        Intrinsics.checkNotNullParameter(strTimeToMillisMapper, "strTimeToMillisMapper");
        Intrinsics.checkNotNullParameter(millisToIsoTimeMapper, "millisToIsoTimeMapper");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new IncomingHistoryRepositoryImpl(
                sessionRepo, syncService, linksProvider, strTimeToMillisMapper, millisToIsoTimeMapper, ioDispatcher, logger
        );
    }

    public final IncomingNodeRepository provideIncomingNodeRepository(
            SessionRepository sessionRepo,
            Lazy syncService,
            @Rfc1123DateTimeMapper StrTimeToMillisMapper strTimeToMillisMapper,
            NodeListRepository nodeListRepo,
            SharedWithMeRootToNodeListMapper sharedWithMeRootToNodeListMapper,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(strTimeToMillisMapper, "strTimeToMillisMapper");
        Intrinsics.checkNotNullParameter(nodeListRepo, "nodeListRepo");
        Intrinsics.checkNotNullParameter(sharedWithMeRootToNodeListMapper, "sharedWithMeRootToNodeListMapper");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // The constructor takes nodeListRepo before strTimeToMillisMapper, the reverse of the
        // parameter order above. Any edit to either list must keep the order
        // IncomingNodeRepositoryImpl expects.
        return new IncomingNodeRepositoryImpl(
                sessionRepo, syncService, nodeListRepo, strTimeToMillisMapper, sharedWithMeRootToNodeListMapper, ioDispatcher, logger
        );
    }

    public final HistoryApplicatorRepository provideInterimHistoryApplicatorRepository(
            FileDatabase db,
            BackendNodeTypeToNodeEntryTypeMapper backendNodeTypeMapper,
            ClientDataDtoToClientDataEmbMapper clientDataDtoMapper,
            FileInfoDtoToFileInfoEmbMapper fileInfoDtoMapper,
            ThumbnailsDtoToInternalThumbnailsMapper thumbnailsDtoToInternalThumbnailsMapper,
            @Iso8601DateTimeMapper StrTimeToMillisMapper strTimeToMillisMapper,
            LinksProvider linksProvider,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(backendNodeTypeMapper, "backendNodeTypeMapper");
        Intrinsics.checkNotNullParameter(clientDataDtoMapper, "clientDataDtoMapper");
        Intrinsics.checkNotNullParameter(fileInfoDtoMapper, "fileInfoDtoMapper");
        Intrinsics.checkNotNullParameter(thumbnailsDtoToInternalThumbnailsMapper, "thumbnailsDtoToInternalThumbnailsMapper");
        Intrinsics.checkNotNullParameter(strTimeToMillisMapper, "strTimeToMillisMapper");
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new HistoryApplicatorRepositoryImpl(
                db,
                backendNodeTypeMapper,
                clientDataDtoMapper,
                fileInfoDtoMapper,
                thumbnailsDtoToInternalThumbnailsMapper,
                strTimeToMillisMapper,
                linksProvider,
                logger
        );
    }

    /**
     * Database-only, like the local history fetch, local node copier, node list and reserved-id
     * local repositories below.
     */
    public final NodeSaverRepository provideInterimNodeSaverRepository(
            FileDatabase db
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new NodeSaverRepositoryImpl(db);
    }

    /**
     * Depends on three repositories built in this module plus the sync service. LinksProvider is
     * itself an input to four repositories here, and taking syncService as Lazy keeps that service
     * from being resolved while this chain is built.
     */
    public final LinksProvider provideLinksProvider(
            RootLinksRepository rootLinksRepository,
            NodeListRepository nodeListRepository,
            ShareRepository shareRepository,
            Lazy syncService,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(rootLinksRepository, "rootLinksRepository");
        Intrinsics.checkNotNullParameter(nodeListRepository, "nodeListRepository");
        Intrinsics.checkNotNullParameter(shareRepository, "shareRepository");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new LinksProviderImpl(
                rootLinksRepository, nodeListRepository, shareRepository, syncService, ioDispatcher, logger
        );
    }

    public final LocalHistoryFetchRepository provideLocalHistoryFetchRepository(
            FileDatabase db
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new LocalHistoryFetchRepositoryImpl(db);
    }

    public final LocalNodeCopierRepository provideLocalNodeCopierRepository(
            FileDatabase db
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new LocalNodeCopierRepositoryImpl(db);
    }

    @FilesScope
    public final NetworkStateRepository provideNetworkStateRepository(
            Context context,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new NetworkStateRepositoryImpl(context, logger);
    }

    public final NodeListRepository provideNodeListRepository(
            FileDatabase db
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new NodeListRepositoryImpl(db);
    }

    /**
     * Takes the same two inputs as the cache repository: the database and the I/O dispatcher.
     */
    public final OfflineInfoRepository provideOfflineRepository(
            FileDatabase database,
            @IoDispatcher CoroutineDispatcher ioDispatcher
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        return new OfflineInfoRepositoryImpl(database, ioDispatcher);
    }

    public final OperationRepository provideOperationRepository(
            FileDatabase database,
            NodeEntityToUrlMapper nodeToUrlMapper,
            Lazy syncService,
            SessionRepository sessionRepository,
            @IncrementalSynchronizer IncrementalSync incrementalSync,
            LinksProvider linksProvider,
            HistorySender historySender,
            NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(nodeToUrlMapper, "nodeToUrlMapper");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        Intrinsics.checkNotNullParameter(incrementalSync, "incrementalSync");
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        Intrinsics.checkNotNullParameter(historySender, "historySender");
        Intrinsics.checkNotNullParameter(nodeDtoToLocalNodeEntityMapper, "nodeDtoToLocalNodeEntityMapper");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new OperationRepositoryImpl(
                database, nodeToUrlMapper, syncService, sessionRepository, incrementalSync, linksProvider, historySender, nodeDtoToLocalNodeEntityMapper, logger
        );
    }

    /**
     * Takes three history-entity mappers, for patch, create and batched requests, plus the lazy
     * sync service and the links provider. Arguments keep their declared order in the constructor.
     */
    public final OutgoingHistoryRepository provideOutgoingHistoryRepository(
            SessionRepository sessionRepo,
            Lazy syncService,
            LinksProvider linksProvider,
            HistoryEntityToNodePatchReqMapper entityToPatchReqMapper,
            HistoryEntityToNodeCreateReqMapper entityToCreateReqMapper,
            HistoryEntityToBatchedReqMapper historyToBatchedOperation,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        Intrinsics.checkNotNullParameter(entityToPatchReqMapper, "entityToPatchReqMapper");
        Intrinsics.checkNotNullParameter(entityToCreateReqMapper, "entityToCreateReqMapper");
        Intrinsics.checkNotNullParameter(historyToBatchedOperation, "historyToBatchedOperation");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new OutgoingHistoryRepositoryImpl(
                sessionRepo, syncService, linksProvider, entityToPatchReqMapper, entityToCreateReqMapper, historyToBatchedOperation, ioDispatcher, logger
        );
    }

    /**
     * Takes operationService as a Lazy instead of syncService; that service is only resolved when
     * the repository first calls get().
     */
    public final ReservedIdFetchRepository provideReservedIdFetchRepository(
            SessionRepository sessionRepo,
            Lazy operationService,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(operationService, "operationService");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new ReservedIdFetchRepositoryImpl(sessionRepo, operationService, ioDispatcher, logger);
    }

    public final ReservedIdLocalRepository provideReservedIdLocalRepository(
            FileDatabase db
    ) {
        Intrinsics.checkNotNullParameter(db, "db");
        return new ReservedIdLocalRepositoryImpl(db);
    }

    /**
     * The only method here that receives a CoroutineScopeManager. It also takes the lazy operation
     * service and a mapper to root-link entities.
     */
    public final RootLinksRepository provideRootLinksRepository(
            FileDatabase database,
            SessionRepository sessionRepo,
            Lazy operationService,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            CoroutineScopeManager scopeManager,
            RootLinksToRootLinksEntityMapper rootLinksToRootLinksEntityMapper,
            @LibraryLogger LoggerWrapper logger
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(sessionRepo, "sessionRepo");
        Intrinsics.checkNotNullParameter(operationService, "operationService");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(scopeManager, "scopeManager");
        Intrinsics.checkNotNullParameter(rootLinksToRootLinksEntityMapper, "rootLinksToRootLinksEntityMapper");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new RootLinksRepositoryImpl(
                database, sessionRepo, operationService, ioDispatcher, scopeManager, rootLinksToRootLinksEntityMapper, logger
        );
    }

    /**
     * The logger comes third here, before the three link and collaborator mappers, and the
     * constructor follows that same order.
     */
    public final ShareRepository provideShareRepository(
            FileDatabase database,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            @LibraryLogger LoggerWrapper logger,
            SharedLinkMetaToEntityMapper sharedLinkMetaToEntityMapper,
            SharedLinkDtoToCollaboratorEntityMapper sharedLinkDtoToCollaboratorEntityMapper,
            CollaboratorEntityToCollaboratorItemMapper collaboratorEntityToCollaboratorItemMapper
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(sharedLinkMetaToEntityMapper, "sharedLinkMetaToEntityMapper");
        Intrinsics.checkNotNullParameter(sharedLinkDtoToCollaboratorEntityMapper, "sharedLinkDtoToCollaboratorEntityMapper");
        Intrinsics.checkNotNullParameter(collaboratorEntityToCollaboratorItemMapper, "collaboratorEntityToCollaboratorItemMapper");
        return new ShareRepositoryImpl(
                database, ioDispatcher, logger, sharedLinkMetaToEntityMapper, sharedLinkDtoToCollaboratorEntityMapper, collaboratorEntityToCollaboratorItemMapper
        );
    }

    /**
     * Besides the database and I/O dispatcher, this needs the ReservedIdProvider and the
     * NodeListRepository. The URI-to-upload mapper is passed last.
     */
    public final UploadRepository provideUploadRepository(
            FileDatabase database,
            @IoDispatcher CoroutineDispatcher ioDispatcher,
            ReservedIdProvider reservedIdProvider,
            NodeListRepository nodeListRepository,
            UriToFileUploadMapper uriToFileUploadMapper
    ) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(reservedIdProvider, "reservedIdProvider");
        Intrinsics.checkNotNullParameter(nodeListRepository, "nodeListRepository");
        Intrinsics.checkNotNullParameter(uriToFileUploadMapper, "uriToFileUploadMapper");
        return new UploadRepositoryImpl(database, ioDispatcher, reservedIdProvider, nodeListRepository, uriToFileUploadMapper);
    }
}
