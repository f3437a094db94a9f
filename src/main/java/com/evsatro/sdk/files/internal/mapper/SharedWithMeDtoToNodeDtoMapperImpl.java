/*
 * Turns one "shared with me" entry into a NodeDto. It copies the id, type, name, timestamps, file
 * info, links and embedded data. It puts the fixed string "shared_with_me_root_id" in the fourth
 * slot, sets the flags to false, false, true, and leaves the slot after the timestamps null.
 */
package com.evsatro.sdk.files.internal.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.sdk.files.internal.rest.dto.NodeDto;
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeDto;

import javax.inject.Inject;

public final class SharedWithMeDtoToNodeDtoMapperImpl implements SharedWithMeDtoToNodeDtoMapper {
    @Inject
    public SharedWithMeDtoToNodeDtoMapperImpl() {
    }

    @Override
    public NodeDto map(SharedWithMeDto sharedWithMeDto) {
        Intrinsics.checkNotNullParameter(sharedWithMeDto, "source");
        return new NodeDto(sharedWithMeDto.getId(), sharedWithMeDto.getType(), sharedWithMeDto.getName(), "shared_with_me_root_id", false, false, true, sharedWithMeDto.getCreatedAt(), sharedWithMeDto.getUpdatedAt(), null, sharedWithMeDto.getFileInfo(), sharedWithMeDto.getLinks(), sharedWithMeDto.getEmbedded());
    }
}
