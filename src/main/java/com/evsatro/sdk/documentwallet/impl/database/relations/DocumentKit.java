package com.evsatro.sdk.documentwallet.impl.database.relations;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta;
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask;

import java.util.List;

public final class DocumentKit {
    private final EntityDocument document;
    private final EntityDocumentBackendMeta documentBackendMeta;
    private final List<EntityDocumentCache> cachedSizes;
    private final List<EntityTask> tasks;

    /**
     * Rejects a null document, cachedSizes or tasks but accepts a null documentBackendMeta; the
     * lists are kept as passed, not copied.
     */
    public DocumentKit(EntityDocument document, EntityDocumentBackendMeta documentBackendMeta, List<EntityDocumentCache> cachedSizes, List<EntityTask> tasks) {
        Intrinsics.checkNotNullParameter(document, "document");
        Intrinsics.checkNotNullParameter(cachedSizes, "cachedSizes");
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        this.document = document;
        this.documentBackendMeta = documentBackendMeta;
        this.cachedSizes = cachedSizes;
        this.tasks = tasks;
    }

    public final List<EntityDocumentCache> getCachedSizes() {
        return this.cachedSizes;
    }

    public final EntityDocument getDocument() {
        return this.document;
    }

    public final EntityDocumentBackendMeta getDocumentBackendMeta() {
        return this.documentBackendMeta;
    }

    public final List<EntityTask> getTasks() {
        return this.tasks;
    }
}
