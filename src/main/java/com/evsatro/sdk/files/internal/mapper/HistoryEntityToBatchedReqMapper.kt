/*
 * Builds one BatchedOperationReq for the rest layer from one stored HistoryEntity.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.HistoryEntity
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationReq

interface HistoryEntityToBatchedReqMapper : Mapper<HistoryEntity, BatchedOperationReq>
