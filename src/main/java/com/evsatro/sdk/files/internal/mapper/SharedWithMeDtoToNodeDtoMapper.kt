/*
 * Reshapes a SharedWithMeDto into a NodeDto, the type NodeDtoToLocalNodeEntityMapper takes.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeDto

interface SharedWithMeDtoToNodeDtoMapper : Mapper<SharedWithMeDto, NodeDto>
