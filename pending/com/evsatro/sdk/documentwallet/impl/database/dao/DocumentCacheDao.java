package com.evsatro.sdk.documentwallet.impl.database.dao;

import Pb.g_2;
import Sb.c_2;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentCache;

import java.util.List;

/**
 * Cache rows are keyed by document id plus content size name. Only deleteAllCacheEntries blocks
 * the caller; every other method takes a continuation.
 */
public interface DocumentCacheDao {
    Object deleteAllByDocumentIds(List<Long> list, c_2<? super g_2> continuation);

    void deleteAllCacheEntries();

    Object deleteEntry(long idDocument, String contentSizeName, c_2<? super g_2> continuation);

    /**
     * Yields null when no row matches.
     */
    Object getCacheEntryId(long idDocument, String contentSizeName, c_2<? super Long> continuation);

    Object getCachedDocumentEntryList(List<Long> list, c_2<? super List<EntityDocumentCache>> continuation);

    Object getCachedDocumentPath(long idDocument, String contentSizeName, c_2<? super String> continuation);

    Object insert(EntityDocumentCache entityDocumentCache, c_2<? super Long> continuation);

    Object updateCacheEntryPath(long idDocument, String contentSizeName, String filePath, c_2<? super g_2> continuation);
}
