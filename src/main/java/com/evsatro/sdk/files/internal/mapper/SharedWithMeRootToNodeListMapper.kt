/*
 * Reshapes a SharedWithMeRootDto into a NodeListDto, so one root gives one list.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.rest.dto.NodeListDto
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeRootDto

interface SharedWithMeRootToNodeListMapper : Mapper<SharedWithMeRootDto, NodeListDto>
