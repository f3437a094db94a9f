/*
 * Adapts one of five relation fetchers on a FileSearchDao_Impl to a Kotlin one-argument function,
 * so each can be passed where a Function1 is expected. The fetcher is fixed at construction by
 * caseIndex, and each invoke casts its argument to an ArrayMap and passes it, along with the
 * stored DAO, to that fetcher.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.collection.ArrayMap;

import kotlin.jvm.functions.Function1;

/** Forwards to the relation fetcher of {@link FileSearchDao_Impl} chosen by {@code caseIndex}. */
public final class FileSearchDaoDispatcher implements Function1 {
    public final int caseIndex;
    public final FileSearchDao_Impl dao;

    public FileSearchDaoDispatcher(FileSearchDao_Impl fileSearchDao_Impl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = fileSearchDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Values 0 to 3 pick a fetcher directly, and any other value, negative ones too, falls
        // through to the upload fetcher; for example, 2 calls the offline info fetcher and 7 calls
        // the upload one.
        int i = this.caseIndex;
        FileSearchDao_Impl fileSearchDao_Impl = this.dao;
        // An argument that is not an ArrayMap makes this cast throw ClassCastException before any
        // fetcher runs.
        ArrayMap _param0 = (ArrayMap) obj;
        switch (i) {
            case 0:
                return FileSearchDao_Impl.fetchSharedLinkRelationsAsync(fileSearchDao_Impl, _param0);
            case 1:
                return FileSearchDao_Impl.fetchFileCacheRelationsAsync(fileSearchDao_Impl, _param0);
            case 2:
                return FileSearchDao_Impl.fetchOfflineInfoRelationsAsync(fileSearchDao_Impl, _param0);
            case 3:
                return FileSearchDao_Impl.fetchFileDownloadRelationsAsync(fileSearchDao_Impl, _param0);
            default:
                return FileSearchDao_Impl.fetchFileUploadRelationsAsync(fileSearchDao_Impl, _param0);
        }
    }
}
