/*
 * Suspending storage access for FileUploadEntity records: creation from content Uris, reads by id,
 * by status or in full, progress, status and work-id updates, and deletions.
 * getUploadChangesAsFlow yields a typed Flow of upload lists, obtained by suspending.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import android.net.Uri;

import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface UploadRepository {

    Object getAllUploadEntities(Continuation<? super List<FileUploadEntity>> continuation);

    Object getUploadById(String id, Continuation<? super FileUploadEntity> continuation);

    Object getUploadChangesAsFlow(List<String> ids, Continuation<? super Flow<List<FileUploadEntity>>> continuation);

    /**
     * Accepts a list of UploadStatus or any subtype of it, so a list declared with a narrower
     * element type can be passed.
     */
    Object getUploadsByStates(List<? extends FileUploadEntity.UploadStatus> statuses, Continuation<? super List<FileUploadEntity>> continuation);

    Object saveNewVersionUpload(Uri uri, String parentId, String name, Continuation<? super Unit> continuation);

    Object saveUploadFiles(List<? extends Uri> uris, String parentId, Continuation<? super Unit> continuation);

    /**
     * The count arrives boxed as an Integer through the Continuation.
     */
    Object getUploadingItemsCount(Continuation<? super Integer> continuation);

    /**
     * Takes a LocalNodeEntity, the same type that NodeListRepository.updateNode accepts.
     */
    Object updateNode(LocalNodeEntity node, Continuation<? super Unit> continuation);

    Object updateProgress(String id, int progress, Continuation<? super Unit> continuation);

    /**
     * Status first and id second, the same order as OfflineInfoRepository.updateOfflineState.
     */
    Object updateUploadStatus(FileUploadEntity.UploadStatus status, String id, Continuation<? super Unit> continuation);

    Object setWorkId(String id, String workId, Continuation<? super Unit> continuation);

    Object deleteUploadById(String id, Continuation<? super Unit> continuation);

    Object deleteUploadsByIds(List<String> ids, Continuation<? super Unit> continuation);

    Object deleteAllNotCompletedUploads(Continuation<? super Unit> continuation);
}
