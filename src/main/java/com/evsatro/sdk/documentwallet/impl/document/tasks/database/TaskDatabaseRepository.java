package com.evsatro.sdk.documentwallet.impl.document.tasks.database;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.document.data.DocumentSize;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method takes a trailing Continuation and returns Object, which is how Kotlin suspend
 * functions look from Java. The returned value is either the result or a marker meaning the call
 * suspended.
 */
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

    /**
     * The Flow comes back as a raw type, so its element type is not checked at the call site.
     */
    Object createDocumentTasksForSummaryFlow(Continuation<? super Flow> continuation);

    Object deleteTasksByIds(List<Long> taskIds, Continuation<? super Unit> continuation);

    Object deleteAllTasks(Continuation<? super Unit> continuation);

    Object createDocumentTasksWithoutDependenciesFlow(Continuation<? super Flow> continuation);
}
