/*
 * Turns a stored CollaboratorEntity into the CollaboratorItem of the public share data package.
 */
package com.evsatro.sdk.files.internal.mapper

import com.evsatro.sdk.files.data.share.CollaboratorItem
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity

interface CollaboratorEntityToCollaboratorItemMapper : Mapper<CollaboratorEntity, CollaboratorItem>
