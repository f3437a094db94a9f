package com.evsatro.sdk.files.internal.di.module;

import P7.d_2;

import com.evsatro.sdk.core.filesystem.FileSystemManager;
import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.files.internal.core.download.DownloadManager;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager;
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManagerImpl;
import com.evsatro.sdk.files.internal.core.upload.UploadManager;
import com.evsatro.sdk.files.internal.di.LibraryLogger;
import com.evsatro.sdk.files.internal.repository.session.SessionRepository;
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository;
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository;
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository;
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository;

import dagger.Lazy;

/**
 * Binds OfflineFilesManager to OfflineFilesManagerImpl.
 */
public final class OfflineModule {

	/**
	 * Each call builds a new OfflineFilesManagerImpl from these ten dependencies.
	 */
	public final OfflineFilesManager provideOfflineFilesManager(
		DownloadRepository downloadRepository,
		UploadRepository uploadRepository,
		OfflineInfoRepository offlineInfoRepository,
		NodeListRepository nodeListRepository,
		DownloadManager downloadManager,
		UploadManager uploadManager,
		SessionRepository sessionRepository,
		Lazy syncService,
		FileSystemManager fileManager,
		@LibraryLogger LoggerWrapper logger
	) {
		// Every dependency goes to d_2.l with its parameter name as the label, and all of this
		// happens before anything is constructed. Keep each label in step with its parameter when
		// renaming.
		d_2.l("downloadRepository", downloadRepository);
		d_2.l("uploadRepository", uploadRepository);
		d_2.l("offlineInfoRepository", offlineInfoRepository);
		d_2.l("nodeListRepository", nodeListRepository);
		d_2.l("downloadManager", downloadManager);
		d_2.l("uploadManager", uploadManager);
		d_2.l("sessionRepository", sessionRepository);
		d_2.l("syncService", syncService);
		d_2.l("fileManager", fileManager);
		d_2.l("logger", logger);
		// Arguments reach the constructor in the same order as this method's parameters.
		return new OfflineFilesManagerImpl(
			downloadRepository,
			uploadRepository,
			offlineInfoRepository,
			nodeListRepository,
			downloadManager,
			uploadManager,
			sessionRepository,
			syncService,
			fileManager,
			logger
		);
	}
}
