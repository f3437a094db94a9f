/*
 * Converts a page of "shared with me" roots into a NodeListDto. It builds one NodeDto per root
 * with the same field layout as the single-entry mapper and carries over the page's own links.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.files.internal.rest.dto.NodeDto;
import com.evsatro.sdk.files.internal.rest.dto.NodeListDto;
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeDto;
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeRootDto;

import java.util.ArrayList;

import javax.inject.Inject;

public final class SharedWithMeRootToNodeListMapperImpl implements SharedWithMeRootToNodeListMapper {
    @Inject
    public SharedWithMeRootToNodeListMapperImpl() {
    }

    @Override
    public NodeListDto map(SharedWithMeRootDto sharedWithMeRootDto) {
        Intrinsics.checkNotNullParameter(sharedWithMeRootDto, "source");
        Iterable<SharedWithMeDto> roots = sharedWithMeRootDto.getEmbedded().getRoots();
        // Sizes the list to the collection's size, or to 10 when roots is not a Collection. An
        // empty roots list gives an empty node list.
        ArrayList<NodeDto> nodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roots, 10));
        for (SharedWithMeDto sharedWithMeDto : roots) {
            // Each node gets the fixed string "shared_with_me_root_id" and the constant flags
            // false, false, true.
            nodes.add(new NodeDto(sharedWithMeDto.getId(), sharedWithMeDto.getType(), sharedWithMeDto.getName(), "shared_with_me_root_id", false, false, true, sharedWithMeDto.getCreatedAt(), sharedWithMeDto.getUpdatedAt(), null, sharedWithMeDto.getFileInfo(), sharedWithMeDto.getLinks(), sharedWithMeDto.getEmbedded()));
        }
        // The nodes keep the iteration order of roots.
        return new NodeListDto(new NodeListDto.Embedded(nodes), sharedWithMeRootDto.getLinks());
    }
}
