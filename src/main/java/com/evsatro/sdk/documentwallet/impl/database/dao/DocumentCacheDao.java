/*
 * Declares the operations on cached document files, each entry keyed by a document id and a
 * content size name and holding a file path. Every method except deleteAllCacheEntries takes a
 * Kotlin Continuation and returns Object, which is how a suspend function looks from Java.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache;

import java.util.List;

public interface DocumentCacheDao {
    Object deleteAllByDocumentIds(List<Long> list, Continuation<? super Unit> continuation);

    /**
     * The only member without a Continuation, so callers block on it until the delete finishes.
     */
    void deleteAllCacheEntries();

    Object deleteEntry(long idDocument, String contentSizeName, Continuation<? super Unit> continuation);

    Object getCacheEntryId(long idDocument, String contentSizeName, Continuation<? super Long> continuation);

    Object getCachedDocumentEntryList(List<Long> list, Continuation<? super List<EntityDocumentCache>> continuation);

    Object getCachedDocumentPath(long idDocument, String contentSizeName, Continuation<? super String> continuation);

    Object insert(EntityDocumentCache entityDocumentCache, Continuation<? super Long> continuation);

    Object updateCacheEntryPath(long idDocument, String contentSizeName, String filePath, Continuation<? super Unit> continuation);
}
