/*
 * Builds the offline files manager from ten collaborators. The single provider method null-checks
 * each argument, then passes all of them unchanged and in the same order to
 * OfflineFilesManagerImpl. The module keeps no fields, so each call yields a separate instance,
 * and how often it is called is left to the factory that invokes it.
 */
package com.evsatro.sdk.files.internal.di.module;

import kotlin.jvm.internal.Intrinsics;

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

public final class OfflineModule {

	/**
	 * The generated factory calls this with already-resolved values, except syncService. That one
	 * arrives as a raw Lazy and is only null-checked here; this method never calls get() on it.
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
		// Every dependency goes to Intrinsics.checkNotNullParameter with its parameter name as the label, and all of this
		// happens before anything is constructed. Keep each label in step with its parameter when
		// renaming.
		Intrinsics.checkNotNullParameter(downloadRepository, "downloadRepository");
		Intrinsics.checkNotNullParameter(uploadRepository, "uploadRepository");
		Intrinsics.checkNotNullParameter(offlineInfoRepository, "offlineInfoRepository");
		Intrinsics.checkNotNullParameter(nodeListRepository, "nodeListRepository");
		Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
		Intrinsics.checkNotNullParameter(uploadManager, "uploadManager");
		Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
		Intrinsics.checkNotNullParameter(syncService, "syncService");
		Intrinsics.checkNotNullParameter(fileManager, "fileManager");
		Intrinsics.checkNotNullParameter(logger, "logger");
		// This line is reached only after all ten checks pass, so a null argument stops the call
		// before any OfflineFilesManagerImpl is constructed.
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
