/*
 * Exposes the files feature as a set of use-case objects, built through a Dagger component. Only
 * the first build call creates the component. It then registers the component's session unit with
 * the core session manager and caches the component, so later calls return that same instance.
 */
package com.evsatro.sdk.files

import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.files.di.component.DaggerFilesComponent
import com.evsatro.sdk.files.di.component.FilesComponent
import com.evsatro.sdk.files.usecase.FileCacheUseCase
import com.evsatro.sdk.files.usecase.FileDownloadUseCase
import com.evsatro.sdk.files.usecase.FileListUseCase
import com.evsatro.sdk.files.usecase.FileOfflineUseCase
import com.evsatro.sdk.files.usecase.FileOperationUseCase
import com.evsatro.sdk.files.usecase.FileSearchUseCase
import com.evsatro.sdk.files.usecase.FileSharedLinksUseCase
import com.evsatro.sdk.files.usecase.FileSyncUseCase
import com.evsatro.sdk.files.usecase.FileUploadUseCase

import kotlinx.coroutines.runBlocking

interface FilesManager {

    val fileListing: FileListUseCase

    val fileSharedLinks: FileSharedLinksUseCase

    val fileDownload: FileDownloadUseCase

    val fileCache: FileCacheUseCase

    val fileOffline: FileOfflineUseCase

    val fileUpload: FileUploadUseCase

    val fileOperation: FileOperationUseCase

    val fileSync: FileSyncUseCase

    val fileSearch: FileSearchUseCase

    companion object {
        /**
         * Cached component. It stays null until a build succeeds and is only assigned inside
         * build.
         */
        private var component: FilesComponent? = null

        @Synchronized
        fun build(coreUtilities: CoreUtilities): FilesManager {
            // Once a component is cached, later calls return it and ignore their coreUtilities
            // argument, so a different instance passed afterwards has no effect.
            return component ?: DaggerFilesComponent
                .builder()
                .coreUtilities(coreUtilities)
                .build()
                .also {
                    // runBlocking blocks the calling thread until the suspend registerUnit call
                    // finishes. Registration happens before caching, so if it throws, nothing is
                    // cached and the next build starts over.
                    runBlocking {
                        coreUtilities.sessionManager.registerUnit(it.sessionUnit)
                    }
                }
                .also { component = it }

        }
    }
}
