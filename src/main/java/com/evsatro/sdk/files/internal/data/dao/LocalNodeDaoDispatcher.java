/*
 * Wraps one of five relation fetchers on a LocalNodeDao_Impl as a Kotlin one-argument function,
 * picked once by caseIndex in the constructor. On each invoke it casts the argument to an ArrayMap
 * and hands it, with the stored DAO, to that fetcher, returning whatever the fetcher returns.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.collection.ArrayMap;

import kotlin.jvm.functions.Function1;

/** Forwards to the relation fetcher of {@link LocalNodeDao_Impl} chosen by {@code caseIndex}. */
public final class LocalNodeDaoDispatcher implements Function1 {
    public final int caseIndex;
    public final LocalNodeDao_Impl dao;

    public LocalNodeDaoDispatcher(LocalNodeDao_Impl localNodeDao_Impl, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dao = localNodeDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        LocalNodeDao_Impl localNodeDao_Impl = this.dao;
        ArrayMap _map = (ArrayMap) obj;
        // Cases 0 to 3 pick download, upload, cache and offline info; every other index, such as 4
        // or -1, reaches the shared link fetcher.
        switch (i) {
            case 0:
                return LocalNodeDao_Impl.fetchFileDownloadRelation(localNodeDao_Impl, _map);
            case 1:
                return LocalNodeDao_Impl.fetchFileUploadRelation(localNodeDao_Impl, _map);
            case 2:
                return LocalNodeDao_Impl.fetchFileCacheRelation(localNodeDao_Impl, _map);
            case 3:
                return LocalNodeDao_Impl.fetchOfflineInfoRelation(localNodeDao_Impl, _map);
            default:
                return LocalNodeDao_Impl.fetchSharedLinkRelation(localNodeDao_Impl, _map);
        }
    }
}
