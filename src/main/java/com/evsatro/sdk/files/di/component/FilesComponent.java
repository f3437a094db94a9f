/*
 * Declares the files SDK component: a Builder receives CoreUtilities and then builds it, and the
 * component hands out the session unit and each files use case. Because it extends FilesManager
 * and re-declares that interface's getters, one component instance can be used wherever a
 * FilesManager is expected.
 */
package com.evsatro.sdk.files.di.component;

import com.evsatro.sdk.core.CoreUtilities;
import com.evsatro.sdk.files.FilesManager;
import com.evsatro.sdk.files.FilesSessionUnit;
import com.evsatro.sdk.files.internal.di.FilesScope;
import com.evsatro.sdk.files.usecase.FileCacheUseCase;
import com.evsatro.sdk.files.usecase.FileDownloadUseCase;
import com.evsatro.sdk.files.usecase.FileListUseCase;
import com.evsatro.sdk.files.usecase.FileOfflineUseCase;
import com.evsatro.sdk.files.usecase.FileOperationUseCase;
import com.evsatro.sdk.files.usecase.FileSearchUseCase;
import com.evsatro.sdk.files.usecase.FileSharedLinksUseCase;
import com.evsatro.sdk.files.usecase.FileSyncUseCase;
import com.evsatro.sdk.files.usecase.FileUploadUseCase;

@FilesScope
public interface FilesComponent extends FilesManager {

    interface Builder {

        FilesComponent build();

        /**
         * Returns the Builder for chaining, so it is called before build() in a single expression.
         */
        Builder coreUtilities(CoreUtilities coreUtilities);

    }

    FilesSessionUnit getSessionUnit();

    @Override
    FileCacheUseCase getFileCache();

    @Override
    FileDownloadUseCase getFileDownload();

    @Override
    FileListUseCase getFileListing();

    @Override
    FileOperationUseCase getFileOperation();

    @Override
    FileOfflineUseCase getFileOffline();

    @Override
    FileSearchUseCase getFileSearch();

    @Override
    FileSharedLinksUseCase getFileSharedLinks();

    @Override
    FileSyncUseCase getFileSync();

    @Override
    FileUploadUseCase getFileUpload();

}
