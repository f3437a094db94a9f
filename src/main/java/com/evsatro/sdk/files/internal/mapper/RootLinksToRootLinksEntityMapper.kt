/*
 * Turns the RootLinksDto that OperationService.getRootLinks returns into a RootLinksEntity.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.data.entity.RootLinksEntity
import com.evsatro.sdk.files.internal.rest.dto.RootLinksDto

interface RootLinksToRootLinksEntityMapper : Mapper<RootLinksDto, RootLinksEntity>
