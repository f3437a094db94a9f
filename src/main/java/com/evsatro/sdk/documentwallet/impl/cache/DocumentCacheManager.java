/*
 * Contract for a per-document file cache. Files are created in the cache, registered under a
 * document id and DocumentSize with their path, and later looked up by the same pair.
 * clearAllCache drops entries for one id, for a list of ids, or for everything; the no-argument
 * variant does not suspend.
 */
package com.evsatro.sdk.documentwallet.impl.cache;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.filesystem.FileWrapper;
import com.evsatro.sdk.documentwallet.document.data.DocumentSize;

import java.util.List;

public interface DocumentCacheManager {
    Object clearAllCache(long documentId, Continuation<? super Unit> continuation);

    Object clearAllCache(List<Long> documentIds, Continuation<? super Unit> continuation);

    void clearAllCache();

    FileWrapper createNewFileInCache();

    Object getFileFromCache(long documentId, DocumentSize documentSize, Continuation<? super FileWrapper> continuation);

    Object registerFileInCache(long documentId, DocumentSize documentSize, String path, Continuation<? super Unit> continuation);
}
