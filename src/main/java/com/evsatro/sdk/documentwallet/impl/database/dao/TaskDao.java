/*
 * Declares task data access: removing tasks and task-to-document links, looking tasks up by id or
 * by document, changing a task's state, and four insert overloads for documents, task links,
 * download meta and tasks, each resolving to a Long. Methods that take a Continuation and return
 * Object are Kotlin suspend functions seen from Java. getDownloadTaskMetaForDocument,
 * getDownloadTaskMetaForTask and getTasksByDocumentId return lists directly, so they run on the
 * caller's thread. The two Flow methods stream task lists.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument;
import com.evsatro.sdk.documentwallet.impl.database.entities.references.EntityTaskToDocument;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityDownloadTaskMeta;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask;
import com.evsatro.sdk.documentwallet.impl.database.relations.TaskDownloadKit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface TaskDao {

    Flow<List<EntityTask>> createDocumentTasksForSummaryFlow();

    Flow<List<EntityTask>> createDocumentTasksWithoutDependenciesFlow();

    Object deleteAllTasks(Continuation<? super Unit> continuation);

    Object deleteTaskById(long id, Continuation<? super Unit> continuation);

    Object deleteTaskToDocumentByTaskId(long id, Continuation<? super Unit> continuation);

    Object deleteTasksByIds(List<Long> ids, Continuation<? super Unit> continuation);

    List<EntityDownloadTaskMeta> getDownloadTaskMetaForDocument(long documentId);

    List<EntityDownloadTaskMeta> getDownloadTaskMetaForTask(long taskId);

    Object getLastSameDownloadTaskId(long documentId, String taskType, Continuation<? super Long> continuation);

    Object getTaskById(long id, Continuation<? super EntityTask> continuation);

    Object getTaskDownloadKitByTaskId(long id, Continuation<? super TaskDownloadKit> continuation);

    List<EntityTask> getTasksByDocumentId(long id);

    /**
     * The overload is picked from the argument's static type, so each entity class goes to its own
     * insert.
     */
    Object insert(EntityDocument entity, Continuation<? super Long> continuation);

    Object insert(EntityTaskToDocument entity, Continuation<? super Long> continuation);

    Object insert(EntityDownloadTaskMeta entity, Continuation<? super Long> continuation);

    Object insert(EntityTask entity, Continuation<? super Long> continuation);

    Object updateTaskStateByTaskId(long id, String state, Continuation<? super Unit> continuation);
}
