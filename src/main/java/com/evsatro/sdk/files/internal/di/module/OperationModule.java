/*
 * Builds three operation-side services directly: a share files manager, a reserved-ID manager and
 * a reserved-ID provider. Each method null-checks its arguments with Kotlin's Intrinsics and then
 * calls one implementation constructor. The module keeps no state, so each call returns a new
 * object. provideReservedIdProvider consumes a ReservedIdManager, the type
 * provideReservedIdManager produces, along with the same ReservedIdLocalRepository type that
 * manager is built from.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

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

public final class OperationModule {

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
		// All thirteen values go through Intrinsics.checkNotNullParameter, each labelled with its parameter name, before the
		// constructor runs.
		Intrinsics.checkNotNullParameter(networkManager, "networkManager");
		Intrinsics.checkNotNullParameter(shareRepository, "shareRepository");
		Intrinsics.checkNotNullParameter(nodeListRepository, "nodeListRepository");
		Intrinsics.checkNotNullParameter(syncService, "syncService");
		Intrinsics.checkNotNullParameter(logger, "logger");
		Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
		Intrinsics.checkNotNullParameter(sharedLinkToSharedLinkItem, "sharedLinkToSharedLinkItem");
		Intrinsics.checkNotNullParameter(sharedLinkEntityToSharedLinkItemMapper, "sharedLinkEntityToSharedLinkItemMapper");
		Intrinsics.checkNotNullParameter(sharedLinkMetaToEntityMapper, "sharedLinkMetaToEntityMapper");
		Intrinsics.checkNotNullParameter(collaboratorEntityToCollaboratorItemMapper, "collaboratorEntityToCollaboratorItemMapper");
		Intrinsics.checkNotNullParameter(nodeDtoToLocalNodeEntityMapper, "nodeDtoToLocalNodeEntityMapper");
		Intrinsics.checkNotNullParameter(localNodeKitToFileItemMapper, "localNodeKitToFileItemMapper");
		Intrinsics.checkNotNullParameter(sharedWithMeDtoToNodeDtoMapper, "sharedWithMeDtoToNodeDtoMapper");
		// The argument order differs from the parameter list: ioDispatcher, the sixth parameter,
		// goes last to the constructor, and each mapper moves up one position. Keep this call
		// aligned with ShareFilesManagerImpl's constructor, not with this method's signature.
		return new ShareFilesManagerImpl(
			networkManager, shareRepository, nodeListRepository, syncService, logger, sharedLinkToSharedLinkItem,
			sharedLinkEntityToSharedLinkItemMapper, sharedLinkMetaToEntityMapper, collaboratorEntityToCollaboratorItemMapper,
			nodeDtoToLocalNodeEntityMapper, localNodeKitToFileItemMapper, sharedWithMeDtoToNodeDtoMapper, ioDispatcher
		);
	}

	/**
	 * The fetch repository, local repository and logger go to the constructor unchanged after
	 * their null checks. This method reads and fetches no reserved IDs itself.
	 */
	public final ReservedIdManager provideReservedIdManager(
		ReservedIdFetchRepository reservedIdFetchRepo,
		ReservedIdLocalRepository reservedIdLocalRepo,
		@LibraryLogger LoggerWrapper logger
	) {
		Intrinsics.checkNotNullParameter(reservedIdFetchRepo, "reservedIdFetchRepo");
		Intrinsics.checkNotNullParameter(reservedIdLocalRepo, "reservedIdLocalRepo");
		Intrinsics.checkNotNullParameter(logger, "logger");
		return new ReservedIdManagerImpl(reservedIdFetchRepo, reservedIdLocalRepo, logger);
	}

	/**
	 * The manager is received rather than built here, so its lifetime and sharing are set by
	 * whoever supplies it.
	 */
	public final ReservedIdProvider provideReservedIdProvider(
		ReservedIdLocalRepository reservedIdLocalRepo,
		ReservedIdManager reservedIdManager
	) {
		Intrinsics.checkNotNullParameter(reservedIdLocalRepo, "reservedIdLocalRepo");
		Intrinsics.checkNotNullParameter(reservedIdManager, "reservedIdManager");
		return new ReservedIdProviderImpl(reservedIdLocalRepo, reservedIdManager);
	}
}
