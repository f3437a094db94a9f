/*
 * Declares task storage operations as Kotlin suspend functions as seen from Java. Each takes a
 * Continuation and returns Object, which is either the result or the coroutine suspension marker.
 * The operations create upload and download tasks, expose task lists as flows, and delete tasks by
 * id or all at once.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.database;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.document.data.DocumentSize;
import com.evsatro.sdk.documentwallet.document.data.DocumentTask;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface TaskDatabaseRepository {
    Object createDocumentUploadTask(
        String localId,
        String did,
        Continuation<? super Unit> continuation
    );

    Object createDocumentDownloadTask(
        long documentId,
        DocumentSize type,
        String did,
        Continuation<? super Unit> continuation
    );

    Object createDocumentTasksForSummaryFlow(Continuation<? super Flow<List<DocumentTask>>> continuation);

    Object deleteTasksByIds(List<Long> taskIds, Continuation<? super Unit> continuation);

    Object deleteAllTasks(Continuation<? super Unit> continuation);

    Object createDocumentTasksWithoutDependenciesFlow(Continuation<? super Flow<List<DocumentTask>>> continuation);
}
