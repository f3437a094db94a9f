package com.evsatro.sdk.documentwallet.impl.database.utils;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.documentwallet.document.data.DocumentBackendMeta;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentSize;
import com.evsatro.sdk.documentwallet.document.data.DocumentTask;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask;
import com.evsatro.sdk.documentwallet.impl.database.relations.DocumentKit;

import java.util.ArrayList;

public final class MappersKt {
    /**
     * Copies the entity's fields into the constructor by position, so this argument order must
     * follow DocumentBackendMeta's parameter order field for field.
     */
    public static final DocumentBackendMeta toDocumentBackendMeta(EntityDocumentBackendMeta entityDocumentBackendMeta) {
        Intrinsics.checkNotNullParameter(entityDocumentBackendMeta, "<this>");
        return new DocumentBackendMeta(entityDocumentBackendMeta.getId(), entityDocumentBackendMeta.getChecksum(), entityDocumentBackendMeta.getSourceSize(), entityDocumentBackendMeta.getEncryptedSize(), entityDocumentBackendMeta.getDocumentKey(), entityDocumentBackendMeta.getIv(), entityDocumentBackendMeta.getEncryptedClientData(), entityDocumentBackendMeta.getMimeType(), entityDocumentBackendMeta.getCreatedAt(), entityDocumentBackendMeta.getUpdatedAt(), entityDocumentBackendMeta.getLinkSelf(), entityDocumentBackendMeta.getLinkContent(), entityDocumentBackendMeta.getLinkPreview(), entityDocumentBackendMeta.getLinkMiddlePreview(), entityDocumentBackendMeta.getLinkSmallPreview());
    }

    public static final DocumentItem toDocumentItem(DocumentKit documentKit) {
        Intrinsics.checkNotNullParameter(documentKit, "<this>");
        long id = documentKit.getDocument().getId();
        String idDocumentType = documentKit.getDocument().getIdDocumentType();
        String filePath = documentKit.getDocument().getFilePath();
        EntityDocumentBackendMeta entityBackendMeta = documentKit.getDocumentBackendMeta();
        DocumentBackendMeta backendMeta = entityBackendMeta != null ? toDocumentBackendMeta(entityBackendMeta) : null;
        Iterable<EntityDocumentCache> cachedSizes = documentKit.getCachedSizes();


        ArrayList sizes = new ArrayList();
        for (EntityDocumentCache entityDocumentCache : cachedSizes) {
            // fromString yields null for a name it does not know, and such rows are skipped, so
            // three cache rows with one unknown name give a list of two sizes; two rows with the
            // same name both stay in the list.
            DocumentSize size = DocumentSize.Companion.fromString(entityDocumentCache.getContentSizeName());
            if (size != null) {
                sizes.add(size);
            }
        }
        Iterable<EntityTask> tasks = documentKit.getTasks();


        ArrayList taskTypes = new ArrayList();
        for (EntityTask entityTask : tasks) {
            // Only each task's type survives here: its id and state are dropped, and unknown type
            // names are skipped as with the sizes above.
            DocumentTask.Type taskType = DocumentTask.Type.Companion.fromString(entityTask.getType());
            if (taskType != null) {
                taskTypes.add(taskType);
            }
        }
        return new DocumentItem(id, idDocumentType, filePath, backendMeta, sizes, taskTypes);
    }

    /**
     * Returns null when either the type or the state string is unknown, so callers must handle a
     * missing task; the state is only looked up once the type has matched.
     */
    public static final DocumentTask toTask(EntityTask entityTask) {
        Intrinsics.checkNotNullParameter(entityTask, "<this>");
        long id = entityTask.getId();
        String type = entityTask.getType();
        DocumentTask.Type type_ = DocumentTask.Type.Companion.fromString(type);
        if (type_ == null) {
            return null;
        }
        String state = entityTask.getState();
        DocumentTask.State state_ = DocumentTask.State.Companion.fromString(state);
        if (state_ == null) {
            return null;
        }
        return new DocumentTask(id, type_, state_);
    }
}
