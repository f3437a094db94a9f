package com.evsatro.sdk.files.internal.di.module;

import P7.d_2;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.network.NetworkManager;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdManager;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdManagerImpl;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider;
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProviderImpl;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdFetchRepository;
import com.evsatro.sdk.files.internal.core.operation.repo.ReservedIdLocalRepository;
import com.evsatro.sdk.files.internal.core.share.ShareFilesManager;
import com.evsatro.sdk.files.internal.core.share.ShareFilesManagerImpl;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper;
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper;
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkEntityToSharedLinkItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper;
import com.evsatro.sdk.files.internal.mapper.SharedLinkToSharedLinkItemMapper;
import com.evsatro.sdk.files.internal.mapper.SharedWithMeDtoToNodeDtoMapper;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Bindings for the share manager and the reserved-id components.
 */
public final class OperationModule {

	/**
	 * Builds a new ShareFilesManagerImpl on every call from thirteen dependencies.
	 */
	public final ShareFilesManager provideOperationSharedFiles(
		NetworkManager networkManager,
		ShareRepository shareRepository,
		NodeListRepository nodeListRepository,
		Lazy syncService,
		@LibraryLogger LoggerWrapper logger,
		@IoDispatcher CoroutineDispatcher ioDispatcher,
		SharedLinkToSharedLinkItemMapper sharedLinkToSharedLinkItem,
		SharedLinkEntityToSharedLinkItemMapper sharedLinkEntityToSharedLinkItemMapper,
		SharedLinkMetaToEntityMapper sharedLinkMetaToEntityMapper,
		CollaboratorEntityToCollaboratorItemMapper collaboratorEntityToCollaboratorItemMapper,
		NodeDtoToLocalNodeEntityMapper nodeDtoToLocalNodeEntityMapper,
		LocalNodeKitToFileItemMapper localNodeKitToFileItemMapper,
		SharedWithMeDtoToNodeDtoMapper sharedWithMeDtoToNodeDtoMapper
	) {
		// All thirteen values go through d_2.l, each labelled with its parameter name, before the
		// constructor runs.
		d_2.l("networkManager", networkManager);
		d_2.l("shareRepository", shareRepository);
		d_2.l("nodeListRepository", nodeListRepository);
		d_2.l("syncService", syncService);
		d_2.l("logger", logger);
		d_2.l("ioDispatcher", ioDispatcher);
		d_2.l("sharedLinkToSharedLinkItem", sharedLinkToSharedLinkItem);
		d_2.l("sharedLinkEntityToSharedLinkItemMapper", sharedLinkEntityToSharedLinkItemMapper);
		d_2.l("sharedLinkMetaToEntityMapper", sharedLinkMetaToEntityMapper);
		d_2.l("collaboratorEntityToCollaboratorItemMapper", collaboratorEntityToCollaboratorItemMapper);
		d_2.l("nodeDtoToLocalNodeEntityMapper", nodeDtoToLocalNodeEntityMapper);
		d_2.l("localNodeKitToFileItemMapper", localNodeKitToFileItemMapper);
		d_2.l("sharedWithMeDtoToNodeDtoMapper", sharedWithMeDtoToNodeDtoMapper);
		// Constructor order differs from parameter order. ioDispatcher is the sixth parameter here
		// but the last constructor argument, while everything else keeps its relative order. Match
		// positions to the constructor, not to this method, when adding or removing a dependency.
		return new ShareFilesManagerImpl(
			networkManager, shareRepository, nodeListRepository, syncService, logger, sharedLinkToSharedLinkItem,
			sharedLinkEntityToSharedLinkItemMapper, sharedLinkMetaToEntityMapper, collaboratorEntityToCollaboratorItemMapper,
			nodeDtoToLocalNodeEntityMapper, localNodeKitToFileItemMapper, sharedWithMeDtoToNodeDtoMapper, ioDispatcher
		);
	}

	/**
	 * The reserved-id manager is built from a fetch repository, a local repository and the library
	 * logger.
	 */
	public final ReservedIdManager provideReservedIdManager(
		ReservedIdFetchRepository reservedIdFetchRepo,
		ReservedIdLocalRepository reservedIdLocalRepo,
		@LibraryLogger LoggerWrapper logger
	) {
		d_2.l("reservedIdFetchRepo", reservedIdFetchRepo);
		d_2.l("reservedIdLocalRepo", reservedIdLocalRepo);
		d_2.l("logger", logger);
		return new ReservedIdManagerImpl(reservedIdFetchRepo, reservedIdLocalRepo, logger);
	}

	/**
	 * Takes an already built ReservedIdManager, so that binding has to resolve before this one.
	 * The same ReservedIdLocalRepository type feeds both the manager and this provider.
	 */
	public final ReservedIdProvider provideReservedIdProvider(
		ReservedIdLocalRepository reservedIdLocalRepo,
		ReservedIdManager reservedIdManager
	) {
		d_2.l("reservedIdLocalRepo", reservedIdLocalRepo);
		d_2.l("reservedIdManager", reservedIdManager);
		return new ReservedIdProviderImpl(reservedIdLocalRepo, reservedIdManager);
	}
}
