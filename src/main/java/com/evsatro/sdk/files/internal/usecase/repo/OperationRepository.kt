/*
 * Declares suspend node mutations that return LocalNodeEntity results: creating a directory under
 * a parent, patching one or many nodes' name, parent or trashed flag, and copying nodes or
 * directories into a parent; listenCopyProgress returns a Flow of CopyTasksDto for a parent.
 */
package com.evsatro.sdk.files.internal.usecase.repo

import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.rest.dto.CopyTasksDto
import kotlinx.coroutines.flow.Flow

interface OperationRepository {

    suspend fun createDirectoryAndSaveOperation(
        nodeId: String,
        name: String,
        parentId: String
    ): LocalNodeEntity

    /**
     * All patch fields default to null and checkUniqueness to false; a single nodeId still yields
     * a list.
     */
    suspend fun patchNodeAndSaveOperation(
        nodeId: String,
        name: String? = null,
        parentId: String? = null,
        isTrashed: Boolean? = null,
        checkUniqueness: Boolean = false,
    ): List<LocalNodeEntity>

    suspend fun patchMultiNodesAndSaveOperations(
        nodeIds: List<String>,
        parentId: String? = null,
        isTrashed: Boolean? = null,
        checkUniqueness: Boolean = false,
    ): List<LocalNodeEntity>

    suspend fun copyMultiNodesAndSaveOperations(
        nodeIds: List<String>,
        targetIds: List<String>,
        parentId: String
    ): List<LocalNodeEntity>

    suspend fun copyDirsAndSaveOperations(
        nodeIds: List<String>,
        targetIds: List<String>,
        parentId: String
    ): List<LocalNodeEntity>

    suspend fun listenCopyProgress(parentId: String): Flow<CopyTasksDto>
}
