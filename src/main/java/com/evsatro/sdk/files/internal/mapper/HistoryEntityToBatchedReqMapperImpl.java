/*
 * Turns a HistoryEntity into one BatchedOperationReq: the entity's action picks the HTTP method,
 * and one of the two injected mappers builds the request body. CREATED entries go through the
 * create-request mapper, while CHANGED and DELETED entries both go through the patch-request
 * mapper.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationReq;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

public final class HistoryEntityToBatchedReqMapperImpl implements HistoryEntityToBatchedReqMapper {
    private final HistoryEntityToNodePatchReqMapper entityToPatchReqMapper;
    /**
     * Used only for entries whose action is CREATED.
     */
    private final HistoryEntityToNodeCreateReqMapper entityToCrateReqMapper;

    @Inject
    public HistoryEntityToBatchedReqMapperImpl(
            HistoryEntityToNodePatchReqMapper entityToPatchReqMapper,
            HistoryEntityToNodeCreateReqMapper entityToCrateReqMapper
    ) {
        Intrinsics.checkNotNullParameter(entityToPatchReqMapper, "entityToPatchReqMapper");
        Intrinsics.checkNotNullParameter(entityToCrateReqMapper, "entityToCrateReqMapper");
        this.entityToPatchReqMapper = entityToPatchReqMapper;
        this.entityToCrateReqMapper = entityToCrateReqMapper;
    }

    @Override
    public BatchedOperationReq map(HistoryEntity source) {
        Intrinsics.checkNotNullParameter(source, "source");
        BatchedOperationReq.MethodType method = null;
        // CREATED maps to POST, CHANGED to PATCH and DELETED to DELETE; any other value throws
        // NoWhenBranchMatchedException, and a null action makes the switch throw
        // NullPointerException.
        switch (source.getAction()) {
            case CREATED:
                method = BatchedOperationReq.MethodType.POST;
                break;
            case CHANGED:
                method = BatchedOperationReq.MethodType.PATCH;
                break;
            case DELETED:
                method = BatchedOperationReq.MethodType.DELETE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Object body = null;
        // The body is chosen separately from the method: only CREATED uses the create mapper, so a
        // DELETED entry carries a patch body built from its name, parent id and trashed flag.
        if (source.getAction() == HistoryEntity.Action.CREATED) {
            body = entityToCrateReqMapper.map(source);
        }
        else {
            body = entityToPatchReqMapper.map(source);
        }

        // The body is passed as a plain Object, so the request holds either a NodeCreateReq or a
        // NodePatchReq depending on the action.
        return new BatchedOperationReq(
            method,
            "",
            null,
            body
        );
    }
}
