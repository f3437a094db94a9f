/*
 * Fetch and refresh methods return void and take no Continuation; fetch state is exposed through
 * getFetchFilesStateFlow. Only getFileAncestors suspends, completing with a FileItem list.
 */
package com.evsatro.sdk.files.usecase;

import com.evsatro.sdk.files.data.FileItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface FileSyncUseCase {

    void fetchFiles(String id);

    void incrementalRefresh(String id);

    StateFlow getFetchFilesStateFlow();

    void resetFetchState();

    Object getFileAncestors(String id, Continuation<? super List<FileItem>> continuation);

    void fetchSharedWithMeFiles(String id);

    void fetchMyPublicLinksFiles(String id);
}
