/*
 * Builds a NodeCreateReq from a HistoryEntity, translating the local entry type to its backend
 * string form through the injected NodeEntryTypeToBackendNodeTypeMapper. Node type, name and
 * parent id are required, while node id and file source URL are passed through even when null.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.rest.dto.NodeCreateReq;

import javax.inject.Inject;

public final class HistoryEntityToNodeCreateReqMapperImpl implements HistoryEntityToNodeCreateReqMapper {
    private final NodeEntryTypeToBackendNodeTypeMapper nodeEntryTypeMapper;

    @Inject
    public HistoryEntityToNodeCreateReqMapperImpl(
            NodeEntryTypeToBackendNodeTypeMapper nodeEntryTypeMapper
    ) {
        Intrinsics.checkNotNullParameter(nodeEntryTypeMapper, "nodeEntryTypeMapper");
        this.nodeEntryTypeMapper = nodeEntryTypeMapper;
    }

    @Override
    public NodeCreateReq map(HistoryEntity source) {
        Intrinsics.checkNotNullParameter(source, "source");
        String nodeId = source.getNodeId();
        LocalNodeEntity.EntryType nodeType = source.getNodeType();
        // Throws NullPointerException if the entity has no node type, before the type mapper is
        // ever called.
        Intrinsics.checkNotNull(nodeType);
        // The mapper's result is cast to String, so it must return one.
        String backendNodeType = (String) nodeEntryTypeMapper.map(nodeType);
        String name = source.getName();
        // Name and parent id get the same non-null check, so an entity missing either one fails
        // instead of producing an incomplete create request.
        Intrinsics.checkNotNull(name);
        String parentId = source.getParentId();
        Intrinsics.checkNotNull(parentId);
        // The fifth argument is null in every request built here.
        return new NodeCreateReq(
            nodeId,
            backendNodeType,
            name,
            parentId,
            null,
            source.getFileSourceUrl()
        );
    }
}
