/*
 * Lets one Function1 class stand in for four DocumentDao_Impl fetches that all take a HashMap and
 * return the fetch result. The constructor takes owner before kind, the reverse of
 * DaoFunctionAdapter, and any kind above 2 selects the backend-meta fetch.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

// Relationship fetch callback of DocumentDao_Impl; kind selects the fetch.
public final class DocumentMapAdapter implements Function1 {

    public final int kind;
    public final DocumentDao_Impl owner;

    public DocumentMapAdapter(DocumentDao_Impl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        DocumentDao_Impl owner = this.owner;
        HashMap map = (HashMap)p1;
        switch (kind) {
            case 0: return DocumentDao_Impl.runTaskFetch(owner, map);
            case 1: return DocumentDao_Impl.runDocumentKitFetch(owner, map);
            case 2: return DocumentDao_Impl.runDocumentCacheFetch(owner, map);
            default: return DocumentDao_Impl.runDocumentBackendMetaFetch(owner, map);
        }
    }
}
