/*
 * Copies a HistoryEntity's name, parent id and trashed flag into a NodePatchReq without checking
 * any of them, so empty fields reach the request as they are.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;
import com.evsatro.sdk.files.internal.rest.dto.NodePatchReq;

import javax.inject.Inject;

public final class HistoryEntityToNodePatchReqMapperImpl implements HistoryEntityToNodePatchReqMapper {

    @Inject
    public HistoryEntityToNodePatchReqMapperImpl() {
    }

    @Override
    public NodePatchReq map(HistoryEntity source) {
        // Only the entity itself must be non-null.
        Intrinsics.checkNotNullParameter(source, "source");
        return new NodePatchReq(
            source.getName(),
            source.getParentId(),
            source.isTrashed()
        );
    }
}
