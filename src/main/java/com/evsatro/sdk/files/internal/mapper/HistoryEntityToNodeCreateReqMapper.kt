/*
 * Builds a NodeCreateReq for the rest layer from one stored HistoryEntity.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity
import com.evsatro.sdk.files.internal.rest.dto.NodeCreateReq

interface HistoryEntityToNodeCreateReqMapper : Mapper<HistoryEntity, NodeCreateReq>
