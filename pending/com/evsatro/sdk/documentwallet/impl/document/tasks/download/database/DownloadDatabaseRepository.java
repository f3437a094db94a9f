package com.evsatro.sdk.documentwallet.impl.document.tasks.download.database;

import Pb.g_2;

import Sb.c_2;

import com.evsatro.sdk.documentwallet.document.data.DocumentBackendMeta;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentTask;
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.DocumentTaskDownloadMeta;

/**
 * Database access used by the download side. It reads task and document metadata, updates a task's
 * state and removes a task. Ids are long, except backend meta, which is keyed by String.
 */
public interface DownloadDatabaseRepository {
  Object getTaskMetaByTaskId(long taskId, c_2<? super DocumentTaskDownloadMeta> $completion);

  Object getDocumentBackendMetaById(String id, c_2<? super DocumentBackendMeta> $completion);

  Object getDocument(long id, c_2<? super DocumentItem> $completion);

  Object updateTaskState(long taskId, DocumentTask.State state, c_2<? super g_2> $completion);

  Object deleteTaskById(long documentId, c_2<? super g_2> $completion);
}
