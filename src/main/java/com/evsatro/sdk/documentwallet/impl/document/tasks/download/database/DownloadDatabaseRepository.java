/*
 * Declares the database operations a download task needs as Kotlin suspend functions seen from
 * Java: each method takes a trailing Continuation and returns Object, which is either the actual
 * result or the coroutine suspension marker.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download.database;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.document.data.DocumentBackendMeta;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentTask;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.DocumentTaskDownloadMeta;

public interface DownloadDatabaseRepository {
  /**
   * Task and document lookups are keyed by long ids, while getDocumentBackendMetaById below is
   * keyed by a String id.
   */
  Object getTaskMetaByTaskId(long taskId, Continuation<? super DocumentTaskDownloadMeta> $completion);

  Object getDocumentBackendMetaById(String id, Continuation<? super DocumentBackendMeta> $completion);

  Object getDocument(long id, Continuation<? super DocumentItem> $completion);

  Object updateTaskState(long taskId, DocumentTask.State state, Continuation<? super Unit> $completion);

  Object deleteTaskById(long documentId, Continuation<? super Unit> $completion);
}
