/*
 * Contract for converting a network NodeSchema into a LocalNodeEntity through the generic Mapper.
 */
package com.evsatro.sdk.files.internal.mapper;

import com.evsatro.sdk.core.network.services.files.data.NodeSchema;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;

public interface NodeItemToLocalNodeEntityMapper extends Mapper<NodeSchema, LocalNodeEntity> {
}
