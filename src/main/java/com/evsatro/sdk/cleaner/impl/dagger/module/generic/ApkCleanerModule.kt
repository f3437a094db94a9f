/*
 * Builds the cleaner that finds APK files. provideCleaner picks a storage repository by Android
 * version and gives it fileFilter to decide which found items count. It wraps the repository in a
 * GenericCleaner together with the needed storage permission and returns the pair keyed by
 * CleanerType.APK.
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
class ApkCleanerModule {

	companion object {
		private const val LOG_TAG_REPOSITORY = "ApkCleanerRepository"
		private const val LOG_TAG_CLEANER = "ApkCleaner"

		private const val APK_EXTENSION = "apk"
	}

	/**
	 * Passed as false to whichever repository is built, while the download cleaner passes true.
	 */
	private var deleteEmptyDirectories: Boolean = false

	private val cleanerType = CleanerType.APK
	/**
	 * A one-element list. It holds MANAGE_EXTERNAL_STORAGE on Android 11 (API 30) and later, and
	 * WRITE_EXTERNAL_STORAGE on older versions. It is handed to GenericCleaner along with the
	 * permission inspector.
	 */
	private val permissions = listOf(
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			MANAGE_EXTERNAL_STORAGE
		else
			WRITE_EXTERNAL_STORAGE
	)

	/**
	 * From Android 10 (API 29) the repository reads both the external and the internal MediaStore
	 * Downloads collections. Earlier versions get a file-based repository that needs no Context.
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
		// Before Android 10 the source is the root of external storage, not only the Downloads
		// folder.
		val downloadDirPath = Environment.getExternalStorageDirectory()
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
	 * Keeps writable items that are not directories and whose extension is exactly "apk". The
	 * extension is the text after the last dot and the match is case-sensitive, so "app.apk"
	 * passes while "app.APK" and "app.apk.bak" do not.
	 */
	private fun fileFilter(item: TrashFileItem): Boolean {
		val file = File(item.path)
		return !file.isDirectory &&
				file.extension == APK_EXTENSION &&
				file.canWrite()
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
			logger = logger
		)
		// Pairs the cleaner with its type so callers can hold cleaners keyed by CleanerType. A new
		// repository is built on each call before it is wrapped.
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
