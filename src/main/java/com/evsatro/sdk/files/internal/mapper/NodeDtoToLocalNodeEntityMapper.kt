/*
 * Turns a NodeDto from the rest layer into a LocalNodeEntity.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.rest.dto.NodeDto

interface NodeDtoToLocalNodeEntityMapper : Mapper<NodeDto, LocalNodeEntity>
