/*
 * Declares the storage operations for offline info records as abstract suspend functions: each
 * takes a Continuation last and returns Object, with the result delivered through that
 * continuation. Records are read singly by a String file id, by a list of ids, joined with local
 * nodes, or all at once. They are written by inserting or updating a whole entity, by changing
 * only the offline state for one id, or by deleting one id, a list of ids or every record.
 */
package com.evsatro.sdk.files.internal.data.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoWithLocalNode;

import java.util.List;

public abstract class OfflineInfoDao {

    public abstract Object getOfflineInfoWithLocalNodes(
            Continuation<? super List<OfflineInfoWithLocalNode>> $completion
    );

    public abstract Object getOfflineInfoById(
            String fileId,
            Continuation<? super OfflineInfoEntity> $completion
    );

    public abstract Object getOfflineInfoByIds(
            List<String> ids,
            Continuation<? super List<OfflineInfoEntity>> $completion
    );

    /**
     * The new state comes first and the file id second. Unlike updateOfflineInfo, the caller does
     * not need a full entity, only the state and the id.
     */
    public abstract Object updateOfflineStateById(
            OfflineInfoEntity.FileOfflineState state,
            String fileId,
            Continuation<? super Unit> $completion
    );

    public abstract Object getAllOfflineInfo(
            Continuation<? super List<OfflineInfoEntity>> $completion
    );

    public abstract Object insertOfflineInfo(
            OfflineInfoEntity offlineInfoEntity,
            Continuation<? super Unit> $completion
    );

    public abstract Object updateOfflineInfo(
            OfflineInfoEntity offlineInfoEntity,
            Continuation<? super Unit> $completion
    );

    public abstract Object deleteOfflineById(
            String fileId,
            Continuation<? super Unit> $completion
    );

    /**
     * Works on a batch of ids in one call, where deleteOfflineById takes a single file id.
     */
    public abstract Object removeOfflineInfoByIds(
            List<String> ids,
            Continuation<? super Unit> $completion
    );

    public abstract Object deleteAll(
            Continuation<? super Unit> $completion
    );
}
