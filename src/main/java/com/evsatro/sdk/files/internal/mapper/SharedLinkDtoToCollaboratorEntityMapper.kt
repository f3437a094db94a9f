/*
 * Expands one SharedLinkMeta into a List of CollaboratorEntity, so one link meta can yield several
 * entities.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity

interface SharedLinkDtoToCollaboratorEntityMapper : Mapper<SharedLinkMeta, List<CollaboratorEntity>>
