/*
 * Builds the cleaner for downloaded files. As in the APK module, provideCleaner chooses a
 * repository by Android version, filters found items through fileFilter and wraps the result in a
 * GenericCleaner keyed by CleanerType.DOWNLOAD. Here any file type qualifies, and the repositories
 * are told to delete empty directories.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module.generic

import android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.evsatro.sdk.cleaner.Cleaner
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashFileItem
import com.evsatro.sdk.cleaner.impl.cleaners.generic.GenericCleaner
import com.evsatro.sdk.cleaner.impl.cleaners.generic.GenericRepository
import com.evsatro.sdk.cleaner.impl.cleaners.generic.repository.GenericNewRepository
import com.evsatro.sdk.cleaner.impl.cleaners.generic.repository.GenericOldRepository
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.IoDispatcher
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import java.io.File
import java.util.AbstractMap
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("FunctionName")
class DownloadCleanerModule {

	companion object {
		private const val LOG_TAG_REPOSITORY = "DownloadCleanerRepo"
		private const val LOG_TAG_CLEANER = "DownloadCleaner"
	}

	private val cleanerType = CleanerType.DOWNLOAD

	/**
	 * Passed as true to both repository variants, whereas the APK cleaner passes false.
	 */
	private val deleteEmptyDirectories = true

	/**
	 * A single permission: MANAGE_EXTERNAL_STORAGE on Android 11 (API 30) and later,
	 * WRITE_EXTERNAL_STORAGE before that. It is given to GenericCleaner with the permission
	 * inspector.
	 */
	private val permissions = listOf(
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			MANAGE_EXTERNAL_STORAGE
		else
			WRITE_EXTERNAL_STORAGE
	)

	/**
	 * From Android 10 (API 29) both the external and the internal MediaStore Downloads collections
	 * are used as sources. Older versions use a file-based repository.
	 */
	private fun buildRepository(
		context: Context,
		logger: LoggerWrapper,
	): GenericRepository = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		val extContentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
		val intContentUri = MediaStore.Downloads.INTERNAL_CONTENT_URI
		GenericNewRepository(
			context = context,
			cleanerType = cleanerType,
			sources = listOf(extContentUri, intContentUri),
			deleteEmptyDirectories = deleteEmptyDirectories,
			filter = ::fileFilter,
			logger = logger,
			tag = LOG_TAG_REPOSITORY,
		)
	} else {
		// Before Android 10 the source is the public Downloads folder only, not the whole external
		// storage root the APK cleaner uses.
		val downloadDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
		GenericOldRepository(
			cleanerType = cleanerType,
			sources = listOf(downloadDirPath),
			deleteEmptyDirectories = deleteEmptyDirectories,
			filter = ::fileFilter,
			logger = logger,
			tag = LOG_TAG_REPOSITORY,
		)
	}

	/**
	 * Accepts any writable item that is not a directory, whatever its extension. Every such file
	 * found in the sources is a candidate.
	 */
	private fun fileFilter(item: TrashFileItem): Boolean {
		val file = File(item.path)
		return !file.isDirectory && file.canWrite()
	}

	@CleanerScope
	fun provideCleaner(
		context: Context,
		permissionInspector: PermissionInspector,
		sessionManager: SessionManager,
		@IoDispatcher dispatcher: CoroutineDispatcher,
		@LibraryLogger logger: LoggerWrapper,
	): Map.Entry<CleanerType, Cleaner> {

		val repository = buildRepository(
			context = context,
			logger = logger,
		)
		// Pairs the cleaner with its type so it can be looked up by CleanerType. The repository
		// passed in is built fresh on each call.
		return AbstractMap.SimpleImmutableEntry(cleanerType, GenericCleaner(
			permissions = permissions,
			permissionInspector = permissionInspector,
			repository = repository,
			cleanerType = cleanerType,
			sessionManager = sessionManager,
			dispatcher = dispatcher,
			logger = logger,
			tag = LOG_TAG_CLEANER,
		))
	}
}
