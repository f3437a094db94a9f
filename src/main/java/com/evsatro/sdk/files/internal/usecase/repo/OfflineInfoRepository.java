/*
 * Suspending storage access for OfflineInfoEntity records: reads by id, by id list or in full, and
 * a read that returns OfflineInfoWithLocalNode items. The rest are writes: save, update, a
 * state-only update, deletes by id or id list, and insertOrUpdate. All ten methods deliver their
 * result through the Continuation.
 */
package com.evsatro.sdk.files.internal.usecase.repo;

import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoWithLocalNode;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OfflineInfoRepository {

    Object getAllOffline(Continuation<? super List<OfflineInfoEntity>> continuation);

    Object getOfflineInfoById(String id, Continuation<? super OfflineInfoEntity> continuation);

    Object getAllOfflineInfoWithLocalNodes(Continuation<? super List<OfflineInfoWithLocalNode>> continuation);

    Object getOfflineInfoByIds(List<String> ids, Continuation<? super List<OfflineInfoEntity>> continuation);

    Object saveOfflineInfo(OfflineInfoEntity entity, Continuation<? super Unit> continuation);

    Object updateOfflineInfo(OfflineInfoEntity entity, Continuation<? super Unit> continuation);

    /**
     * The state comes first and the id second, the reverse of the id-first order in the by-id
     * methods, so take care with argument order.
     */
    Object updateOfflineState(OfflineInfoEntity.FileOfflineState offlineState, String id, Continuation<? super Unit> continuation);

    Object deleteOfflineInfoById(String id, Continuation<? super Unit> continuation);

    Object deleteOfflineInfoByIds(List<String> ids, Continuation<? super Unit> continuation);

    Object insertOrUpdate(OfflineInfoEntity entity, Continuation<? super Unit> continuation);
}
