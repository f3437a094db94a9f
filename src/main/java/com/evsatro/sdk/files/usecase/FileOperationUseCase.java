/*
 * Suspending node operations: create a directory, rename, copy, move, trash and restore. Each
 * completes with the affected FileItem or a list of them. Copy progress is read per node from a
 * StateFlow and reset through resetCopyState.
 */
package com.evsatro.sdk.files.usecase;

import com.evsatro.sdk.files.data.FileItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface FileOperationUseCase {

    Object createDir(String parentId, String name, Continuation<? super FileItem> continuation);

    Object rename(String id, String name, Continuation<? super FileItem> continuation);

    Object copyMulti(List<String> ids, String targetId, Continuation<? super List<FileItem>> continuation);

    Object moveToTrashMulti(List<String> ids, Continuation<? super List<FileItem>> continuation);

    Object moveMulti(List<String> ids, String targetId, Continuation<? super List<FileItem>> continuation);

    Object restoreFromTrashMulti(List<String> ids, Continuation<? super List<FileItem>> continuation);

    /**
     * Returns a raw StateFlow keyed by node id, so the progress value type is not visible here.
     */
    StateFlow getDirCopyProgressAsStateFlow(String nodeId);

    void resetCopyState();
}
