/*
 * Provides the thumbnail cleaner as an entry keyed by its cleaner type. Its value is a
 * GenericCleaner whose repository scans the whole external storage root. The repository keeps only
 * items accepted by fileFilter. The required permission is picked once by platform version when
 * the module is created.
 */
package com.evsatro.sdk.cleaner.impl.dagger.module.generic

import android.Manifest
import android.os.Build
import android.os.Environment
import com.evsatro.sdk.cleaner.Cleaner
import com.evsatro.sdk.cleaner.data.CleanerType
import com.evsatro.sdk.cleaner.data.TrashFileItem
import com.evsatro.sdk.cleaner.impl.cleaners.generic.GenericCleaner
import com.evsatro.sdk.cleaner.impl.cleaners.generic.GenericRepository
import com.evsatro.sdk.cleaner.impl.cleaners.generic.repository.GenericOldRepository
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.IoDispatcher
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.cleaner.impl.utils.permission.PermissionInspector
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File
import java.util.AbstractMap

@Module
class ThumbnailCleanerModule {

    private val cleanerType = CleanerType.THUMBNAIL

    /**
     * Holds exactly one permission: the all-files access permission on Android 11 (R) and later,
     * write access to external storage before that.
     */
    private val permissions: List<String> = listOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    )

    /**
     * Read only when buildRepository runs, so its value at that moment is the one the repository
     * keeps.
     */
    private var deleteEmptyDirectories = false

    private val validExtensions: List<String> = listOf(
        "jpg",
        "jpeg",
        "jpe",
        "jif",
        "jfif",
        "jfi",
    )

    /**
     * Each call creates a new repository rooted at the external storage directory and passes
     * fileFilter as a function reference.
     */
    private fun buildRepository(loggerWrapper: LoggerWrapper): GenericRepository {
        @Suppress("DEPRECATION")
        val rootDirectory = Environment.getExternalStorageDirectory()
        return GenericOldRepository(
            cleanerType = cleanerType,
            sources = listOf(rootDirectory),
            deleteEmptyDirectories = deleteEmptyDirectories,
            filter = ::fileFilter,
            logger = loggerWrapper,
            tag = LOG_TAG_REPOSITORY
        )
    }

    /**
     * An item is kept only if it is not a directory, has "/.thumbnails/" anywhere in its absolute
     * path, has a listed extension and can be written. For example, a writable
     * ".../DCIM/.thumbnails/123.jpg" passes, while the ".thumbnails" folder itself fails.
     */
    fun fileFilter(item: TrashFileItem): Boolean {
        val file = File(item.path)
        val isDirectory = file.isDirectory
        val isFileInTargetDirectory = file.absolutePath.contains(
            "/$THUMBNAILS_DIRECTORY_NAME/"
        )
        // The match is case-sensitive, so "A.JPG" has extension "JPG" and is rejected.
        val isExtensionValid = file.extension.let { extension -> validExtensions.contains(extension) }
        val isFileWritable = file.canWrite()
        return !isDirectory && isFileInTargetDirectory && isExtensionValid && isFileWritable
    }

    /**
     * Under CleanerScope this cleaner and its repository are built once per scope instance.
     */
    @Provides
    @CleanerScope
    fun provideCleaner(
        permissionInspector: PermissionInspector,
        sessionManager: SessionManager,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        @LibraryLogger logger: LoggerWrapper,
    ): Map.Entry<CleanerType, Cleaner> {
        return AbstractMap.SimpleImmutableEntry(
            cleanerType,
            GenericCleaner(
                permissions,
                permissionInspector,
                buildRepository(logger),
                cleanerType,
                dispatcher,
                sessionManager,
                logger,
                tag = LOG_TAG_CLEANER
            )
        )
    }

    companion object {
        private const val LOG_TAG_CLEANER = "ThumbnailCleaner"
        private const val LOG_TAG_REPOSITORY = "ThumbnailCleanerRepo"

        private const val THUMBNAILS_DIRECTORY_NAME = ".thumbnails"
    }
}
