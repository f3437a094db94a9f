/*
 * Turns one Kotlin Function1 callback into a call on one of three DAO helpers, chosen by the kind
 * fixed at construction. invoke casts the stored owner and the incoming argument to the types that
 * helper takes, so a wrong pairing fails with ClassCastException only when the callback runs.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;

import collection.RelationMap;

import com.evsatro.sdk.files.internal.data.dao.OfflineInfoDao_Impl;
import com.evsatro.sdk.files.internal.data.dao.SharedLinkDao_Impl;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Callback into a DAO; kind selects the DAO and its operation.
public final class DaoFunctionAdapter implements Function1 {

    public final int kind;
    public final Object owner;

    public DaoFunctionAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: return TaskDao_Impl.runFetchDownloadTaskMeta((TaskDao_Impl)owner, (HashMap)p1);
            case 1: return OfflineInfoDao_Impl.fetchLocalNodesAsUnit((OfflineInfoDao_Impl)owner, (RelationMap)p1);
            // Every kind other than 0 and 1 lands here, negative values included.
            default: return SharedLinkDao_Impl.invokeDeleteSharedLinksAndLocalNodes((SharedLinkDao_Impl)owner, (Continuation)p1);
        }
    }
}
